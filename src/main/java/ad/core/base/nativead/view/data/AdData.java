/*
 * Holds what a renderer needs of one native ad: its texts, icon url, logo bitmap and media view,
 * plus two hooks. The renderer passes the views it wants clickable to registerViews and may attach
 * onClickListener. Every field starts null until the ad source sets it.
 */
package ad.core.base.nativead.view.data;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a renderer draws of a native ad, where it registers the ad's clickable views, and its click listener. */
public class AdData {
    /**
     * A Kotlin function that takes the clickable views; its Unit result carries nothing, so a Java
     * caller invokes it and ignores the return.
     */
    private Function1<List<View>, Unit> registerViews;
    private View.OnClickListener onClickListener;
    private View mediaView;
    private String iconUrl;
    private CharSequence title;
    private CharSequence description;
    private CharSequence buttonText;
    /**
     * Already decoded, unlike the icon, which arrives as a url the renderer loads itself.
     */
    private Bitmap logoBitmap;

    public Function1<List<View>, Unit> getRegisterViews() {
        return registerViews;
    }

    public void setRegisterViews(Function1<List<View>, Unit> registerViews) {
        this.registerViews = registerViews;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * The setter is named setClickListener while the getter is getOnClickListener; both use the
     * same field.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public CharSequence getButtonText() {
        return buttonText;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        this.logoBitmap = logoBitmap;
    }
}
