/*
 * Holds the arguments of one mini program share. When run on the thread that shareMiniProgram
 * starts, it waits 100 ms and then hands a MiniProgramShareRunnable to UiRunner.
 */
package social.wechat;

import android.graphics.Bitmap;

import sdk.core.base.common.util.UiRunner;

public class MiniProgramShareTask implements Runnable {
    public final WeChatHelper helper;
    public final WeChatHelper.ShareCallback callback;

    /**
     * The constructor's webpageUrl, userName and path arguments land in diy_webpage_url,
     * diy_username and diy_PATH. The runnable copies them unchanged onto the mini program object.
     */
    public final String diy_webpage_url;
    public final String diy_username;
    public final String diy_PATH;
    public final String shareTitle;
    public final String shareDescription;
    public final int scene;
    public final Bitmap thumb;

    public MiniProgramShareTask(WeChatHelper helper, WeChatHelper.ShareCallback callback, String webpageUrl, String userName, String path, String title, String description, int scene, Bitmap thumb) {
        this.helper = helper;
        this.callback = callback;

        this.diy_webpage_url = webpageUrl;
        this.diy_username = userName;
        this.diy_PATH = path;
        this.shareTitle = title;
        this.shareDescription = description;
        this.scene = scene;
        this.thumb = thumb;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            UiRunner.execute(new MiniProgramShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
