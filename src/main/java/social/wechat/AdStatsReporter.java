/*
 * A plain holder with public fields; status is the only field behind accessors, and nothing here
 * fills or checks any of them.
 */
package social.wechat;

/**
 * The auth response WeChat returned to the app: the code to trade for a token, and the echoed
 * state. Status 1 authorised, 2 cancelled, 0 failed.
 */
public class AdStatsReporter {
    public String code;
    public String state;
    public String url;
    public String lang;
    public String country;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
