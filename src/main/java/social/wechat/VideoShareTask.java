/*
 * Holds the arguments of one video share. When run on the thread that shareVideo starts, it waits
 * 100 ms and then hands a VideoShareRunnable to UiRunner, which performs the send.
 */
package social.wechat;

import android.graphics.Bitmap;

import sdk.core.base.common.util.UiRunner;

public class VideoShareTask implements Runnable {
    public final WeChatHelper helper;
    public final WeChatHelper.ShareCallback callback;
    public final String videoUrl;
    public final String title;
    public final String description;
    public final int scene;
    public final Bitmap thumb;

    public VideoShareTask(WeChatHelper helper, WeChatHelper.ShareCallback callback, String videoUrl, String title, String description, int scene, Bitmap thumb) {
        this.helper = helper;
        this.callback = callback;
        this.videoUrl = videoUrl;
        this.title = title;
        this.description = description;
        this.scene = scene;
        this.thumb = thumb;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            UiRunner.execute(new VideoShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
