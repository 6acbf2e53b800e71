/*
 * A static, volatile slot for a Context; it stays null until setContext is called, and any thread
 * sees the latest write.
 */
package runtime.context;

import android.content.Context;

/** The base context the SDK runtime was attached with. */
public class ContextHolder {
    private static volatile Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
