/*
 * Runs each request on its own new thread with HttpURLConnection and posts the outcome to the main
 * looper, so callbacks may touch views. The base URL is read from AppConfigStore on every call, so
 * a newly stored base_url takes effect on the next request. A call with form data sends a
 * URL-encoded POST; a call without it sends a plain GET.
 */
package services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.ApiError;

import config.AppConfigStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Client of the skin server. Each call runs on a background thread and answers on the main thread:
 * the body of a 200 answer goes to onSuccess, a transport error or any other status to onFailure.
 */
public class SkinApiService {

    public interface SkinApiCallback {
        void onSuccess(String response);

        void onFailure(ApiError error);
    }

    public void updateSkinStatus(Context context, int skinId, String action, SkinApiCallback callback) {
        // For example, skinId 7 with action "like" posts the body skin_id=7&action=like to the
        // base URL plus skin_status.
        request(context, "skin_status", "skin_id=" + skinId + "&action=" + action, callback);
    }

    public void getSkins(Context context, SkinApiCallback callback) {
        request(context, "skins", null, callback);
    }

    public void getBanners(Context context, SkinApiCallback callback) {
        request(context, "banners", null, callback);
    }

    private void request(Context context, String path, String form, SkinApiCallback callback) {
        String url = new AppConfigStore(context).getBaseUrl() + path;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Allows ten seconds for connecting and ten for reading. A timeout throws a
                // SocketTimeoutException, an IOException, which ends in onFailure.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                // Any status except 200 counts as a failure, including other 2xx codes, and the
                // body of such an answer is not read.
                if (status != HttpURLConnection.HTTP_OK) {
                    mainHandler.post(() -> callback.onFailure(new ApiError("HTTP " + status + " from " + url)));
                    return;
                }
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so a multi-line body arrives joined on one
                        // line; JSON parsing is not affected.
                        body.append(line);
                    }
                }
                mainHandler.post(() -> callback.onSuccess(body.toString()));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onFailure(new ApiError(e.toString())));
            }
        }).start();
    }
}
