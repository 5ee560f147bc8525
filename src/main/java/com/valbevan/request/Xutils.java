/*
 * Sends form-encoded POSTs through one shared OkHttpClient held by a lazily created singleton.
 * enqueue runs the call on an OkHttp worker thread; the body is read there and posted to the main
 * looper, so the callback may touch views. Any HTTP status reaches the callback with its body
 * text. Only an IOException is dropped, and then the callback never runs.
 */
package com.valbevan.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts whose answer text is handed back on the main thread. A failed request is only logged.
 */
public class Xutils {
    private static Xutils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface XCallBack {
        void onResponse(String result);
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized Xutils getInstance() {
        if (instance == null) {
            instance = new Xutils();
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, final XCallBack callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // FormBody rejects a null key or value with NullPointerException, so params must hold
            // no nulls.
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the whole body; it blocks, so it runs here on the
                // worker thread before the main-thread post.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }
}
