/*
 * Holds the arguments of one text share. When run on the thread that shareText starts, it waits
 * 100 ms and then hands a TextShareRunnable to UiRunner.
 */
package social.wechat;

import sdk.core.base.common.util.UiRunner;

public class TextShareTask implements Runnable {
    public final WeChatHelper helper;
    public final WeChatHelper.ShareCallback callback;
    public final String description;
    public final String title;
    public final int scene;

    /**
     * The content argument is stored as description, which TextShareRunnable prefers over title as
     * the message text.
     */
    public TextShareTask(WeChatHelper helper, WeChatHelper.ShareCallback callback, String content, String title, int scene) {
        this.helper = helper;
        this.callback = callback;
        this.description = content;
        this.title = title;
        this.scene = scene;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            UiRunner.execute(new TextShareRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
