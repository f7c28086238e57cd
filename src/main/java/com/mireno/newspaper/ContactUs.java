package com.mireno.newspaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the contact details; the email address opens mail.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's root TextView holds the details and their mailto link.
        setContentView(R.layout.activity_contact_us);
    }
}
