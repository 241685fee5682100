/*
 * Reads app settings from the "app_config" preferences, each with a fallback. Both switches
 * default to on and the purchase flag defaults to off. The native ad id and the server's base URL
 * fall back to string resources. This class only reads; values change only when something else
 * stores them under these keys.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.apps.roblox.boysskins.R;

/**
 * Remote-style app config kept in SharedPreferences, with the app's defaults.
 */
public class AppConfigStore {
    private final Context context;
    private final SharedPreferences preferences;

    public AppConfigStore(Context context) {
        // Keeps the application context, so holding this store does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public boolean isNativeAdEnabled() {
        return preferences.getBoolean("native_ad_enabled", true);
    }

    public boolean isPremiumButtonEnabled() {
        return preferences.getBoolean("premium_button_enabled", true);
    }

    public boolean isPremiumPurchased() {
        return preferences.getBoolean("premium_purchased", false);
    }

    public String getNativeAdId() {
        return preferences.getString("native_ad_id", context.getString(R.string.native_ad_id));
    }

    public String getBaseUrl() {
        return preferences.getString("base_url", context.getString(R.string.base_url));
    }
}
