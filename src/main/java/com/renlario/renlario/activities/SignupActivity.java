/*
 * Shows the sign-up screen. onCreate gets the FirebaseAuth instance and binds the email, password
 * and full name fields, the progress bar and the two buttons, and gives each button a
 * SignupClickListener: code 0 for sign in and 1 for sign up. onResume reports the screen to
 * analytics and hides the progress bar each time the activity returns to the front.
 */
package com.renlario.renlario.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.firebase.auth.FirebaseAuth;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.SignupClickListener;

public class SignupActivity extends BaseLocationActivity {

    public FirebaseAuth firebaseAuth;
    public Button signInButton, signUpButton;
    public EditText emailField, passwordField, fullNameField;
    public ProgressBar progressBar;
    public String pendingPassword, pendingEmail, pendingFullName;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        firebaseAuth = FirebaseAuth.getInstance();

        signInButton = findViewById(R.id.sign_in_button);
        signUpButton = findViewById(R.id.sign_up_button);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        fullNameField = findViewById(R.id.fullname);
        progressBar = findViewById(R.id.progressBar);

        // Both buttons share one listener class and differ only by the code passed.
        signInButton.setOnClickListener(new SignupClickListener(this, 0));
        signUpButton.setOnClickListener(new SignupClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Report current screen and hide progressBar
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.SignupActivity");
        analytics.setCurrentScreen(this, "SignupActivity", null);
        progressBar.setVisibility(View.GONE);
    }

}
