/*
 * Turns a raw HTTP status and body into a ResponseCallback outcome. Only status 200 with parseable
 * JSON and code 0 reaches onSuccess; every other case becomes an onFailure message.
 */
package callback;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import response.ResponseCallback;

/**
 * 类描述：解析服务器应答 {"code":0,"msg":"...","data":{...}}：code 为 0 时把 data 交给
 * ResponseCallback；HTTP 错误、其他 code、无法解析的应答或请求失败时交出错误信息
 */
public class RequestCallback {
    private final ResponseCallback responseCallback;

    public RequestCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void onResponse(int status, String body) {
        if (status != HttpURLConnection.HTTP_OK) {
            responseCallback.onFailure("HTTP " + status);
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(body);
        } catch (JSONException e) {
            responseCallback.onFailure(e.toString());
            return;
        }
        // A missing code defaults to -1, so such an answer fails. For example,
        // {"code":3,"msg":"bad"} gives "3: bad".
        int code = answer.optInt("code", -1);
        if (code != 0) {
            responseCallback.onFailure(code + ": " + answer.optString("msg"));
            return;
        }
        // A data value that is missing or not an object arrives as null.
        responseCallback.onSuccess(answer.optJSONObject("data"));
    }

    public void onFailure(String message) {
        responseCallback.onFailure(message);
    }
}
