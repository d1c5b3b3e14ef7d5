package http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

import callback.RequestCallback;

/**
 * Sends the params form-encoded with POST and hands the answer or the failure to the callback.
 */
public class PostRequestTask implements Runnable {
    private final String url;
    private final LinkedHashMap<String, String> params;
    private final RequestCallback callback;

    public PostRequestTask(String url, LinkedHashMap<String, String> params, RequestCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            GetRequestTask.send(connection, GetRequestTask.encode(params), callback);
        } catch (IOException e) {
            callback.onFailure(e.toString());
        }
    }
}
