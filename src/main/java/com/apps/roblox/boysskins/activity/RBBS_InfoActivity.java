/*
 * Inflates the static info layout and does nothing else; it keeps no state and reads no extras.
 */
package com.apps.roblox.boysskins.activity;

import android.os.Bundle;

import base.BaseActivity;

import com.apps.roblox.boysskins.R;

/**
 * A short text about the app.
 */
public class RBBS_InfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
