/*
 * Renders one native message ad into a FrameLayout. render sizes and positions the view from the
 * ad instance's params, then delegates the content to fill, which the interstitial view in this
 * package also calls on itself. fill chooses the video view or a picture loaded from the first
 * image URL, then stacks the title, the action and the close control on top. Tapping close only
 * calls back; removing the view is left to the caller.
 */
package ads.core.sdk.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hfandroidhy.jctctsspeed.jj.R;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ad.model.AdInstance;
import ads.core.ad.nat.NativeAdData;
import ads.core.tools.common.image.ImageLoader;
import ads.core.util.view.DisplayUtil;

/**
 * The host's view of a native message ad: the picture (or the video view), the title, the action and a close
 * control, placed by the instance's x, y, width and height params when it has them.
 */
public class NativeAdView extends FrameLayout {
    public interface CloseClickListener {
        void onClose();
    }

    private CloseClickListener closeClickListener;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeClickListener = listener;
    }

    public void render(NativeData data, AdInstance instance) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A missing or non-positive width falls back to the screen width. The height falls back to
        // 16:9 of the width: for example, a width of 1080 gives 1080 * 9 / 16 = 607 after integer
        // division.
        int width = instance.getInt("width") > 0 ? instance.getInt("width") : screenWidth;
        int height = instance.getInt("height") > 0 ? instance.getInt("height") : width * 9 / 16;
        LayoutParams lp = new LayoutParams(width, height);
        // A negative x or y is clamped to 0, so x = -20 places the view at the parent's left edge.
        lp.leftMargin = Math.max(instance.getInt("x"), 0);
        lp.topMargin = Math.max(instance.getInt("y"), 0);
        setLayoutParams(lp);
        fill(this, data, v -> {
            if (closeClickListener != null) {
                closeClickListener.onClose();
            }
        });
    }

    /** Puts the ad's picture or video, its title and action, and a close control (id img_close) into a group. */
    static void fill(ViewGroup group, NativeData data, View.OnClickListener onClose) {
        Context context = group.getContext();
        group.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        // Data of any other type is drawn with empty texts and a blank picture.
        NativeAdData ad = data instanceof NativeAdData ? (NativeAdData) data : null;
        View media = ad == null ? null : ad.getAdView();
        if (ad != null && "video".equals(ad.getRenderType()) && media != null) {
            // A view can have only one parent, so the ad's video view is detached from wherever it
            // was shown before it is added here.
            DisplayUtil.ViewUtils.removeView(media);
            group.addView(media, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            group.addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Only the first URL is loaded. With no URLs, or after a failed load, the picture
            // stays blank. The bitmap arrives later on the main thread, after fill has returned.
            List<String> images = ad == null ? null : ad.getImageUrls();
            if (images != null && !images.isEmpty()) {
                new ImageLoader().load(context, images.get(0), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        picture.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String msg) {
                    }
                });
            }
        }
        TextView title = new TextView(context);
        title.setText(ad == null ? "" : ad.getTitle());
        title.setTextColor(Color.WHITE);
        // The title lies over the bottom of the media on a translucent black strip. The media was
        // added first, so these later children are drawn above it.
        title.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        group.addView(title, titleLp);
        TextView action = new TextView(context);
        action.setText(ad == null ? "" : ad.getButtonText());
        action.setTextColor(Color.WHITE);
        action.setBackgroundColor(Color.rgb(0xFF, 0x70, 0x43));
        // Added after the title and aligned to the same bottom edge, so it sits above the title's
        // right end.
        group.addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView close = new TextView(context);
        // The fixed id lets other code find the close control in the group.
        close.setId(R.id.img_close);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(onClose);
        group.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
