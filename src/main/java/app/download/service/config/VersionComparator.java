package app.download.service.config;

/**
 * Compares two version strings and returns an int result.
 */
public interface VersionComparator {
    int compare(String v1, String v2);

    /**
     * Dotted versions part by part ("1.10" after "1.9", "1.0" equal to "1.0.0"): numeric parts
     * compare as numbers, other parts as text; null comes before any version.
     */
    class Default implements VersionComparator {
        @Override
        public int compare(String v1, String v2) {
            if (v1 == null || v2 == null) {
                return v1 == null ? (v2 == null ? 0 : -1) : 1;
            }
            String[] a = v1.split("[._-]");
            String[] b = v2.split("[._-]");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                String x = i < a.length ? a[i] : "0";
                String y = i < b.length ? b[i] : "0";
                int c = x.matches("\\d+") && y.matches("\\d+")
                        ? new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y))
                        : x.compareTo(y);
                if (c != 0) {
                    return c < 0 ? -1 : 1;
                }
            }
            return 0;
        }
    }
}
