/*
 * Sends params as a URL-encoded form POST by reusing GetRequestTask's encode and send. As a
 * result, null values are left out of the body, and the callback gets the same status and
 * error-stream handling as a GET. An IOException becomes onFailure.
 */
package http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

import callback.RequestCallback;

/**
 * 类描述：以 POST 表单发送参数，把应答或失败交给回调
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
