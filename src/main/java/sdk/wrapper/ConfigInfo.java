/*
 * An immutable set of four flags chosen through a Builder. Every flag starts false, and the enable
 * methods can only turn a flag on. build copies the builder's current values into a new
 * ConfigInfo, so later builder calls leave an already built one unchanged.
 */
package sdk.wrapper;

/** Which optional SDK parts the app turns on at init. */
public class ConfigInfo {
    private final boolean extension;
    private final boolean social;
    private final boolean pay;
    private final boolean trackEnabled;

    private ConfigInfo(Builder builder) {
        extension = builder.extension;
        social = builder.social;
        pay = builder.pay;
        trackEnabled = builder.trackEnabled;
    }

    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    public static class Builder {
        private boolean extension;
        private boolean social;
        private boolean pay;
        private boolean trackEnabled;

        public Builder enableExtension() {
            extension = true;
            return this;
        }

        public Builder enableSocial() {
            social = true;
            return this;
        }

        public Builder enablePay() {
            pay = true;
            return this;
        }

        /**
         * Unlike the enable methods, this setter can also switch tracking back off.
         */
        public Builder setTrackEnabled(boolean enabled) {
            trackEnabled = enabled;
            return this;
        }

        public ConfigInfo build() {
            return new ConfigInfo(this);
        }
    }
}
