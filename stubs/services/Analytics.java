package services;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (none can be had here): screen views go to the log.
 */
public class Analytics {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void logScreen(Context context, String screenName) {
            Log.i("Analytics", "screen: " + screenName);
        }
    }
}
