/*
 * Keeps ad source records in a copy-on-write list, looked up by the pair of agent and code.
 * addRecord removes any record with the same pair before appending the new one. findRecord scans
 * the list in order and returns the first record that matches.
 */
package sdk.ads.common.config.source;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad sources the mediation knows: each with its sid, its agent and its code at that agent. */
public class AdSourceInfo {
    public static class AdRecord {
        private final String sid;
        private final String agent;
        private final String code;

        public AdRecord(String sid, String agent, String code) {
            this.sid = sid;
            this.agent = agent;
            this.code = code;
        }

        public String getSid() {
            return sid;
        }

        public String getAgent() {
            return agent;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Copy-on-write: each add or remove copies the backing array, and a loop over the list walks a
     * snapshot taken when the loop starts.
     */
    private final List<AdRecord> records = new CopyOnWriteArrayList<>();

    /** Adds a source, replacing an earlier one with the same agent and code. */
    public void addRecord(AdRecord record) {
        AdRecord old = findRecord(record.getAgent(), record.getCode());
        // The old record is dropped and the new one goes to the end, so the list order follows the
        // most recent additions.
        if (old != null) {
            records.remove(old);
        }
        records.add(record);
    }

    /** The source of an agent ("gdt", "headline") with that code (the position id at the agent), or null. */
    public AdRecord findRecord(String agent, String code) {
        for (AdRecord record : records) {
            // Agent and code must both match exactly, case included.
            if (record.getAgent().equals(agent) && record.getCode().equals(code)) {
                return record;
            }
        }
        return null;
    }
}
