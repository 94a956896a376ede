/*
 * Retrofit callback that reports the result of an answer request to the user in a themed dialog on
 * the given activity. It takes the dialog text from the service's resources. When the network call
 * itself fails, it also logs the failure and records it in Crashlytics.
 */
package app.net;

import app.callbacks2.BaseLocationActivity;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;
import com.renlario.renlario.controllers.RestfulService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AnswerDialogCallback implements Callback {
    public final Activity activity;
    public final RestfulService service;

    /**
     * Only a BaseLocationActivity is accepted, though the field keeps it as a plain Activity for
     * building dialogs.
     */
    public AnswerDialogCallback(RestfulService service, BaseLocationActivity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The accept button has no listener, so pressing it only dismisses the dialog; the dialog
        // is shown before the failure is logged.
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(service.getResources().getString(R.string.answer_error_text))
                .setPositiveButton(service.getResources().getString(R.string.accept_button_text), null)
                .show();

        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A successful HTTP response is shown as a valid answer; an error code is shown as an error.
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(service.getResources().getString(response.isSuccessful()
                        ? R.string.valid_answer_text : R.string.answer_error_text))
                .setPositiveButton(service.getResources().getString(R.string.accept_button_text), null)
                .show();
    }
}
