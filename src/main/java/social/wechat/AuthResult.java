/*
 * Bundles a status and a message with one LaunchConfig and one AdStatsReporter. Both are created
 * with the result and never replaced, so callers fill them in place through the getters.
 */
package social.wechat;

/**
 * The outcome of a WeChat login: status 1 logged in, 2 cancelled, 0 failed or in progress, with
 * the auth response and the access token it led to.
 */
public class AuthResult {
    private int status;
    private String message;
    private final LaunchConfig launchConfig = new LaunchConfig();
    private final AdStatsReporter resp = new AdStatsReporter();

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

    public LaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    public AdStatsReporter getResp() {
        return resp;
    }
}
