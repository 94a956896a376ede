package com.renlario.renlario.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renlario.renlario.R;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.ResponseInfo;

import app.callbacks2.BaseLocationActivity;
import app.net.AnswerDialogCallback;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

/**
 * Asks the organization's privacy question before the user may follow it and sends the answer.
 * Arguments: "organizationServerId" (long) and "question" (String). The host activity must be a
 * BaseLocationActivity, whose REST service sends the answer.
 */
public class QuestionDialog extends DialogFragment {

    /**
     * Set in onAttach. A host that is not a BaseLocationActivity throws ClassCastException there.
     */
    public BaseLocationActivity hostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostActivity = (BaseLocationActivity) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog hosts it; the click handler reads the
        // answer from this same view.
        final View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_privacy_question, null);
        return new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setMessage(requireArguments().getString("question"))
                .setView(view)
                .setPositiveButton(getString(R.string.accept_button_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed after this click, so after an empty answer only
                        // the error dialog remains and the question must be opened again.
                        sendAnswer(view);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create();
    }

    /**
     * An empty answer is not sent; a dialog says why. Nothing is sent while the host activity is
     * not bound to the REST service.
     */
    public void sendAnswer(View view) {
        EditText input = view.findViewById(R.id.answer);
        String answer = input.getText().toString();
        // Only exactly empty text is refused; text of spaces only is sent.
        if (answer.equals("")) {
            new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                    .setMessage(getString(R.string.empty_answer_text))
                    .setPositiveButton(getString(R.string.accept_button_text), null)
                    .show();
        } else if (hostActivity.serviceBound) {
            ResponseInfo responseInfo = new ResponseInfo(requireArguments().getLong("organizationServerId"), answer);
            RestfulService service = hostActivity.restfulService;
            String path = SettingsStore.getString("send_response_path", PreferenceKeys.DEFAULT_PATHS.get("send_response_path"));
            // Stored settings override the default path and URL. An empty stored URL keeps the
            // current base URL.
            String url = SettingsStore.getString("send_response_url", PreferenceKeys.DEFAULT_URLS.get("send_response_url"));
            // The client is rebuilt only when a configured base URL differs from the current one.
            if (!url.equals("") && !url.equals(RestfulService.baseUrl)) {
                service.updateBaseUrl(url);
            }
            // The reply is handled asynchronously by AnswerDialogCallback, with the host activity.
            service.restClient.sendResponseSR(path, responseInfo).enqueue(new AnswerDialogCallback(service, hostActivity));
        }
    }
}
