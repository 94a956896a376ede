package com.renlario.renlario.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens a message's PDF, whose file name comes in the intent as message, through OpenPdf: the copy
 * kept in the app's download folder, else a fresh download, else the online viewer.
 */
public class PDFImageViewActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity sets no layout of its own. The file name is null when the extra is missing,
        // and OpenPdf receives it as is.
        new OpenPdf(this, getIntent().getStringExtra("message")).doIt();
    }
}
