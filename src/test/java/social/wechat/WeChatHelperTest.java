/*
 * Tests WeChatHelper's config loading, login, token refresh, user info, sharing and mini-program
 * launch with no real WeChat or network. One MockWebServer serves the whole class, and its
 * dispatcher builds each body from the request, so an assertion can tell which call produced a
 * value. Before each test the helper's singleton and static credentials are cleared and old
 * recorded requests are drained. helperWithWeChat swaps in a proxy IWXAPI that records every
 * sendReq, replies are fed back through WXEntryActivity.onResp, and await pumps the main looper
 * until an asynchronous result lands.
 */
package social.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.hfandroidhy.jctctsspeed.jj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.core.base.common.net.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class WeChatHelperTest {

    private static MockWebServer server;
    /**
     * Holds the requests given to the proxy IWXAPI's sendReq, in call order. It is a copy-on-write
     * list so that await can read it while requests are added.
     */
    private final List<BaseReq> sent = new CopyOnWriteArrayList<>();

    /** Answers the config host and the WeChat API from what each request asks. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String code = request.getRequestUrl().queryParameter("code");
                String body;
                if (path.equals("/getWxApp/v2")) {
                    // The config request nests its own query string in the value parameter. It is
                    // parsed as the query of a throwaway URL to pull out package, so package com.x
                    // yields appid wx-com.x.
                    String pkg = HttpUrl.get("http://q/?" + request.getRequestUrl().queryParameter("value")).queryParameter("package");
                    body = "{\"resultCode\":0,\"appid\":\"wx-" + pkg + "\",\"mchid\":\"m1\",\"apikey\":\"k1\",\"appsecret\":\"s1\",\"notifyurl\":\"n1\"}";
                } else if (path.equals("/sns/oauth2/access_token")) {
                    // The code bad gives a WeChat error body with HTTP 200. Any other code c gives
                    // tokens built from it, so c1 yields at-c1, rt-c1 and oid-c1.
                    body = code.equals("bad") ? "{\"errcode\":40029,\"errmsg\":\"invalid code\"}"
                            : "{\"access_token\":\"at-" + code + "\",\"expires_in\":7200,\"refresh_token\":\"rt-" + code + "\",\"openid\":\"oid-" + code + "\"}";
                } else if (path.equals("/sns/oauth2/refresh_token")) {
                    String refresh = request.getRequestUrl().queryParameter("refresh_token");
                    // The new access token is built from the refresh token sent, and that token is
                    // echoed back, so rt-c1 yields at2-rt-c1.
                    body = "{\"access_token\":\"at2-" + refresh + "\",\"expires_in\":7200,\"refresh_token\":\"" + refresh + "\",\"openid\":\"oid\"}";
                } else if (path.equals("/sns/userinfo")) {
                    // The nickname carries the access token used, so a test can tell whether the
                    // refreshed token reached the user-info call.
                    body = "{\"openid\":\"" + request.getRequestUrl().queryParameter("openid") + "\",\"nickname\":\"nick-"
                            + request.getRequestUrl().queryParameter("access_token") + "\"}";
                } else {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        // Both hosts are routed to the mock server, and the takeRequest checks below rely on that.
        HttpClient.route("api.weixin.qq.com", server.url("/").toString());
        HttpClient.route("cfg.appconfig.example", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void reset() throws Exception {
        // Drains requests recorded by earlier tests, waiting up to 200 ms for each, so that
        // takeRequest in a test sees only its own requests.
        while (server.takeRequest(200, TimeUnit.MILLISECONDS) != null) { }
        // The singleton and the credentials are static, so without this they would carry one
        // test's state into the next.
        WeChatHelper.instance = null;
        WeChatHelper.appId = WeChatHelper.appSecret = WeChatHelper.mchId = "";
    }

    @After
    public void drain() {
        WeChatHelper.instance = null;
    }

    /** A WeChat that is installed and records what it is sent. */
    private WeChatHelper helperWithWeChat() {
        WeChatHelper helper = WeChatHelper.getInstance();
        // The proxy records each sendReq argument and answers true to every boolean method, 0 to
        // int ones and null to the rest, so the helper sees a WeChat that accepts everything.
        helper.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            if (m.getReturnType() == boolean.class) return true;
            return m.getReturnType() == int.class ? 0 : null;
        });
        // These are set directly, so the helper counts as set up without running init and its
        // config fetch.
        helper.registered = true;
        helper.isInited = true;
        WeChatHelper.appId = "wx-app";
        WeChatHelper.appSecret = "secret";
        return helper;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and then sleeping 10 ms, about five
        // seconds in all, before the final assert reports a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void deliver(BaseResp resp) {
        // A fresh WXEntryActivity is created for each reply and is handed the response through
        // onResp.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    @Test
    public void initReadsItsAssetAndTheRemoteConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] registered = new boolean[1];
        WeChatHelper.getInstance().init(app, r -> registered[0] = r, false);
        assertTrue(registered[0]);
        // Straight after init the app id already holds its local value; the remote value replaces
        // it later.
        assertEquals("wx0000000000000000", WeChatHelper.appId);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getWxApp/v2", request.getRequestUrl().encodedPath());
        // Polls until the remote config is stored. The dispatcher then makes appId wx- plus the
        // package name and mchid m1.
        await(() -> !WeChatHelper.getInstance().readWxConfig(app).isEmpty());
        assertEquals("wx-" + app.getPackageName(), WeChatHelper.appId);
        assertEquals("m1", WeChatHelper.mchId);
    }

    @Test
    public void loginTradesTheCodeRefreshesTheTokenAndLoadsTheUser() throws Exception {
        WeChatHelper helper = helperWithWeChat();
        AuthResult[] results = new AuthResult[2];
        helper.requestLogin(r -> results[0] = r);
        await(() -> !sent.isEmpty());
        SendAuth.Req req = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        resp.state = req.state;
        resp.errCode = 0;
        deliver(resp);
        await(() -> results[0] != null);
        assertEquals(1, results[0].getStatus());
        assertEquals("at-c1", results[0].getLaunchConfig().accessToken);
        // The code exchange must send the app secret and the code from the reply.
        assertTrue(server.takeRequest().getPath().contains("secret=secret&code=c1"));

        // The token has expired but is young enough to be refreshed rather than asked for again.
        results[0].getLaunchConfig().timestamp -= 7300 * 1000L;
        helper.requestLogin(r -> results[1] = r);
        await(() -> results[1] != null);
        assertEquals(1, results[1].getStatus());
        assertEquals("at2-rt-c1", results[1].getLaunchConfig().accessToken);

        AdSdk[] user = new AdSdk[1];
        helper.requestUserInfo(u -> user[0] = u);
        await(() -> user[0] != null);
        assertEquals("nick-at2-rt-c1", user[0].nickname);
        assertEquals(user[0], helper.getUserInfo());
    }

    @Test
    public void failedTokenRequestReportsTheServerError() throws Exception {
        WeChatHelper helper = helperWithWeChat();
        AuthResult[] result = new AuthResult[1];
        helper.requestLogin(r -> result[0] = r);
        await(() -> !sent.isEmpty());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "bad";
        resp.state = ((SendAuth.Req) sent.get(0)).state;
        deliver(resp);
        await(() -> result[0] != null);
        // A WeChat error body gives status 0 with a message naming ERR_SERVER, and no valid auth
        // result is kept.
        assertEquals(0, result[0].getStatus());
        assertTrue(result[0].getMessage().contains("ERR_SERVER"));
        assertEquals(null, helper.getValidAuthResult());
    }

    @Test
    public void eachShareKindSendsItsMessageAndTheResponseReachesTheCallback() throws Exception {
        WeChatHelper helper = helperWithWeChat();
        ShareResult[] result = new ShareResult[1];
        WeChatHelper.ShareCallback callback = r -> result[0] = r;
        Bitmap thumb = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        helper.shareText("t", "hello", 0, callback);
        helper.shareImage("t", "d", 1, thumb, callback);
        helper.shareWebpage("https://example.org", "t", "d", 0, null, callback);
        helper.shareVideo("https://example.org/v.mp4", "", "t", "d", 0, null, callback);
        helper.shareEmoji("t", "d", 0, "/sdcard/e.gif", null, callback);
        helper.shareMiniProgram("https://example.org", "gh_1", "pages/index", "t", "d", 0, null, callback);
        // All six requests are awaited together, and the loop below does not rely on their order.
        await(() -> sent.size() == 6);
        StringBuilder types = new StringBuilder();
        for (BaseReq r : sent) {
            WXMediaMessage message = ((SendMessageToWX.Req) r).message;
            types.append(message.mediaObject.type()).append(',');
        }
        for (int type : new int[]{WXMediaMessage.IMediaObject.TYPE_TEXT, WXMediaMessage.IMediaObject.TYPE_IMAGE,
                WXMediaMessage.IMediaObject.TYPE_URL, WXMediaMessage.IMediaObject.TYPE_VIDEO,
                WXMediaMessage.IMediaObject.TYPE_EMOJI, new com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject().type()}) {
            // The leading comma makes each type match only as a whole entry. For types 1,12, the
            // check for 2 looks for ,2, in ,1,12, and fails.
            assertTrue(types + " lacks " + type, ("," + types).contains("," + type + ","));
        }

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        deliver(resp);
        // This is read without await, so the callback has to run inside onResp.
        assertEquals(1, result[0].getStatus());
    }

    @Test
    public void shareWithoutWeChatInstalledAnswersAtOnce() throws Exception {
        // The helper keeps the IWXAPI that init made, not the proxy, so no fake reports WeChat as
        // installed.
        WeChatHelper.getInstance().init(RuntimeEnvironment.getApplication(), null, false);
        ShareResult[] result = new ShareResult[1];
        WeChatHelper.getInstance().isInited = true;
        WeChatHelper.getInstance().shareText("t", "hello", 0, r -> result[0] = r);
        // This is checked without await, so the answer must come before shareText returns.
        assertNotNull(result[0]);
        assertEquals(0, result[0].getStatus());
        assertEquals("微信尚未安装，无法分享！", result[0].getMessage());
    }

    @Test
    public void launchesTheMiniProgram() {
        helperWithWeChat().launchMiniProgram("gh_1", "pages/index?id=1");
        // This is read at once without await, so the launch request has to be sent synchronously.
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("gh_1", req.userName);
        assertEquals("pages/index?id=1", req.path);
    }
}
