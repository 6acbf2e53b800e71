/*
 * Holds one profile plus a status and a message, all filled by parse from the userinfo JSON. parse
 * sets message on every failure but sets status 0 only for an errcode or bad JSON, so an empty
 * response leaves status as it was. On success every profile field is overwritten, with optString
 * giving empty text for missing keys. accessToken is set only through its setter.
 */
package social.wechat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WeChat user's profile as sns/userinfo returns it. Status 1 loaded, 0 not.
 */
public class AdSdk {
    private int status;
    private String message;
    public String accessToken;
    public String openId;
    public String unionId;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return true when the response holds a profile; an errcode or bad JSON leaves status 0
     */
    public boolean parse(String response) {
        if (response == null || response.isEmpty()) {
            message = "no response";
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            // An errcode of 0, or no errcode at all, counts as success.
            if (json.optInt("errcode", 0) != 0) {
                status = 0;
                message = json.optString("errmsg");
                return false;
            }
            // openid is required: without it getString throws, and the catch turns that into
            // status 0.
            openId = json.getString("openid");
            unionId = json.optString("unionid");
            nickname = json.optString("nickname");
            sex = json.optInt("sex");
            province = json.optString("province");
            city = json.optString("city");
            country = json.optString("country");
            headImgUrl = json.optString("headimgurl");
            status = 1;
            return true;
        } catch (JSONException e) {
            status = 0;
            message = e.getMessage();
            return false;
        }
    }
}
