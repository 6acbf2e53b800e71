/*
 * Stores the app id passed to init in a static field.
 */
package ads.adapter;

/** Holds the GDT app id the SDK was started with. */
public class CoreManagerHolder {
    private static String appId;

    public static void init(String id) {
        appId = id;
    }
}
