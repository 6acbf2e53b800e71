package ads.core.tools.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/** View and density helpers of the ad adapters. */
public class DisplayUtil {
    public static class ViewUtils {
        /** Takes a view out of its parent; a null view or one without a parent is left alone. */
        public static void removeFromParent(View view) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        public static boolean isScreenPortrait(Activity activity) {
            return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    public static class DensityUtils {
        public static int dpToPx(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
