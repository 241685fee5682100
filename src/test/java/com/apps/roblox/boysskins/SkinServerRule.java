package com.apps.roblox.boysskins;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the skin server stand-in (stubs/skin_server.py) on a free loopback port for each test
 * and points the app's base-URL setting at it.
 */
public class SkinServerRule extends ExternalResource {
    private Process server;
    public String baseUrl;

    @Override
    protected void before() throws Throwable {
        server = new ProcessBuilder("python3", "stubs/skin_server.py", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        baseUrl = "http://localhost:" + line.replace("listening on ", "") + "/";
        pointAppAt(baseUrl);
    }

    @Override
    protected void after() {
        server.destroy();
    }

    public static void pointAppAt(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .edit().putString("base_url", url).commit();
    }

    /**
     * Runs the main looper, where the client's answers arrive, until the condition holds or about
     * five seconds have passed.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
