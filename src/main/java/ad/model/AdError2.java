/*
 * Carries an error from both sides and, once setAdInfo is called, the ad it concerns; toString
 * packs all of it into one log line.
 */
package ad.model;

/** An ad load or open error: the SDK's own code and message, the source's code and message, and the ad it is about. */
public class AdError2 {
    private final String sdkCode;
    private final String sdkMsg;
    private final String code;
    private final String msg;
    /**
     * These hold their defaults until setAdInfo is called: empty strings and id -1.
     */
    private String sid = "";
    private String agent = "";
    private String type = "";
    private int id = -1;

    public AdError2(String sdkCode, String sdkMsg, String code, String msg) {
        this.sdkCode = sdkCode;
        this.sdkMsg = sdkMsg;
        this.code = code;
        this.msg = msg;
    }

    public void setAdInfo(String sid, String agent, String type, int id) {
        this.sid = sid;
        this.agent = agent;
        this.type = type;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // The sdk part appears only when sdkCode or sdkMsg is non-empty. For example, sdkCode
        // "40020" with sdkMsg "x" appends " sdk=40020 x" before the closing brace.
        return "AdError2{" + agent + "_" + type + " id=" + id + " sid=" + sid + " code=" + code + " msg=" + msg
                + (sdkCode.isEmpty() && sdkMsg.isEmpty() ? "" : " sdk=" + sdkCode + " " + sdkMsg) + "}";
    }
}
