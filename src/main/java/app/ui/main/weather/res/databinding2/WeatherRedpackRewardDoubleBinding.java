/*
 * Binds weather_redpack_reward_double. The public constructor scans the inflated root once for the
 * fourteen ids in VIEW_IDS. The private one casts each found view to its widget type (layouts,
 * images, two Lottie animations, texts) and passes them in slot order to
 * RedpackRewardDoubleBinding. Tagging the root with this binding comes last.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.RedpackRewardDoubleBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout weather_redpack_reward_double. */
public class WeatherRedpackRewardDoubleBinding extends RedpackRewardDoubleBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Each id's number is its slot in the scanned array, and the private constructor's
        // argument order depends on it, so moving an id means moving its cast too.
        VIEW_IDS.put(R.id.root_layout, 1);
        VIEW_IDS.put(R.id.root_layout2, 2);
        VIEW_IDS.put(R.id.center_layout, 3);
        VIEW_IDS.put(R.id.frame_layout, 4);
        VIEW_IDS.put(R.id.bg_top, 5);
        VIEW_IDS.put(R.id.icon_image, 6);
        VIEW_IDS.put(R.id.bot_center_layout, 7);
        VIEW_IDS.put(R.id.share_animation, 8);
        VIEW_IDS.put(R.id.reward_animation, 9);
        VIEW_IDS.put(R.id.ose_pack_subtitle_text, 10);
        VIEW_IDS.put(R.id.title_text, 11);
        VIEW_IDS.put(R.id.desc_text, 12);
        VIEW_IDS.put(R.id.reward_text, 13);
        VIEW_IDS.put(R.id.watch_video_text, 14);
    }

    public WeatherRedpackRewardDoubleBinding(BindingComponent bindingComponent, View root) {
        // Size 15 is one past the highest slot, 14, which holds R.id.watch_video_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private WeatherRedpackRewardDoubleBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // In the layout, slots 8 and 9 must be LottieAnimationView and slots 10 to 14 must be
        // TextView, or the casts throw ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (LinearLayout) bindings[3], (FrameLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[7], (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]);
        root.setTag(null);
        setRootTag(root);
    }
}
