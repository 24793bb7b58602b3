package com.jaldano.sdrone.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shows its label from the manifest.
 */
public class MainFHActivity extends AppCompatActivity {
}
