/*
 * Dialog click callback whose branch is chosen by kind, with two untyped arguments cast
 * differently per branch. Kind 0 shares a text message through a system chooser, and kind 1 toasts
 * the clicked choice of an alert. Any other kind reads the typed answer from an inflated view: an
 * empty answer shows a warning dialog, and a non-empty one is posted through the host activity's
 * REST service. The endpoint path and base URL for the post come from stored settings with
 * built-in defaults.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.AlertMessaje;
import com.renlario.renlario.models.ResponseInfo;

import adcore.AdServices;
import app.callbacks2.BaseLocationActivity;
import app.dialogs.PrivacyQuestionDialog;
import app.net.AnswerDialogCallback;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import uicompat.DialogBuilder;
import uicompat.DialogParams;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object firstArg, secondArg;

    /**
     * Kind 0 constructor. The menu goes into secondArg and the message into firstArg, the reverse
     * of the parameter order, matching the casts in onClick.
     */
    public ItemClickListener(DebugGestureMenu menu, String message) {
        kind = 0;
        secondArg = menu;
        firstArg = message;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        switch (kind) {
            case 0: {
                final DebugGestureMenu data = (DebugGestureMenu) secondArg;
                String message = (String) firstArg;
                Context context = data.context;
                AdServices services = AdServices.instance;
                final AdUtil util = services.util;
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
                // The chooser wraps the send intent so the user picks the receiving app, titled
                // "Share via".
                share = Intent.createChooser(share, "Share via");
                util.launchIntent(context, share);
                break;
            } case 1: {
                // Here firstArg is the activity and secondArg the alert. p2 indexes its choices
                // list, so clicking the third item toasts getChoices().get(2).
                Toast.makeText(((BaseLocationActivity)firstArg).appContext, (CharSequence) ((AlertMessaje)secondArg).getChoices().get(p2), Toast.LENGTH_SHORT).show();
                break;
            } default: {
                 View viewInflated = (View) secondArg;
                 final EditText input = viewInflated.findViewById(R.id.answer);
                 // equalsIgnoreCase against an empty string matches only an empty string, so an
                 // answer of just spaces counts as non-empty and is sent.
                 if (input.getText().toString().equalsIgnoreCase("")) {
                    PrivacyQuestionDialog pqd = (PrivacyQuestionDialog) firstArg;
                    DialogBuilder builder = new DialogBuilder(pqd.r(), R.style.AlertDialogTheme);
                    builder.setMessage(pqd.x().getString(R.string.empty_answer_text));
                    String acceptText = pqd.x().getString(R.string.accept_button_text);
                    // The builder's params are set directly: the accept text with a null click
                    // listener.
                    DialogParams params = (DialogParams) builder.params;
                    params.positiveButtonText = acceptText;
                    params.positiveButtonListener = null;
                    builder.show();
                 } else {
                    PrivacyQuestionDialog pqd = (PrivacyQuestionDialog) firstArg;
                    // If the activity's service is not bound, the answer is neither sent nor
                    // reported.
                    if (pqd.hostActivity.serviceBound) {
                       // The response pairs the long read under "organizationServerId" with the
                       // typed text.
                       ResponseInfo ri = new ResponseInfo(pqd.C.getLong("organizationServerId"), input.getText().toString());
                       BaseLocationActivity activity = pqd.hostActivity;
                       final RestfulService mservice = activity.restfulService;
                       // A stored preference overrides each default looked up in PreferenceKeys,
                       // for both the path and the base URL.
                       final String path = SettingsStore.getStringPreference("send_response_path", (String) PreferenceKeys.pathDefaults.get("send_response_path")),
                       base = SettingsStore.getStringPreference("send_response_url", (String) PreferenceKeys.urlDefaults.get("send_response_url"));
                       // Only a non-empty stored base that differs from RestfulService.baseUrl
                       // calls updateBaseUrl. An empty or identical value keeps the current base.
                       if (!base.equals("") && !base.equals(RestfulService.baseUrl)) {
                          mservice.updateBaseUrl(base);
                       }
                       // Enqueued rather than executed inline. AnswerDialogCallback receives the
                       // outcome along with the service and activity.
                       mservice.restClient.sendResponseSR(path, ri).enqueue(new AnswerDialogCallback(mservice, activity));
                    }
                 }
                 break;
            }
        }
    }

    /**
     * General constructor for the other kinds. Callers must pass arguments whose types match the
     * casts onClick makes for that kind.
     */
    public ItemClickListener(int k, Object o, Object o_) {
        kind = k;
        firstArg = o;
        secondArg = o_;
    }
}
