/*
 * Runs asynchronous GET and form POST requests on one shared OkHttpClient and reports back on the
 * given activity's UI thread. For each request, onStart runs on the caller's thread before the
 * call is queued, and onSuccess or onError follows on the UI thread.
 */
package com.belbedor.read.utils;

import android.app.Activity;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的OkHttp请求，回调在UI线程
 */
public class OkHttpUtil {
    /**
     * Static, so every instance shares one connection pool and one dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Activity activity;

    public OkHttpUtil(Activity activity) {
        this.activity = activity;
    }

    public interface HttpCallback {
        void onStart();

        void onSuccess(String data) throws JSONException;

        void onError(String error);
    }

    public void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    public void post(String url, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map sends an empty form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, HttpCallback callback) {
        // Runs synchronously before queueing, so a caller can show progress before any result
        // arrives.
        callback.onStart();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body on OkHttp's background thread, because reading can block; a
                // missing body counts as empty text.
                String body = response.body() == null ? "" : response.body().string();
                activity.runOnUiThread(() -> {
                    // A non-2xx status calls onError with the code and message, for example "404
                    // Not Found", and the body is not used.
                    if (!response.isSuccessful()) {
                        callback.onError(response.code() + " " + response.message());
                        return;
                    }
                    try {
                        callback.onSuccess(body);
                    } catch (JSONException e) {
                        callback.onError(e.getMessage());
                    }
                });
            }
        });
    }
}
