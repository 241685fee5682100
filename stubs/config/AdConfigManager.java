package config;

import android.content.Context;

/**
 * Stand-in for the ad network's remote config manager (no ad network can be had here). The app
 * only creates it; the ad switches it would fetch are read from AppConfigStore.
 */
public class AdConfigManager {
    public AdConfigManager(Context context) {
    }
}
