package app.callbacks2;

import android.accounts.Account;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzx;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.ConfigurationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import appcore.AuthUtils;
import authsupport.ProviderInfo;
import checks.Validator;
import loaders.DelayedWebLoader;
import signin.AuthApis;
import signin.SignInResult;

public final class SignInFragment extends Fragment
{
    public FirebaseAuth auth;
    public com.google.android.gms.common.api.internal.r0_2 apiClient;
    public FragmentAuthListener authListener;
    public SignInButton googleSignInButton;
    public TextView emailView;
    public TextView nameView;
    public Button signOutButton, gotoLoginButton, logOutButton;

    public static final int DEFAULT_CODE = 0;

    public final void updateUi(final FirebaseUser user)
    {
        // A user is shown as signed in only with a password or google.com provider; other
        // providers get the signed-out layout.
        boolean user_exists_passwd = false  ;
        boolean user_exists_google = false  ;
        FirebaseUser _user_   = null        ;
        if (user != null)
        {
            _user_ = user;
            FirebaseAuth userAuth = FirebaseAuth.getInstance(AuthUtils.getApp(((zzx) (_user_)).c));
            // Every update with a user starts a token fetch that posts the user's data to the
            // server.
            userAuth.h(_user_).addOnCompleteListener(new SignInCompleteListener(this, 0));

            for (int i = 0; i < ((zzx) (_user_)).e.size(); i++) {
                ((ProviderInfo) (((zzx) (_user_)).e.get(i))).getProviderId();
                if (((ProviderInfo) (((zzx) (_user_)).e.get(i))).getProviderId().equals("password"))
                    user_exists_passwd = true;

                if (((ProviderInfo) (((zzx) (_user_)).e.get(i))).getProviderId().equals("google.com"))
                    user_exists_google = true;
            }

            if (user_exists_passwd || user_exists_google) {
                gotoLoginButton.setVisibility(View.GONE);
                googleSignInButton.setVisibility(View.GONE);
                logOutButton.setVisibility(View.VISIBLE);
                emailView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
                emailView.setText(((zzx) (_user_)).b.C);
                nameView.setText(((zzx) (_user_)).b.c);
                // Returning here keeps the trailing block from hiding the fields just shown.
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
        // Runs for a null user and for a user with no known provider.
        logOutButton.setVisibility(View.GONE);
        emailView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        int RC_SIGN_IN = 9001;

        // The user is read before the sign-in result is handled, so the UI shows the state from
        // before this sign-in.
        FirebaseUser user = FirebaseAuth.getInstance().f;
        if (requestCode == RC_SIGN_IN)
        {
            SignInResult signInResult;
            Status status1 = null, status2 = null;
            GoogleSignInAccount acc = null;
            // Without result data the outcome is a failure status with no account.
            if (data == null)
            {
                status1 = Status.E;
                signInResult = new SignInResult(acc, status1);
            }
            else {
                status2 = (Status) data.getParcelableExtra("googleSignInStatus");
                acc = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (acc == null)
                {
                    if (status2 != null)
                    { status1=status2; }
                    else
                    { status1 = Status.E; }
                    signInResult= new SignInResult(acc, status1);
                }
                else
                { signInResult = new SignInResult(acc, Status.C); }
            }

            // Only a successful Google result is exchanged for a Firebase credential.
            if (signInResult.status.w()) {

                GoogleSignInAccount acc_result = signInResult.account;
                String idToken = acc_result.c;

                GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);

                // Mode 1 only reports failure; the new user reaches updateUi through onResume or
                // the auth listener.
                auth.b(credential).addOnCompleteListener(getActivity(), new SignInCompleteListener(this , 1));
            }
        }
        updateUi(user);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Copy the default sign-in options and request an ID token for the web client
        GoogleSignInOptions signInOptions = GoogleSignInOptions.H;
        // These two maps are built and discarded.
        new HashSet<>();
        new HashMap<>();
        Validator.checkNotNull(signInOptions);
        // Copying the scopes leaves the shared default options unchanged.
        HashSet scopes = new HashSet<>(signInOptions.b);
        boolean serverAuthCodeRequested = signInOptions.e;
        boolean forceCodeForRefreshToken = signInOptions.C;
        Account account = signInOptions.c;
        String hostedDomain = signInOptions.E;
        HashMap extensions = GoogleSignInOptions.C(signInOptions.F);
        String logSessionId = signInOptions.G;
        String serverClientId = getString(R.string.default_web_client_id);
        Validator.checkNotEmpty(serverClientId);
        String previousClientId = signInOptions.D;
        // Merging with a different server client id already set is rejected.
        Validator.checkArgument("two different server client ids provided",
                previousClientId == null || previousClientId.equals(serverClientId));
        scopes.add(GoogleSignInOptions.I);
        if (scopes.contains(GoogleSignInOptions.L)) {
            Scope scope = GoogleSignInOptions.K;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // The extra scope is added whenever scopes are non-empty, which after the add above is
        // always.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.J);
        }
        GoogleSignInOptions idTokenOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions,
                logSessionId);

        com.google.android.gms.common.api.m_2 builder = new com.google.android.gms.common.api.m_2(getActivity());

        ConfigurationActivity activity0 = (ConfigurationActivity) getActivity();
        ConfigurationActivity callbackActivity = (ConfigurationActivity) getActivity();

        com.google.android.gms.common.api.internal.k_2 activityHolder =
                new com.google.android.gms.common.api.internal.k_2(activity0);
        // The client is tied to the host activity, which must be a ConfigurationActivity.
        builder.i = 0;
        builder.j = callbackActivity;
        builder.h = activityHolder;

        com.google.android.gms.common.api.i_2 googleSignInApi = AuthApis.signInApi;
        Validator.requireNonNull(googleSignInApi, "Api must not be null");
        builder.g.put(googleSignInApi, idTokenOptions);

        com.google.android.gms.common.api.f_2 clientBuilder = googleSignInApi.a;
        Validator.requireNonNull(clientBuilder, "Base client builder must not be null");

        // Implied scopes go into both scope sets of the builder.
        List<Scope> impliedScopes = clientBuilder.getImpliedScopes(idTokenOptions);
        builder.b.addAll(impliedScopes);
        builder.a.addAll(impliedScopes);

        apiClient = builder.b();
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
        // Refreshes on every resume, covering results that onActivityResult showed as stale.
        updateUi(FirebaseAuth.getInstance().f);
    }

    @Override
    public final void onStart() {
        super.onStart();
        auth = FirebaseAuth.getInstance();

        FragmentAuthListener listener = authListener;
        FirebaseAuth firebaseAuth = auth;
        // The listener is added in onStart and removed in onStop, so it is registered only while
        // visible.
        firebaseAuth.d.add(listener);
        DelayedWebLoader webLoader = new DelayedWebLoader(firebaseAuth, listener, 4);

        firebaseAuth.u.execute(webLoader);
        // Views are looked up on the activity, so the inflated layout must already be attached.
        emailView = (TextView)getActivity().findViewById(R.id.sign_email);
        nameView = (TextView)getActivity().findViewById(R.id.sign_name);

        googleSignInButton = (SignInButton)getActivity().findViewById(R.id.sign_in_button);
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
        // Guards only the listener; auth is set in onStart and is non-null here.
        if (authListener != null) {
            auth.d.remove(authListener);
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignInFragment() {

    }


}
