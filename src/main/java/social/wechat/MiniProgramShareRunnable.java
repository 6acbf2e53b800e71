/*
 * Runs through UiRunner after MiniProgramShareTask's delay. It installs the task's callback and
 * builds a mini program object from the task's webpage URL, user name and path. It then sends that
 * object with the share title, description, scene and thumbnail.
 */
package social.wechat;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

public class MiniProgramShareRunnable implements Runnable {
    public final MiniProgramShareTask task;

    public MiniProgramShareRunnable(MiniProgramShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeChatHelper.setShareCallback(task.helper, task.callback);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = task.diy_webpage_url;
        miniProgram.miniprogramType = 0;
        miniProgram.userName = task.diy_username;
        miniProgram.path = task.diy_PATH;
        WeChatHelper.sendMedia(task.helper, task.shareTitle, task.shareDescription, task.scene, task.thumb, miniProgram);
    }
}
