/*
 * Reads four lock switches from the "app_prefs" preferences with fixed defaults. lock_enabled and
 * lock_active default to true; lock_always_shown and all_unlocked default to false. There are no
 * setters here.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock settings that decide when a skin shows its lock badge.
 */
public class AppPrefs {
    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean isLockEnabled() {
        return preferences.getBoolean("lock_enabled", true);
    }

    public boolean isLockActive() {
        return preferences.getBoolean("lock_active", true);
    }

    public boolean isLockAlwaysShown() {
        return preferences.getBoolean("lock_always_shown", false);
    }

    public boolean isAllUnlocked() {
        return preferences.getBoolean("all_unlocked", false);
    }
}
