/*
 * Runs through UiRunner after VideoShareTask's delay. It installs the task's callback and sends
 * the video URL as a video message with the task's title, description, scene and thumbnail.
 */
package social.wechat;

import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

public class VideoShareRunnable implements Runnable {
    public final VideoShareTask task;

    public VideoShareRunnable(VideoShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeChatHelper.setShareCallback(task.helper, task.callback);
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = task.videoUrl;
        WeChatHelper.sendMedia(task.helper, task.title, task.description, task.scene, task.thumb, video);
    }
}
