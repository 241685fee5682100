package com.apps.roblox.boysskins.activity;

import android.os.Bundle;

import ads.BaseAdManager;
import ads.NativeAdManager;

import base.BaseActivity;

import config.AdConfigManager;
import config.AppConfigStore;
import config.AppPrefs;

import services.SkinApiService;

/**
 * Launcher. Creates the shared services that the other screens read from these fields.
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
    }
}
