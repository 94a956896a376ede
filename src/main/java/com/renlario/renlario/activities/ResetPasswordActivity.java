/*
 * Builds the password reset screen: onCreate inflates the layout, looks up the email field, both
 * buttons and the progress bar, takes the FirebaseAuth instance and wires each button to a
 * ResetPasswordClickListener with its action code. onResume reports the screen view to both
 * analytics sinks.
 */
package com.renlario.renlario.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.firebase.auth.FirebaseAuth;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.ResetPasswordClickListener;

public class ResetPasswordActivity extends BaseLocationActivity {

    public EditText emailInput;
    public Button resetPasswordButton, backButton;
    public ProgressBar progressBar;
    public FirebaseAuth auth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        emailInput = findViewById(R.id.email);
        resetPasswordButton = findViewById(R.id.btn_reset_password);
        backButton = findViewById(R.id.btn_back);
        progressBar = findViewById(R.id.progressBar);
        // Assigned before the listeners are attached, so auth is already set when any click can be
        // handled.
        auth = FirebaseAuth.getInstance();

        // 0 = back, 1 = reset password
        backButton.setOnClickListener(new ResetPasswordClickListener(this, 0));
        resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume after super.onResume(), so returning to this screen logs it again.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.ResetPasswordActivity");
        // FireBase
        analytics.setCurrentScreen(this, "ResetPasswordActivity", null);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
