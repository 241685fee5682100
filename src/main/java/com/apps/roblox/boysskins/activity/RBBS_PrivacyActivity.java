/*
 * Fills the public static service fields in onCreate, before the onboarding pager is shown. Later
 * screens read those fields directly instead of receiving the services. Each new launch replaces
 * every instance with a fresh one.
 */
package com.apps.roblox.boysskins.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.adapter.IntroPagerAdapter;

import ads.BaseAdManager;
import ads.NativeAdManager;

import base.BaseActivity;

import com.apps.roblox.boysskins.R;

import config.AdConfigManager;
import config.AppConfigStore;
import config.AppPrefs;

import services.SkinApiService;

/**
 * Launcher. Creates the shared services that the other screens read from these fields, shows the
 * onboarding pages and opens the home screen.
 */
public class RBBS_PrivacyActivity extends BaseActivity {
    public static AppPrefs prefs;
    public static BaseAdManager baseAdManager;
    public static NativeAdManager nativeAdManager;
    public static AppConfigStore appConfigStore;
    public static AdConfigManager adConfigManager;
    public static SkinApiService skinApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(this);
        baseAdManager = new BaseAdManager();
        nativeAdManager = new NativeAdManager();
        appConfigStore = new AppConfigStore(this);
        adConfigManager = new AdConfigManager(this);
        skinApiService = new SkinApiService();
        setContentView(R.layout.activity_privacy);
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new IntroPagerAdapter(this));
        // Starts home without finishing this activity, so pressing back from home returns to the
        // onboarding pages.
        findViewById(R.id.btnStart).setOnClickListener(v -> startActivity(new Intent(this, RBBS_MainActivity.class)));
    }
}
