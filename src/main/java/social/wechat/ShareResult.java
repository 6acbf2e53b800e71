/*
 * Holds only a status and a message; nothing here enforces the 0, 1 and 2 codes, so any int can be
 * stored.
 */
package social.wechat;

/**
 * The outcome of a share: status 1 shared, 2 cancelled, 0 failed.
 */
public class ShareResult {
    private int status;
    private String message;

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
}
