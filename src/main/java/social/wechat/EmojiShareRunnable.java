/*
 * Runs through UiRunner after EmojiShareTask's delay. It installs the task's share callback, then
 * sends the emoji file path as an emoji message with the task's title, description, scene and
 * thumbnail.
 */
package social.wechat;

import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;

public class EmojiShareRunnable implements Runnable {
    public final EmojiShareTask task;

    public EmojiShareRunnable(EmojiShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeChatHelper.setShareCallback(task.helper, task.callback);
        WXEmojiObject emoji = new WXEmojiObject();
        emoji.emojiPath = task.emojiPath;
        WeChatHelper.sendMedia(task.helper, task.title, task.description, task.scene, task.thumb, emoji);
    }
}
