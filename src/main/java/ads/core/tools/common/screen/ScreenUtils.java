package ads.core.tools.common.screen;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static ScreenInfo getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
