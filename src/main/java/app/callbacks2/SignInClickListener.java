package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.renlario.renlario.activities.LoginActivity;

import logging.CrashLogger;
import signin.AuthApis;
import signin.SignInApiClient;
import signin.SignInHelper;
import strings.MessageBuilder;

public final class SignInClickListener implements View.OnClickListener {

    public final SignInFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View it) {
        // Mode 0 starts Google sign-in, 1 signs out, 2 opens login, any other mode logs out.
        switch (mode) {
            case 0: {
                com.google.android.gms.common.api.internal.r0_2 apiClient = fragment.apiClient;

                Intent intent = SignInHelper.getSignInIntent(apiClient.f, ((SignInApiClient) apiClient.i(AuthApis.signInClientKey)).options);
                // 9001 must match RC_SIGN_IN in SignInFragment.onActivityResult.
                fragment.startActivityForResult(intent, 9001);
                break;
            }

            case 1: {
                // Firebase is signed out before Google, so the UI reset in the callback sees no
                // Firebase user.
                fragment.auth.c();

                com.google.android.gms.common.api.internal.r0_2 apiClient = fragment.apiClient;
                SignInHelper.signOut(apiClient, apiClient.f, false)
                        .setResultCallback(new GoogleSignInResultCallback(fragment, 0));
                break;
            }

            case 2:
                Intent intent2 = new Intent(fragment.getActivity(), LoginActivity.class);

                // Request code 100 is not handled by SignInFragment.onActivityResult, so only
                // updateUi runs on return.
                fragment.startActivityForResult(intent2, 100);
                break;

            default:
                try {

                    // Same as mode 1, but any failure is logged instead of crashing the click.
                    fragment.auth.c();

                    com.google.android.gms.common.api.internal.r0_2 apiClient = fragment.apiClient;
                    SignInHelper.signOut(apiClient, apiClient.f, false)
                            .setResultCallback(new GoogleSignInResultCallback(fragment, 1));

                } catch (Exception ex) {
                    CrashLogger logger = CrashLogger.getInstance();
                    com.google.android.gms.internal.ads.a_2.E(ex, MessageBuilder.join("mf.k", ": "), logger, ex);

                }

                break;

        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignInClickListener(SignInFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

}
