/*
 * Carries one bridge call or a bare reply. The builder fills every field except status, and
 * building always stamps the success status. The two-argument constructor, or create, gives a
 * reply with only a callback id and a caller-chosen status. isInvalid accepts only a successful
 * message with non-empty method name and params, so bare replies never pass.
 */
package app.bridge.api;

import android.text.TextUtils;

public class BridgeMessage {

    /**
     * The only status isInvalid accepts; every builder-made message gets it.
     */
    private static final int STATUS_SUCCESS = 1;

    public final String methodName;
    public final int status;
    public final String params;
    public final String version;
    public final String type;
    public final String headers;
    public final String callbackId;
    public final String body;

    public BridgeMessage(Builder builder) {
        this.version = builder.version;
        this.type = builder.type;
        this.methodName = builder.methodName;
        this.params = builder.params;
        this.callbackId = builder.callbackId;
        this.headers = builder.headers;
        // Status is fixed here rather than read from the builder, which has no status field.
        this.status = STATUS_SUCCESS;
        this.body = builder.body;
    }

    /**
     * Every other field stays null, so isInvalid rejects this message even with status 1, because
     * methodName is null.
     */
    public BridgeMessage(String callbackId, int status) {
        this.methodName = null;
        this.status = status;
        this.params = null;
        this.version = null;
        this.type = null;
        this.headers = null;
        this.callbackId = callbackId;
        this.body = null;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The null test comes first so the field reads after it never touch a null message.
     */
    public static boolean isInvalid(BridgeMessage message) {
        return message == null
            || message.status != STATUS_SUCCESS
            || TextUtils.isEmpty(message.methodName)
            || TextUtils.isEmpty(message.params);
    }

    public static BridgeMessage create(String callbackId, int status) {
        return new BridgeMessage(callbackId, status);
    }

    @Override
    public String toString() {
        // Headers, body and status are left out, and the text ends with a trailing comma and
        // space.
        return "methodName: " + methodName + ", params: " + params
            + ", callbackId: " + callbackId + ", type: " + type
            + ", version: " + version + ", ";
    }

    /**
     * Each setter returns the same builder so calls chain, as in
     * builder().setMethodName(m).setParams(p).build(); fields left unset stay null.
     */
    public static final class Builder {
        public String methodName;
        public String params;
        public String version;
        public String type;
        public String headers;
        public String callbackId;
        public String body;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setHeaders(String headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCallbackId(String callbackId) {
            this.callbackId = callbackId;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setMethodName(String methodName) {
            this.methodName = methodName;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public BridgeMessage build() {
            return new BridgeMessage(this);
        }
    }
}
