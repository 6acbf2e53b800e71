/*
 * Static checks on the cloud BlockInfo, one pair for each kind of block. The should method is true
 * while that kind of detail is present, and the report method sends an event named by the kind and
 * the scene.
 */
package app.common.lib.core;

import android.content.Context;

import app.platform.sdk.control.cloud.info.BlockInfo;

/** Content-tab blocking by the cloud control (see BlockInfo); each block is reported with its scene code. */
public final class TabBlocker {
    private TabBlocker() {}

    public static boolean shouldBlock(Context context) {
        return BlockInfo.INSTANCE.getBlockDetail() != null;
    }

    public static void reportBlock(int scene) {
        // For example, scene 3 reports tab_block_3.
        EventStats.INSTANCE.onEvent("tab_block_" + scene);
    }

    public static boolean shouldBlockByRisk() {
        return BlockInfo.INSTANCE.getRiskDetail() != null;
    }

    public static void reportRiskBlock(int scene) {
        EventStats.INSTANCE.onEvent("tab_risk_block_" + scene);
    }

    public static boolean shouldBlockByPolicy() {
        return BlockInfo.INSTANCE.getPolicyDetail() != null;
    }

    public static void reportPolicyBlock(int scene) {
        EventStats.INSTANCE.onEvent("tab_policy_block_" + scene);
    }
}
