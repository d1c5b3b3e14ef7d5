/*
 * Runnable that sends params as a URL query string and reports through RequestCallback. Its static
 * encode and send helpers also serve PostRequestTask, which passes the encoded form as the body.
 * send writes the body if one is given, reads the status and the body from the normal or error
 * stream, hands both to the callback, and always disconnects. Any IOException from building,
 * connecting or reading becomes a single onFailure call.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import callback.RequestCallback;
import io.StreamsKt;

/**
 * 类描述：以 GET 把参数作为查询串发送，把应答或失败交给回调
 */
public class GetRequestTask implements Runnable {
    private final String url;
    private final LinkedHashMap<String, String> params;
    private final RequestCallback callback;

    public GetRequestTask(String url, LinkedHashMap<String, String> params, RequestCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String query = encode(params);
            // When no param has a non-null value, the URL is used bare, without a trailing "?".
            HttpURLConnection connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query)
                    .openConnection();
            send(connection, null, callback);
        } catch (IOException e) {
            callback.onFailure(e.toString());
        }
    }

    /**
     * key=value pairs joined by "&", URL-encoded; null values are left out as they are from the sign.
     */
    static String encode(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped before the separator logic runs, and "&" is added only once
            // the builder already holds a pair. So {a:null, b:"x y"} encodes to "b=x+y".
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Writes body when given, then reads the status and body and hands them to the callback.
     */
    static void send(HttpURLConnection connection, String body, RequestCallback callback) throws IOException {
        try {
            if (body != null) {
                // A body switches the connection to a form POST; without one, HttpURLConnection
                // keeps its default GET.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, which may be null; in that case the
            // answer stays empty.
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            String answer = "";
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    answer = StreamsKt.readText(reader);
                }
            }
            callback.onResponse(status, answer);
        } finally {
            connection.disconnect();
        }
    }
}
