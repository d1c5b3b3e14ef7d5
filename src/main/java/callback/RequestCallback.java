package callback;

import org.json.JSONException;
import org.json.JSONObject;

import response.ResponseCallback;

/**
 * Reads the server's answer {"code":0,"msg":"...","data":{...}}: code 0 hands data to the
 * ResponseCallback; an HTTP error, another code, a bad body or a failed request hand a message.
 */
public class RequestCallback {
    private final ResponseCallback responseCallback;

    public RequestCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void onResponse(int status, String body) {
        if (status != 200) {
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
        int code = answer.optInt("code", -1);
        if (code != 0) {
            responseCallback.onFailure(code + ": " + answer.optString("msg"));
            return;
        }
        responseCallback.onSuccess(answer.optJSONObject("data"));
    }

    public void onFailure(String message) {
        responseCallback.onFailure(message);
    }
}
