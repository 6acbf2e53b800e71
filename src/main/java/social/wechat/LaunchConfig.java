/*
 * parseResponse fills the token fields from one response and records the outcome in resultCode and
 * errCode. status is separate, and parseResponse never touches it. A later response overwrites the
 * earlier fields, except that refreshToken keeps its old value when the response omits one.
 */
package social.wechat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WeChat access token as the oauth2 access_token and refresh_token endpoints return it.
 */
public class LaunchConfig {

    public enum ResultCode {
        ERR_OK,
        ERR_HTTP,
        ERR_JSON,
        ERR_SERVER
    }

    public String accessToken;
    public String openId;
    public String refreshToken;
    public String scope;
    /** Seconds the token stays valid. */
    public int expiresIn;
    /** When the token was received, in ms. */
    public long timestamp;
    public int errCode;
    public String errMsg;
    public ResultCode resultCode = ResultCode.ERR_OK;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads a token response; an errcode in it or unreadable JSON sets resultCode.
     */
    public void parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            errCode = json.optInt("errcode", 0);
            // On a server error the earlier token fields stay as they were.
            if (errCode != 0) {
                errMsg = json.optString("errmsg");
                resultCode = ResultCode.ERR_SERVER;
                return;
            }
            // A missing access_token or openid ends in ERR_JSON. By then accessToken may already
            // have been overwritten.
            accessToken = json.getString("access_token");
            openId = json.getString("openid");
            refreshToken = json.optString("refresh_token", refreshToken);
            scope = json.optString("scope");
            expiresIn = json.optInt("expires_in");
            // The token expires at timestamp + expiresIn * 1000. For example, 7200 s received at
            // time t expires at t + 7200000 ms.
            timestamp = System.currentTimeMillis();
            resultCode = ResultCode.ERR_OK;
        } catch (JSONException e) {
            resultCode = ResultCode.ERR_JSON;
        }
    }
}
