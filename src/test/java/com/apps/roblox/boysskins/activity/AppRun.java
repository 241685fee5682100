package com.apps.roblox.boysskins.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric, its host here: launches the launcher activity and prints the
 * view tree of what the screen shows. Not a test; the README's run command starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void launch() {
        print(Robolectric.setupActivity(RBBS_PrivacyActivity.class).getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
