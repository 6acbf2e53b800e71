/*
 * Receives WeChat callback intents, both when it is created and through onNewIntent while it is
 * running, and always finishes. Either handleIntent rejects the intent, or the SDK calls onReq or
 * onResp, which both finish. Login and share responses go to WeChatHelper by type, and other
 * responses are dropped.
 */
package com.hfandroidhy.jctctsspeed.jj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import social.wechat.WeChatHelper;

/**
 * The activity WeChat opens with the result of a login or share; it hands the response to
 * WeChatHelper and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback rather than the one the activity
        // was created with.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Each intent gets a fresh API object with WeChatHelper's app id; the false argument turns
        // off the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WeChatHelper.getInstance().getAppId(), false);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WeChatHelper.getInstance().onAuthResp(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            WeChatHelper.getInstance().onShareResp(resp);
        }
        finish();
    }
}
