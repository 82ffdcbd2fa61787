/*
 * Turns a backend call into a cold Observable. Nothing is sent until it is subscribed; the
 * callable then opens the connection, sends the request, reads the whole body and parses it, and
 * any exception reaches the subscriber as onError. request sends the params as a query string and
 * post sends them as a form body, and both use the same encode and read. Each call opens its own
 * connection and disconnects it once reading ends.
 */
package android;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Calls the backend: each call is an Observable that makes the HTTP request on the io scheduler
 * and parses the JSON body with Gson into the given type. The Observables are raw so that the
 * presenters' chains, which name no type argument, can subscribe their typed subscribers.
 */
public class HttpClient {
    /**
     * Lazily made, double-checked singleton; it keeps no state between calls.
     */
    public static volatile HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * A GET with the params in the query string.
     */
    public <T> Observable request(final String url, final Type type, final Map<String, String> params,
                                     final String appId, final String appKey, final String appSecret) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The ? is always added, so empty or null params give an address ending in a bare
                // ?.
                HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + encode(params)).openConnection();
                connection.setRequestProperty("X-App-Id", appId);
                connection.setRequestProperty("X-App-Key", appKey);
                return read(connection, type);
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * A POST of the params as a form, with the given headers.
     */
    public <T> Observable post(final String url, final Type type, final Map<String, String> params,
                                  final Map<String, String> headers, final String appId, final String appSecret,
                                  final String channel) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The body below is written as UTF-8, matching the charset named here.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setRequestProperty("X-App-Id", appId);
                connection.setRequestProperty("X-Channel", channel);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // Headers are set after the fixed ones, so a header of the same name
                        // replaces X-App-Id or X-Channel.
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                // Writing the body sends the request; read then waits for the response.
                OutputStream out = connection.getOutputStream();
                out.write(encode(params).getBytes(StandardCharsets.UTF_8));
                out.close();
                return read(connection, type);
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Joins key=value pairs with &, each URL-encoded as UTF-8, in the map's iteration order; a
     * null value becomes an empty one, so a=1 and b=null give a=1&b= in that order.
     */
    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static <T> T read(HttpURLConnection connection, Type type) throws Exception {
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1 at end of stream; the 8 KiB buffer is refilled as often
            // as needed, so the body may be any size.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 and Gson maps it onto type, which can be a TypeToken
            // type such as ResultInfo<CartoonData> so that generic fields keep their element
            // types.
            return new Gson().fromJson(body.toString("UTF-8"), type);
        } finally {
            // Runs on success and on failure, so the connection is released even when reading or
            // parsing throws.
            connection.disconnect();
        }
    }
}
