/*
 * Groups static helpers in two nested holders. DensityUtils converts between dp and pixels;
 * ViewUtils detaches views and reads the orientation.
 */
package ads.core.util.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/** Pixel and dp conversions and view helpers for the ad views. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static final class DensityUtils {
        private DensityUtils() {
        }

        public static int dp2px(Context context, float dp) {
            // Adding 0.5 before the cast rounds to the nearest pixel. For example, 5 dp at density
            // 2.75 is 13.75, plus 0.5 is 14.25, which casts to 14.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public static int px2dp(Context context, float px) {
            // Uses the same rounding in the other direction: 100 px at density 3 is 33.33, plus
            // 0.5 is 33.83, which casts to 33.
            return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    public static final class ViewUtils {
        private ViewUtils() {
        }

        /** Takes a view (null is allowed) out of its parent. */
        public static void removeView(View view) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        public static boolean isPortrait(Context context) {
            // Anything but landscape, including an undefined orientation, counts as portrait.
            return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        }
    }
}
