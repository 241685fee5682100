package com.apps.roblox.boysskins.activity;

import android.os.Bundle;

import base.BaseActivity;

import com.apps.roblox.boysskins.R;

/**
 * A short text about premium. It sells nothing and sets no purchase.
 */
public class RBBS_PremiumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
    }
}
