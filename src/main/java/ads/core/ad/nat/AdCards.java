/*
 * Builds the plain Android views that BannerAdView and NativeAdView assemble into ad cards, all in
 * code with no layout files. Sizes go through dp. Pictures start empty and fill in when
 * ImageLoader delivers a bitmap, and the button subscribes to the data's download events to show
 * progress.
 */
package ads.core.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.core.tools.common.image.ImageLoader;
import ads.core.util.view.DisplayUtil;

/** The parts the native ad views are built from: texts, pictures loaded by address, the button, the close control. */
final class AdCards {
    static final int TEXT = Color.BLACK;
    static final int BUTTON = 0xFF1E88E5;

    private AdCards() {
    }

    static int dp(Context context, float dp) {
        return DisplayUtil.DensityUtils.dp2px(context, dp);
    }

    static TextView text(Context context, String text, float sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        // Single-line text does not wrap, so long texts never make the card taller.
        view.setSingleLine(true);
        return view;
    }

    /** The button with the ad's action word; a download's progress shows on it. */
    static TextView button(Context context, NativeAdData data) {
        final TextView button = text(context, data.getButtonText(), 14, Color.WHITE);
        button.setBackgroundColor(BUTTON);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(context, 8), dp(context, 4), dp(context, 8), dp(context, 4));
        // Keeps the original action word so the button can restore it after showing progress.
        final String word = data.getButtonText();
        // This replaces any listener set earlier, so only the latest button built for this data
        // shows progress.
        data.setDownloadListener(new NativeAdData.DownloadListener() {
            @Override
            public void onDownloadProgress(int percent) {
                // Shows the raw percent; for example, 42 becomes "42%".
                button.setText(percent + "%");
            }

            @Override
            public void onDownloadFailed(int code, String msg) {
                // A failure, a finished download and an install all return the button to its
                // action word.
                button.setText(word);
            }

            @Override
            public void onDownloadFinished() {
                button.setText(word);
            }

            @Override
            public void onInstalled() {
                button.setText(word);
            }

            // A status change leaves the text as it is.
            @Override
            public void onStatusChanged() {
            }
        });
        return button;
    }

    static TextView close(Context context) {
        TextView close = text(context, "×", 16, Color.WHITE);
        // Semi-transparent black behind the white cross.
        close.setBackgroundColor(0x99000000);
        close.setGravity(Gravity.CENTER);
        // Gives accessibility services a spoken label, since the view shows only a symbol.
        close.setContentDescription("close");
        return close;
    }

    static ImageView picture(Context context, String url) {
        final ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A null url gives an empty ImageView and starts no load.
        if (url != null) {
            new ImageLoader().load(context, url, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(String u, Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFail(String u, String msg) {
                }
            });
        }
        return view;
    }

    /** The ad's main media: the source's own view for a video, else its first picture. */
    static View media(Context context, NativeAdData data) {
        View adView = data.getAdView();
        // The source's own view is used only when the render type is "video" and a view is
        // present. Every other case falls back to the first picture, or to an empty picture when
        // the list is empty.
        if ("video".equals(data.getRenderType()) && adView != null) {
            // The view is detached first, because a view that still has a parent cannot be added
            // to the new card.
            DisplayUtil.ViewUtils.removeView(adView);
            return adView;
        }
        return picture(context, data.getImageUrls().isEmpty() ? null : data.getImageUrls().get(0));
    }

    /** Icon (when withIcon), then title above description. */
    static LinearLayout header(Context context, NativeAdData data, boolean withIcon) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        if (withIcon) {
            int icon = dp(context, 40);
            row.addView(picture(context, data.getIconUrl()), new LinearLayout.LayoutParams(icon, icon));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(context, 8), 0, dp(context, 8), 0);
        texts.addView(text(context, data.getTitle(), 15, TEXT));
        texts.addView(text(context, data.getDescription(), 12, Color.DKGRAY));
        // Width 0 with weight 1 makes the texts take whatever width the row has left after the
        // icon.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** The source's logo, when it has one. */
    static ImageView logo(Context context, NativeAdData data) {
        ImageView logo = new ImageView(context);
        // Without a logo bitmap the view stays empty but still takes up its space.
        if (data.getLogo() != null) {
            logo.setImageBitmap(data.getLogo());
        }
        return logo;
    }
}
