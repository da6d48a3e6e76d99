/*
 * Stand-in for the Fast Android Networking library: a GET made with HttpURLConnection off the main
 * thread. A 2xx body is parsed into a JSONObject; anything else goes to onError. The listener is
 * called on the main looper.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {
    private final String url;

    ANRequest(String url) {
        this.url = url;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int code = connection.getResponseCode();
                        if (code < 200 || code > 299) {
                            body = read(connection.getErrorStream());
                            throw new IOException("HTTP " + code);
                        }
                        body = read(connection.getInputStream());
                        final JSONObject response = new JSONObject(body);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponse(response);
                            }
                        });
                    } finally {
                        connection.disconnect();
                    }
                } catch (final Exception e) {
                    // Unlike the real library's ANError, which also carries the HTTP status code,
                    // this error keeps only the body or the exception text.
                    final ANError error = new ANError(body != null ? body : e.toString(), e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }, "ANRequest").start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The priority is ignored here, whereas the real library uses it to order requests in its
         * executor queue.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }
}
