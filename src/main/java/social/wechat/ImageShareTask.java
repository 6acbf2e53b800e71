/*
 * Holds the arguments of one image share; the image itself is kept in the field named thumb. When
 * run on the thread that shareImage starts, it waits 100 ms and then hands an ImageShareRunnable
 * to UiRunner.
 */
package social.wechat;

import android.graphics.Bitmap;

import sdk.core.base.common.util.UiRunner;

public class ImageShareTask implements Runnable {
    public final WeChatHelper helper;
    public final WeChatHelper.ShareCallback callback;
    public final Bitmap thumb;
    public final String title;
    public final String description;
    public final int scene;

    public ImageShareTask(WeChatHelper helper, WeChatHelper.ShareCallback callback, Bitmap img, String title, String description, int scene) {
        this.helper = helper;
        this.callback = callback;
        this.thumb = img;
        this.title = title;
        this.description = description;
        this.scene = scene;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            UiRunner.execute(new ImageShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
