/*
 * Sends a plain text message through UiRunner without a thumbnail, after installing the task's
 * callback.
 */
package social.wechat;

import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class TextShareRunnable implements Runnable {
    public final TextShareTask task;

    public TextShareRunnable(TextShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeChatHelper.setShareCallback(task.helper, task.callback);
        // The description is the text unless it is empty, in which case the title is used;
        // description must not be null.
        String text = task.description.length() > 0 ? task.description : task.title;
        WXTextObject textObj = new WXTextObject(text);
        WeChatHelper.sendMedia(task.helper, task.title, task.description, task.scene, null, textObj);
    }
}
