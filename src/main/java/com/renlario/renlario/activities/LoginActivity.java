/*
 * Shows the login form, or sends an already signed-in email user straight to
 * ConfigurationActivity. onCreate checks the current Firebase user's providers, then inflates the
 * layout and gives each button a LoginClickListener with its action code. onResume reports the
 * screen to both analytics sinks.
 */
package com.renlario.renlario.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.LoginClickListener;

public class LoginActivity extends BaseLocationActivity {

    public EditText emailInput, passwordInput;
    public Button signupButton, loginButton, resetPasswordButton;
    public ProgressBar progressBar;
    public FirebaseAuth auth;
    public FirebaseUser currentUser;
    public String pendingEmail, pendingPassword;
    /**
     * Set true when the signed-in user has a Google provider or one reported as "firebase"; stays
     * false when nobody is signed in.
     */
    public boolean usesSocialLogin = false;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        // Null when nobody is signed in, so the provider loop is skipped and only the form is
        // shown.
        currentUser = auth.getCurrentUser();

        if (currentUser != null) {
            // Providers are checked in list order: for ["google.com", "password"] usesSocialLogin
            // becomes true before the email match redirects, while for ["password", "google.com"]
            // the loop stops first and the flag stays false.
            for (int i = 0; i < currentUser.getProviders().size(); i++) {
                if (currentUser.getProviders().get(i).equals(EmailAuthProvider.PROVIDER_ID)) {
                    Intent intent = new Intent(this, ConfigurationActivity.class);
                    startActivity(intent);
                    // finish() does not return, so the rest of onCreate still runs and inflates
                    // the layout on the closing activity.
                    finish();
                    break;
                } else if (currentUser.getProviders().get(i).equals(GoogleAuthProvider.PROVIDER_ID)
                        || currentUser.getProviders().get(i).equals("firebase")) {
                    usesSocialLogin = true;
                }
            }
        }

        setContentView(R.layout.activity_login);

        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        progressBar = findViewById(R.id.progressBar);
        signupButton = findViewById(R.id.btn_signup);
        loginButton = findViewById(R.id.btn_login);
        resetPasswordButton = findViewById(R.id.btn_reset_password);

        // 0 = sign up, 1 = reset password, 2 = log in
        signupButton.setOnClickListener(new LoginClickListener(this, 0));
        resetPasswordButton.setOnClickListener(new LoginClickListener(this, 1));

        loginButton.setOnClickListener(new LoginClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after super.onResume() on every resume, so each return to this screen is reported
        // again.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.LoginActivity");
        // FireBase
        analytics.setCurrentScreen(this, "LoginActivity", null);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
