/*
 * Runs through UiRunner after ImageShareTask's delay. It installs the task's callback and sends
 * the task's bitmap as an image message, passing the same bitmap as the thumbnail.
 */
package social.wechat;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;

public class ImageShareRunnable implements Runnable {
    public final ImageShareTask task;

    public ImageShareRunnable(ImageShareTask imgShare) {
        this.task = imgShare;
    }

    @Override
    public void run() {
        WeChatHelper.setShareCallback(task.helper, task.callback);
        WXImageObject image = new WXImageObject(task.thumb);
        WeChatHelper.sendMedia(task.helper, task.title, task.description, task.scene, task.thumb, image);
    }
}
