/*
 * Counts the week's red-pack claims: reset refills the count to WEEK_COUNT, canReward says whether
 * any claim is left, and setRewardCount sets the count directly.
 */
package app.weather.core.feature.today.data;

/** The red-pack state of the week: how many claims are left. */
public final class RedPacketData {
    /** Claims a fresh week allows, one a day. */
    public static final int WEEK_COUNT = 7;

    /**
     * Starts at 0, so canReward is false until reset or setRewardCount runs.
     */
    private int rewardCount;

    /** Starts a new week of claims. */
    public void reset() {
        rewardCount = WEEK_COUNT;
    }

    public boolean canReward() {
        return rewardCount > 0;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    @Override
    public String toString() {
        return "RedPacketData(rewardCount=" + rewardCount + ")";
    }
}
