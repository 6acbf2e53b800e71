/*
 * Turns a comma-separated list of numbers into a table of delays and returns the entry for a given
 * attempt count, clamped to the table's ends. The table is parsed once in the constructor and then
 * only read.
 */
package app.download.store;

import android.text.TextUtils;

import app.download.service.config.ElapsedCalculator;

public class DelayTable implements ElapsedCalculator {

    public final long[] delays;

    public DelayTable(String spec) {
        this.delays = parseDelays(spec);
    }

    /**
     * Returns null for an empty spec, or when any entry fails Long.parseLong. For example, "100,
     * 200" fails on the leading space, so one bad entry leaves the whole table null and every
     * lookup returns 0.
     */
    public final long[] parseDelays(String delaySpec) {
        if (!TextUtils.isEmpty(delaySpec)) {
            try {
                String[] delayArray = delaySpec.split(",");
                if (delayArray.length == 0) {
                    return null;
                }
                long[] delays = new long[delayArray.length];
                for (int i = 0; i < delayArray.length; i++) {
                    delays[i] = Long.parseLong(delayArray[i]);
                }
                return delays;
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public long computeElapsed(int count, int limit) {
        long[] table = this.delays;
        if (table != null && table.length > 0) {
            // Count is 1-based and clamped, and limit is not used. With table {100,500,2000},
            // count 0 or 1 gives 100, count 3 gives 2000 and count 9 also gives 2000.
            int index = count - 1;
            if (index < 0) {
                index = 0;
            }
            if (index > table.length - 1) {
                index = table.length - 1;
            }
            return table[index];
        }
        return 0L;
    }
}
