/*
 * Runs through UiRunner after WebpageShareTask's delay. It installs the task's callback and sends
 * the URL as a webpage message with title, description, scene and thumbnail.
 */
package social.wechat;

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WebpageShareRunnable implements Runnable {
    public final WebpageShareTask task;

    public WebpageShareRunnable(WebpageShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeChatHelper.setShareCallback(task.helper, task.callback);
        WXWebpageObject webpage = new WXWebpageObject(task.url);
        WeChatHelper.sendMedia(task.helper, task.title, task.description, task.scene, task.thumb, webpage);
    }
}
