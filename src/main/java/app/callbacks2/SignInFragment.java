/*
 * Sign-in panel that shows either the Google and login buttons or the signed-in user's email, name
 * and log-out button. onCreate builds a Google API client that requests an ID token and email.
 * onStart looks up the host activity's views, wires each button to SignInClickListener with its
 * own mode and registers an auth listener that onStop removes. Redraws come from onResume, auth
 * changes, sign-out callbacks and activity results, all through updateUi. For a signed-in user,
 * updateUi also starts the token request whose listener uploads the profile.
 */
package app.callbacks2;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.internal.zzx;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.ConfigurationActivity;

public final class SignInFragment extends Fragment
{
    /**
     * Assigned in onStart, so it is null before the first start; click handlers and onStop read
     * it.
     */
    public FirebaseAuth auth;
    public GoogleApiClient apiClient;
    public FragmentAuthListener authListener;
    public SignInButton googleSignInButton;
    public TextView emailView;
    public TextView nameView;
    public Button signOutButton, gotoLoginButton, logOutButton;

    public static final int DEFAULT_CODE = 0;

    /**
     * Chooses the layout from the user's provider list. A password or google.com provider shows
     * the signed-in views and returns early, while any other user, or null, falls through to hide
     * them.
     */
    public final void updateUi(final FirebaseUser user)
    {
        boolean user_exists_passwd = false  ;
        boolean user_exists_google = false  ;
        FirebaseUser _user_   = null        ;
        if (user != null)
        {
            _user_ = user;
            FirebaseAuth userAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance(((zzx) (_user_)).c));
            // Every call with a non-null user starts a fresh token fetch, without forcing a
            // refresh, whose completion posts the profile to the server.
            _user_.getIdToken(false).addOnCompleteListener(new SignInCompleteListener(this, 0));

            // For example, a user whose providers are firebase and google.com sets only the google
            // flag, which is enough to show the signed-in views.
            for (int i = 0; i < _user_.getProviderData().size(); i++) {
                ((UserInfo) (_user_.getProviderData().get(i))).getProviderId();
                if (((UserInfo) (_user_.getProviderData().get(i))).getProviderId().equals("password"))
                    user_exists_passwd = true;

                if (((UserInfo) (_user_.getProviderData().get(i))).getProviderId().equals("google.com"))
                    user_exists_google = true;
            }

            if (user_exists_passwd || user_exists_google) {
                gotoLoginButton.setVisibility(View.GONE);
                googleSignInButton.setVisibility(View.GONE);
                logOutButton.setVisibility(View.VISIBLE);
                emailView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
                emailView.setText(_user_.getEmail());
                nameView.setText(_user_.getDisplayName());
                return;
            }
            else
            {
                gotoLoginButton.setVisibility(View.VISIBLE);
                googleSignInButton.setVisibility(View.VISIBLE);
                signOutButton.setVisibility(View.GONE);
            }
        }
        else
        {
            emailView.setVisibility(View.GONE);
            googleSignInButton.setVisibility(View.VISIBLE);
            signOutButton.setVisibility(View.GONE);
            gotoLoginButton.setVisibility(View.VISIBLE);
        }
        // Both non-returning branches end here, hiding the log-out button and the user labels.
        logOutButton.setVisibility(View.GONE);
        emailView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Must equal the request code used by SignInClickListener mode 0.
        int RC_SIGN_IN = 9001;

        // Read before any credential sign-in below, so the closing updateUi shows the state from
        // before this result; the auth listener redraws once sign-in finishes.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (requestCode == RC_SIGN_IN)
        {
            GoogleSignInResult signInResult;
            Status status1 = null, status2 = null;
            GoogleSignInAccount acc = null;
            // The result is rebuilt from the intent extras. No intent gives an internal-error
            // status, and a missing account takes the returned status or else internal error. A
            // present account counts as success.
            if (data == null)
            {
                status1 = Status.RESULT_INTERNAL_ERROR;
                signInResult = new GoogleSignInResult(acc, status1);
            }
            else {
                status2 = (Status) data.getParcelableExtra("googleSignInStatus");
                acc = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (acc == null)
                {
                    if (status2 != null)
                    { status1=status2; }
                    else
                    { status1 = Status.RESULT_INTERNAL_ERROR; }
                    signInResult= new GoogleSignInResult(acc, status1);
                }
                else
                { signInResult = new GoogleSignInResult(acc, Status.RESULT_SUCCESS); }
            }

            if (signInResult.getStatus().isSuccess()) {

                GoogleSignInAccount acc_result = signInResult.getSignInAccount();
                String idToken = acc_result.getIdToken();

                // The Google ID token becomes a Firebase credential with no access token; the
                // completion listener is tied to the host activity's lifecycle.
                GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);

                auth.signInWithCredential(credential).addOnCompleteListener(getActivity(), new SignInCompleteListener(this , 1));
            }
        }
        updateUi(user);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Copy the default sign-in options and request an ID token for the web client
        GoogleSignInOptions idTokenOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Both casts require the host to be ConfigurationActivity, which serves as the auto-manage
        // owner and as the connection-failure listener that enableAutoManage requires.
        ConfigurationActivity activity0 = (ConfigurationActivity) getActivity();
        ConfigurationActivity callbackActivity = (ConfigurationActivity) getActivity();

        // Auto-management ties the client's connect and disconnect to the host activity's start
        // and stop.
        apiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(activity0, callbackActivity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, idTokenOptions)
                .build();
        authListener = new FragmentAuthListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_sign_in_out, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redrawing on resume keeps the panel current after returning from other screens; with a
        // signed-in user this also repeats the profile upload.
        updateUi(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Override
    public final void onStart() {
        super.onStart();
        auth = FirebaseAuth.getInstance();

        FragmentAuthListener listener = authListener;
        FirebaseAuth firebaseAuth = auth;
        firebaseAuth.addAuthStateListener(listener);
        // Views are found in the host activity rather than in this fragment's inflated view, so
        // they must be in the activity's hierarchy by onStart.
        emailView = (TextView)getActivity().findViewById(R.id.sign_email);
        nameView = (TextView)getActivity().findViewById(R.id.sign_name);

        googleSignInButton = (SignInButton)getActivity().findViewById(R.id.sign_in_button);
        // Each button gets its own mode: 0 signs in with Google, 1 signs out, 2 opens login and 3
        // logs out.
        googleSignInButton.setOnClickListener(new SignInClickListener(this, 0));

        signOutButton = (Button) getActivity().findViewById(R.id.sign_out_button);
        signOutButton.setOnClickListener(new SignInClickListener(this, 1));

        gotoLoginButton = (Button)getActivity().findViewById(R.id.goto_login_button);
        gotoLoginButton.setOnClickListener(new SignInClickListener(this, 2));

        logOutButton = (Button)getActivity().findViewById(R.id.log_out_button);
        logOutButton.setOnClickListener(new SignInClickListener(this, 3));
    }


    @Override
    public final void onStop()
    {
        super.onStop();
        // auth was set in onStart, so removing the listener here balances the addition there.
        if (authListener != null) {
            auth.removeAuthStateListener(authListener);
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignInFragment() {

    }


}
