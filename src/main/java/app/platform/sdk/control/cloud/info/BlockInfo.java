/*
 * One shared holder of three detail strings: writers set the public volatile fields directly and
 * readers use the getters. Volatile makes a write on one thread visible to readers on others.
 */
package app.platform.sdk.control.cloud.info;

/** The cloud control's block decisions: a detail is set while that block applies, null otherwise. */
public final class BlockInfo {
    public static final BlockInfo INSTANCE = new BlockInfo();

    public volatile String blockDetail;
    public volatile String riskDetail;
    public volatile String policyDetail;

    public String getBlockDetail() {
        return blockDetail;
    }

    public String getRiskDetail() {
        return riskDetail;
    }

    public String getPolicyDetail() {
        return policyDetail;
    }
}
