/*
 * Keeps one shared WeChat integration. It loads the app id and key from bundled XML assets and
 * from a remote JSON config cached in SharedPreferences, registers the app with the WeChat API,
 * and runs login, token refresh, user info lookup and sharing. Config progress lives in
 * wxInfoState and the initCallbacks queue, while isInited and registered gate sharing and login.
 * Login runs startLogin, which reuses the stored token, refreshes it through RefreshLoginTask, or
 * calls sendAuthRequest; that leads to onAuthResp and AuthTokenTask and ends at authCallback.
 * Shares run a share method, then checkShareAvailable, then a task thread, then a runnable through
 * UiRunner, then sendMediaMessage, and the reply is handled by onShareResp.
 */
package social.wechat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vimedia.core.kinetic.common.param.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import sdk.wrapper.SdkCore;
import sdk.core.base.common.net.HttpClient;
import sdk.ads.common.util.log.AdLogger;
import sdk.core.base.common.util.ImageUtil;
import sdk.core.base.common.util.JsonUtil;
import sdk.core.base.common.util.MainThreads;
import sdk.core.base.common.util.UiRunner;
import sdk.core.base.common.util.UrlCodec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class WeChatHelper {
   /**
    * These statics are shared by all instances. init sets appId and appSecret from the matching
    * asset file, and applyConfigJson overwrites all five values from the remote config only when
    * every key is present.
    */
   public static String appSecret = "";
   public static String mchId = "";
   public static String appId = "";
   public static String notifyUrl = "";
   public static WeChatHelper instance;
   public static String apiKey = "";
   /**
    * Created in init. Every method that sends a request calls registerApp(appId) on it first, and
    * they can only run after init has created it.
    */
   public IWXAPI wxApi;
   /**
    * Set only after a successful token exchange (AuthTokenTask) or refresh (RefreshLoginTask). Its
    * launch config's timestamp and expiresIn decide whether startLogin can reuse it.
    */
   public AuthResult wxAuthResult = null;
   /**
    * Cleared at the start of every login and set by fetchUserInfo only when the response parses.
    */
   public AdSdk thirdPartyUserInfo = null;
   public WeChatHelper.AuthCallback authCallback = null;
   /**
    * Holds the callback of the most recent share, and onShareResp reports to it. A second share
    * started before the first reply replaces the first callback.
    */
   public WeChatHelper.ShareCallback shareCallback = null;
   /**
    * Set once config is available from the assets or the remote config; checkShareAvailable
    * refuses every share until then.
    */
   public boolean isInited = false;
   // 0: config not requested, 1: request running, 2: config loaded
   public int wxInfoState = 0;
   /**
    * Callbacks waiting on the remote config while wxInfoState is 1. applyConfigJson drains them
    * with true; the loadWxConfig thread drains them with false when the config did not reach state
    * 2.
    */
   public List<WeChatHelper.InitCallback> initCallbacks = new ArrayList<>();
   /**
    * Set by registerWithWx. While it is false, startLogin reports "not initialized" and
    * isWxInstalled returns false.
    */
   public boolean registered = false;
   /**
    * Nonce sent with the last auth request and checked once in onAuthResp; it is null when no
    * request is outstanding.
    */
   private String authState = null;

   /**
    * Builds a 32-character lowercase hex string from 16 SecureRandom bytes. Masking with 0xff maps
    * each byte to 0–255, so -1 prints as "ff" and 10 as "0a".
    */
   private static String newAuthState() {
      byte[] bytes = new byte[16];
      new SecureRandom().nextBytes(bytes);
      StringBuilder sb = new StringBuilder(bytes.length * 2);
      for (byte b : bytes) {
         sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
   }

   /**
    * Creates the instance on the first call; later calls return the same object.
    */
   public static WeChatHelper getInstance() {
      if (instance == null) {
         instance = new WeChatHelper();
      }
      return instance;
   }

   /**
    * Used by the share runnables to install their callback just before sending; returns the stored
    * callback.
    */
   public static WeChatHelper.ShareCallback setShareCallback(WeChatHelper helper, WeChatHelper.ShareCallback callback) {
      helper.shareCallback = callback;
      return callback;
   }

   public static void sendMedia(WeChatHelper helper, String title, String description, int scene, Bitmap thumb, WXMediaMessage.IMediaObject mediaObject) {
      helper.sendMediaMessage(title, description, scene, thumb, mediaObject);
   }

   /**
    * Login with forceAuth false, so a stored token may be reused or refreshed instead of prompting
    * again.
    */
   public void requestLogin(WeChatHelper.AuthCallback callback) {
      this.startLogin(false, callback);
   }

   public boolean isRegistered() {
      return this.registered;
   }

   /**
    * With no stored auth, or auth with status 0, this logs in first and fetches user info only if
    * that login reports a nonzero status. A failed login reports an AdSdk with status 0 instead of
    * fetching.
    */
   public void requestUserInfo(WeChatHelper.UserInfoCallback callback) {
      if (this.wxAuthResult == null || this.wxAuthResult.getStatus() == 0) {
         this.requestLogin(new WeChatHelper.AuthCallback() {
            public void onAuthResult(AuthResult authResult) {
               if (authResult != null && authResult.getStatus() != 0) {
                  WeChatHelper.this.fetchUserInfo(callback);
               } else {
                  AdSdk userInfo = new AdSdk();
                  userInfo.setStatus(0);
                  userInfo.setMessage("更新用户信息错误，登录失败");
                  callback.onUserInfo(userInfo);
               }
            }
         });
      } else {
         this.fetchUserInfo(callback);
      }

   }

   /**
    * Queries the user info endpoint on a new thread using the stored access token and open id.
    * Only a successful parse stores the result, with the token attached, in thirdPartyUserInfo.
    * The callback always runs through UiRunner, so with no stored auth or a failed parse it
    * receives the blank AdSdk.
    */
   public void fetchUserInfo(final WeChatHelper.UserInfoCallback callback) {
      new Thread(new Runnable() {
         @Override
         public void run() {
            final AdSdk userInfo = new AdSdk();
            if (WeChatHelper.this.wxAuthResult != null) {
               String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                       WeChatHelper.this.wxAuthResult.getLaunchConfig().accessToken,
                       WeChatHelper.this.wxAuthResult.getLaunchConfig().openId);
               if (userInfo.parse(new HttpClient().get(url).execute())) {
                  WeChatHelper.this.thirdPartyUserInfo = userInfo;
                  WeChatHelper.this.thirdPartyUserInfo.setAccessToken(WeChatHelper.this.wxAuthResult.getLaunchConfig().accessToken);
               }
            }
            UiRunner.execute(new Runnable() {
               @Override
               public void run() {
                  callback.onUserInfo(userInfo);
               }
            });
         }
      }).start();
   }

   /**
    * forceAuth true skips both the cached-token and refresh paths. Any failed precondition is
    * reported synchronously with status 0, and no request is made.
    */
   public void startLogin(boolean forceAuth, WeChatHelper.AuthCallback callback) {
      this.thirdPartyUserInfo = null;
      this.authCallback = callback;
      AuthResult result = this.wxAuthResult;
      if (result == null) {
         result = new AuthResult();
      }

      boolean canLogin = false;
      // The checks run in order: registered, WeChat installed, then registration of the shared
      // instance; the first failing one sets the message.
      if (!this.registered) {
         result.setStatus(0);
         result.setMessage("登录微信失败，尚未初始化完成，请稍后再试！");
      } else if (!getInstance().isWxInstalled()) {
         result.setStatus(0);
         result.setMessage("微信登录授权失败，尚未安装微信！");
      } else if (getInstance().isRegistered()) {
         canLogin = true;
      } else {
         result.setStatus(0);
         result.setMessage("微信登录授权失败，版本过低，请升级微信版本！");
      }

      if (!canLogin) {
         if (callback != null) {
            callback.onAuthResult(result);
         }

      } else {
         if (!forceAuth) {
            LaunchConfig config = result.getLaunchConfig();
            // Reuse requires a launch config status of 1, which only a successful token exchange
            // or refresh sets.
            if (config.getStatus() == 1) {
               long now = System.currentTimeMillis();
               long timestamp = config.timestamp;
               int expiresIn = config.expiresIn;
               // timestamp is compared with currentTimeMillis, so it is in milliseconds while
               // expiresIn is in seconds. For example, expiresIn 7200 keeps the token usable for
               // 7,200,000 ms, two hours after it was stored.
               if (now - timestamp < (long)(expiresIn * 1000)) {
                  if (callback != null) {
                     callback.onAuthResult(result);
                  }
                  return;
               }

               // token saved less than 30 days ago: refresh it instead of asking again
               if (now - timestamp < 2592000000L) {
                  result.setStatus(0);
                  result.setMessage("正在更新微信登录信息...");
                  // RefreshLoginTask does all its work from its constructor, so creating it is
                  // enough. The return keeps sendAuthRequest from also running.
                  new RefreshLoginTask(result);
                  return;
               }
            }
         }

         // Reached when forceAuth is set, when no token is stored, or when the token is more than
         // 30 days old.
         this.sendAuthRequest();
      }
   }

   /**
    * Waits 100 ms on a new thread, then through UiRunner builds a userinfo-scope auth request
    * carrying a fresh state nonce, re-registers the app and sends it.
    */
   public final void sendAuthRequest() {
      Thread thread = new Thread(new Runnable() {
         public void run() {
            try {
                Thread.sleep(100L);
                UiRunner.execute(new Runnable() {
                   @Override
                   public void run() {
                       SendAuth.Req req = new SendAuth.Req();
                       req.scope = "snsapi_userinfo";
                       String state = newAuthState();
                       // Stored before sending so that onAuthResp accepts only a reply carrying
                       // this exact value.
                       WeChatHelper.this.authState = state;
                       req.state = state;
                       WeChatHelper.this.wxApi.registerApp(WeChatHelper.appId);
                       WeChatHelper.this.wxApi.sendReq(req);
                   }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
         }
      });
      thread.start();
   }

   /**
    * Same freshness test as startLogin but without the 30-day refresh window: true only while the
    * stored token is within expiresIn seconds of its timestamp.
    */
   public boolean isAuthValid() {
      AuthResult result = this.wxAuthResult;
      if (result != null) {
         LaunchConfig config = result.getLaunchConfig();
         if (config.getStatus() == 1) {
            long now = System.currentTimeMillis();
            long timestamp = config.timestamp;
            int expiresIn = config.expiresIn;
            if (now - timestamp < (long)(expiresIn * 1000)) {
               return true;
            }
         }
      }

      return false;
   }

   public AuthResult getValidAuthResult() {
      return this.isAuthValid() ? this.wxAuthResult : null;
   }

   /**
    * Returns the remote config JSON cached by saveWxConfig, or an empty string if nothing has been
    * saved.
    */
   public String readWxConfig(Context context) {
      SharedPreferences prefs = context.getSharedPreferences("libSocialPrefsFile", Context.MODE_PRIVATE);
      return prefs.getString("WeChatApi", "");
   }

   public void shareVideo(String videoUrl, final String reserved, final String title, final String description, final int scene, final Bitmap thumb, final WeChatHelper.ShareCallback callback) {
      // checkShareAvailable reports a failure to the callback itself. Only on success is the task
      // started on a new thread, and the caller returns at once.
      if (this.checkShareAvailable(callback)) {
         Thread thread = new Thread(new VideoShareTask(this, callback, videoUrl, title, description, scene, thumb));
         thread.start();
      }
   }

   public void shareWebpage(String url, String title, String description, int scene, Bitmap thumb, WeChatHelper.ShareCallback callback) {
      if (this.checkShareAvailable(callback)) {
         Thread thread = new Thread(new WebpageShareTask(this, callback, url, title, description, scene, thumb));
         thread.start();
      }
   }

   /**
    * Opens the named mini program at the given path in its release build. It runs synchronously on
    * the caller's thread and does not go through checkShareAvailable.
    */
   public void launchMiniProgram(String username, String diy_PATH) {
      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = username;
      req.path = diy_PATH;
      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
      wxApi.registerApp(appId);
      wxApi.sendReq(req);
   }

   /**
    * Looks for this app's id and key among the XML files in the wxids asset folder. It registers
    * with WeChat at once when a match is found, or otherwise after loadWxConfig succeeds. The
    * listener gets onRegistered(true) once, from whichever path registers first.
    */
   public void init(Context context1, final WeChatHelper.WxInitListener wxInitListener, boolean flag) {

      AdLogger.log("WeChatApi", " init ");
      // The API object uses the SdkCore context, while the assets are read through context1.
      wxApi = WXAPIFactory.createWXAPI(SdkCore.getInitializer().getContext(), null);
      boolean found = false;
      // Asset lookup is skipped once registered, so appId and appSecret keep their earlier values.
      if (!this.registered) {
         try {
            String package_name = Utils.get_package_name();
            String[] files = context1.getAssets().list("wxids");
            if (files != null && files.length > 0) {
               int count = files.length;
               found = false;
               for(int i = 0; i < count; ++i) {
                  String fileName = files[i];
                  // Only the first package, appid and appkey element of each file is read.
                  if (fileName.endsWith(".xml")) {
                     InputStream stream = context1.getAssets().open("wxids/" + fileName);
                     DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                     // Entity references are not expanded while parsing the asset XML.
                     factory.setExpandEntityReferences(false);
                     Document document = factory.newDocumentBuilder().parse(stream);
                     Element root = document.getDocumentElement();
                     if (root != null) {
                        Element packageElement = (Element)root.getElementsByTagName("package").item(0);
                        // The package match ignores case. The loop does not stop at a match, so if
                        // several files match, the last one parsed sets appId and appSecret.
                        if (packageElement != null && packageElement.getTextContent().equalsIgnoreCase(package_name)) {
                           Element appIdElement = (Element)root.getElementsByTagName("appid").item(0);
                           if (appIdElement != null) {
                              appId = appIdElement.getTextContent();
                              Element appKeyElement = (Element)root.getElementsByTagName("appkey").item(0);
                              if (appKeyElement != null) {
                                 appSecret = appKeyElement.getTextContent();
                              }
                              // found needs only appid; a missing appkey leaves appSecret
                              // unchanged.
                              found = true;
                           }
                        }
                     }
                  }
               }
            }
         } catch (IOException e) {
            // A read or parse error ends the scan. found keeps whatever earlier files set, and
            // init continues to the remote config.
            e.printStackTrace();
         } catch (ParserConfigurationException e) {
            e.printStackTrace();
         } catch (SAXException e) {
            e.printStackTrace();
         }
      }

      AdLogger.log("WeChatApi", " init    mIsInited = " + this.isInited);
      if (!this.isInited) {
         // With a local match, registration and isInited happen before the remote config arrives.
         if (found && this.registerWithWx()) {
            this.isInited = true;
            if (wxInitListener != null) {
               wxInitListener.onRegistered(true);
            }
         }

         // Captured so the callback does not register or notify a second time when the assets
         // already did.
         final boolean foundLocally = found;
         // The remote config is loaded even after a local match, so its values can replace appId
         // and the other statics.
         this.loadWxConfig(new WeChatHelper.InitCallback() {
            public void onInitDone(boolean done) {
               if (done) {
                  WeChatHelper.this.isInited = true;
                  if (!foundLocally && WeChatHelper.this.registerWithWx() && wxInitListener != null) {
                     wxInitListener.onRegistered(true);
                  }
               }

            }
         });
      } else if (wxInitListener != null) {
         // Already initialized, so the listener is simply told registration succeeded.
         wxInitListener.onRegistered(true);
      }

   }

   /**
    * Coordinates callers through wxInfoState. In state 2 the callback runs at once with true, and
    * in state 1 it is queued. Only the call that moves the state from 0 to 1 reads the cache and
    * starts the network fetch.
    */
   public void loadWxConfig(WeChatHelper.InitCallback callback) {
      AdLogger.log("WeChatApi", " initGetWXInfo ");
      boolean loaded;
      boolean doInit;
      synchronized (this) {
         int state = this.wxInfoState;
         loaded = false;
         doInit = true;
         if (state == 2) {
            callback.onInitDone(true);
            doInit = false;
         } else if (state == 1) {
            initCallbacks.add(callback);
            doInit = false;
         } else if (state == 0) {
            this.wxInfoState = 1;
            initCallbacks.add(callback);
         } else {
            doInit = false;
         }
      }
      AdLogger.log("WeChatApi", " initGetWXInfo  doInit = " + doInit + " , mGetWXInfo = " + this.wxInfoState);
      if (doInit) {
         // The cached JSON is applied synchronously first. If it is accepted, applyConfigJson sets
         // state 2 and flushes the queued callbacks with true before any network reply arrives.
         String savedConfig = readWxConfig(SdkCore.getInitializer().getContext());
         if (savedConfig != null && savedConfig.length() > 0) {
            Log.d("WeChatApi", "read success");
            loaded = applyConfigJson(savedConfig);
         }
         // The project, device and package identifiers are joined into one query string and
         // URL-encoded as a single value.
         final String params = "pid=" + Utils.get_prjid() + "&lsn=" + Utils.get_lsn() + "&imsi=" + Utils.get_imsi()
                 + "&chlid=" + Utils.get_mmid() + "&appid=" + Utils.get_appid() + "&imei=" + Utils.get_imei()
                 + "&package=" + Utils.get_package_name();
         final boolean loadedFromCache = loaded;
         new Thread() {
            @Override
            public void run() {
               String url = "https://cfg.appconfig.example/getWxApp/v2?value=" + UrlCodec.encode(params);
               Log.d("WeChatApi", url);
               final String response = new HttpClient().get(url).execute();
               if (response != null && response.length() != 0) {
                  // A fresh response is applied only when the cache was not accepted. When the
                  // cache was used, the response is only saved, so it takes effect on the next
                  // load.
                  if (!loadedFromCache) {
                     WeChatHelper.this.applyConfigJson(response);
                  }
                  // The cache write is posted through MainThreads rather than done on this thread.
                  MainThreads.post(new Runnable() {
                     @Override
                     public void run() {
                        WeChatHelper.this.saveWxConfig(SdkCore.getInitializer().getContext(), response);
                     }
                  });
               }
               final List<WeChatHelper.InitCallback> pending;
               synchronized (WeChatHelper.this) {
                  // State 2 means applyConfigJson has already delivered true to the queue, so
                  // nothing is left to report.
                  if (WeChatHelper.this.wxInfoState == 2) {
                     return;
                  }
                  // Otherwise the fetch counts as failed. The state returns to 0 so a later call
                  // can retry, and a snapshot of the queue taken under the lock is told false.
                  WeChatHelper.this.wxInfoState = 0;
                  pending = new ArrayList<>(initCallbacks);
                  initCallbacks.clear();
               }
               UiRunner.execute(new Runnable() {
                  @Override
                  public void run() {
                     for (WeChatHelper.InitCallback pendingCallback : pending) {
                        if (pendingCallback != null) {
                           pendingCallback.onInitDone(false);
                        }
                     }
                  }
               });
            }
         }.start();
      }
   }

   /**
    * Maps the share reply's errCode to a status: 0 gives 1 (success), -2 gives 2 (cancelled), and
    * -4 or any other code gives 0. The result goes to the callback of the last share, if there is
    * one.
    */
   public void onShareResp(BaseResp resp) {
      ShareResult result = new ShareResult();
      result.setStatus(0);
      String message;
      switch(resp.errCode) {
      case -4:
         result.setStatus(0);
         message = "分享被拒绝";
         break;
      case -2:
         result.setStatus(2);
         message = "分享取消";
         break;
      case 0:
         result.setStatus(1);
         message = "分享成功";
         break;
      default:
         result.setStatus(0);
         message = "分享失败";
      }

      result.setMessage(message);
      WeChatHelper.ShareCallback callback = this.shareCallback;
      if (callback != null) {
         callback.onShareResult(result);
      }

   }

   public void shareImage(String title, final String description, final int scene, final Bitmap image, final WeChatHelper.ShareCallback callback) {
      if (this.checkShareAvailable(callback)) {
         Thread thread = new Thread(new ImageShareTask(this, callback, image, title, description, scene));
         thread.start();
      }
   }

   /**
    * Ignored when no authCallback is pending, and a reply that is not a SendAuth.Resp fails at
    * once. Only errCode 0 with a matching state nonce continues to the token exchange; every other
    * outcome calls authCallback directly.
    */
   public void onAuthResp(BaseResp resp) {
      if (this.authCallback == null) {
         return;
      }
      AuthResult result = new AuthResult();
      AdStatsReporter authResp = result.getResp();
      if (!(resp instanceof SendAuth.Resp)) {
         authResp.setStatus(0);
         result.setStatus(0);
         result.setMessage("授权登录发生错误");
         this.authCallback.onAuthResult(result);
         return;
      }

      SendAuth.Resp sendAuthResp = (SendAuth.Resp)resp;
      if (!TextUtils.isEmpty(sendAuthResp.code)) {
         Log.d("WeChatApi", "resp token received");
         // The authorization code is copied only when it is non-empty.
         authResp.code = sendAuthResp.code;
      }

      authResp.state = sendAuthResp.state;
      authResp.url = sendAuthResp.url;
      authResp.lang = sendAuthResp.lang;
      authResp.country = sendAuthResp.country;
      switch(resp.errCode) {
      case -2:
         authResp.setStatus(2);
         result.setStatus(2);
         result.setMessage("授权登录取消");
         this.authCallback.onAuthResult(result);
         break;
      case 0:
         // The nonce is cleared before the comparison, so a given state value is accepted at most
         // once. A missing nonce or a mismatch fails the login.
         String expectedState = this.authState;
         this.authState = null;
         if (expectedState == null || !expectedState.equals(sendAuthResp.state)) {
            authResp.setStatus(0);
            result.setStatus(0);
            result.setMessage("授权登录失败");
            this.authCallback.onAuthResult(result);
            break;
         }
         // The reply is marked 1, but the overall result stays 0 until AuthTokenTask obtains a
         // token.
         authResp.setStatus(1);
         result.setStatus(0);
         result.setMessage("授权登录成功，加载微信用户参数");
         // executeOnExecutor exists from API level 11 and runs the task on the shared thread pool;
         // older systems use plain execute.
         if (Build.VERSION.SDK_INT >= 11) {
            new WeChatHelper.AuthTokenTask(result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
         } else {
            new WeChatHelper.AuthTokenTask(result).execute();
         }
         break;
      default:
         authResp.setStatus(0);
         result.setStatus(0);
         result.setMessage("授权登录失败");
         this.authCallback.onAuthResult(result);
         break;
      }
   }

   /**
    * Wraps the media object with title, description and an optional thumbnail and sends it to the
    * given scene. The thumbnail is compressed into thumbData and then recycled, so callers cannot
    * use that bitmap afterwards. A null or already recycled bitmap is sent without thumbData.
    */
   public final void sendMediaMessage(String title, String description, int scene, Bitmap thumb, WXMediaMessage.IMediaObject mediaObject) {
      WXMediaMessage message = new WXMediaMessage(mediaObject);
      message.title = title;
      message.description = description;
      if (thumb != null && !thumb.isRecycled()) {
         message.thumbData = ImageUtil.compress(ImageUtil.toBytes(thumb), true);
         Log.d("WeChatApi", "msg.thumbData.length = " + message.thumbData.length);
         thumb.recycle();
      }

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.message = message;
      req.scene = scene;
      // The transaction id is the media type, an underscore and the current milliseconds, or just
      // the milliseconds when there is no media object.
      req.transaction = mediaObject == null ? String.valueOf(System.currentTimeMillis()) : mediaObject.type() + "_" + System.currentTimeMillis();
      wxApi.registerApp(appId);
      wxApi.sendReq(req);
   }

   public void shareText(String title, final String content, final int scene, final WeChatHelper.ShareCallback callback) {
      if (this.checkShareAvailable(callback)) {
         Thread thread = new Thread(new TextShareTask(this, callback, content, title, scene));
         thread.start();
      }
   }

   public AdSdk getUserInfo() {
      return this.thirdPartyUserInfo;
   }

   public String getAppId() {
      return appId;
   }

   public void shareEmoji(String title, final String description, final int scene, String emojiPath, final Bitmap thumb, ShareCallback callback) {
      if (this.checkShareAvailable(callback)) {
         Thread thread = new Thread(new EmojiShareTask(this, callback, emojiPath, title, description, scene, thumb));
         thread.start();
      }
   }

   /**
    * Accepts the JSON when resultCode is "0". The five values and state 2 are stored together
    * under the lock only when all keys are present, and then queued init callbacks get true
    * through UiRunner. The return value reflects only resultCode, so a result of 0 with a missing
    * key still returns true without changing anything.
    */
   public final boolean applyConfigJson(String json) {
      Map config = JsonUtil.parse(json);
      if (config == null) {
         return false;
      } else {
         String resultCode = (String)config.get("resultCode");
         if (resultCode != null && Integer.parseInt(resultCode) == 0) {
            String newAppId = (String)config.get("appid");
            String newMchId = (String)config.get("mchid");
            String newApiKey = (String)config.get("apikey");
            String newAppSecret = (String)config.get("appsecret");
            String newNotifyUrl = (String)config.get("notifyurl");
            if (newAppId != null && newMchId != null && newApiKey != null && newAppSecret != null && newNotifyUrl != null) {
               synchronized(this) {
                  appId = newAppId;
                  mchId = newMchId;
                  apiKey = newApiKey;
                  appSecret = newAppSecret;
                  notifyUrl = newNotifyUrl;
                  this.wxInfoState = 2;
               }

               UiRunner.execute(new Runnable() {
                  public void run() {
                     Iterator iterator = initCallbacks.iterator();

                     while(iterator.hasNext()) {
                        WeChatHelper.InitCallback callback = (WeChatHelper.InitCallback)iterator.next();
                        if (callback != null) {
                           callback.onInitDone(true);
                        }

                        iterator.remove();
                     }

                  }
               });
            }

            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Checks, in order, that the helper is initialized, WeChat is installed and the shared instance
    * is registered. The first failure sends the callback a status-0 result with its message and
    * returns false; success reports nothing here.
    */
   public final boolean checkShareAvailable(WeChatHelper.ShareCallback callback) {
      ShareResult result = new ShareResult();
      result.setStatus(0);
      String message;
      if (!this.isInited) {
         message = "微信分享失败，尚未初始化完成，请稍后再试！";
      } else if (!getInstance().isWxInstalled()) {
         message = "微信尚未安装，无法分享！";
      } else if (getInstance().isRegistered()) {
         message = null;
      } else {
         message = "微信版本过低，无法分享，请升级微信版本！";
      }

      boolean available;
      if (message == null) {
         available = true;
      } else {
         result.setMessage(message);
         available = false;
      }

      if (!available && callback != null) {
         callback.onShareResult(result);
      }

      return available;
   }

   /**
    * Stores the raw config JSON under the same file and key that readWxConfig reads; apply writes
    * asynchronously.
    */
   public void saveWxConfig(Context context, String config) {
      SharedPreferences prefs = context.getSharedPreferences("libSocialPrefsFile", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("WeChatApi", config);
      editor.apply();
   }

   /**
    * Registers appId with the API only on the first call, then marks the helper registered; it
    * always returns true.
    */
   public boolean registerWithWx() {

      AdLogger.log("WeChatApi", " initWXInfo ");
      if (!this.registered) {
         this.wxApi.registerApp(appId);
      }

      this.registered = true;

      return true;
   }

   /**
    * Returns false before registration without asking the API.
    */
   public boolean isWxInstalled() {
      return !this.registered ? false : this.wxApi.isWXAppInstalled();
   }

   public void shareMiniProgram(String webpageUrl, String userName, String path, String title, String description, int scene, Bitmap thumb, WeChatHelper.ShareCallback callback) {
      if (this.checkShareAvailable(callback)) {
         Thread thread = new Thread(new MiniProgramShareTask(this, callback, webpageUrl, userName, path, title, description, scene, thumb));
         thread.start();
      }
   }

    /**
     * Exchanges the authorization code from onAuthResp for an access token. A progress dialog is
     * shown before the request and dismissed afterwards, and authCallback then always receives the
     * result, successful or not.
     */
    public class AuthTokenTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        public AuthResult authResult = null;

        public AuthTokenTask(AuthResult result) {
            this.authResult = result;
        }

        public Void doInBackground(Void... params) {
            AdStatsReporter resp = this.authResult.getResp();
            LaunchConfig config = this.authResult.getLaunchConfig();
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", new Object[]{appId, appSecret, resp.code});
            Log.d("WeChatApi", "get access token");
            String response = (new HttpClient()).get(url).execute();
            if (response != null && response.length() != 0) {
                // parseResponse fills the launch config. Only ERR_OK sets status 1 and stores the
                // result as wxAuthResult, so a failed exchange leaves any earlier stored auth in
                // place.
                config.parseResponse(response);
                if (config.resultCode == LaunchConfig.ResultCode.ERR_OK) {
                    Log.d("WeChatApi", "onPostExecute, access token received");
                    config.setStatus(1);
                    this.authResult.setStatus(1);
                    this.authResult.setMessage("登录微信成功");
                    WeChatHelper.this.wxAuthResult = this.authResult;
                } else {
                    config.setStatus(0);
                    this.authResult.setStatus(0);
                    this.authResult.setMessage("登录微信失败，原因" + config.resultCode.name());
                }

            } else {
                // A missing or empty response is recorded as ERR_HTTP.
                config.resultCode = LaunchConfig.ResultCode.ERR_HTTP;
                config.setStatus(0);
                this.authResult.setStatus(0);
                this.authResult.setMessage("登录微信失败，获取授权信息错误");
            }
            return null;
        }

        public void onPostExecute(Void result) {
            if(this.progressDialog != null) {
                this.progressDialog.dismiss();
            }

            WeChatHelper.this.authCallback.onAuthResult(this.authResult);

        }

        public void onPreExecute() {
            this.progressDialog = ProgressDialog.show(SdkCore.getInitializer().getContext(), "提示", "正在登录中...");
        }
    }

   public interface WxInitListener {
      void onRegistered(boolean registered);
   }

   /**
    * done is true when the config was applied and false when the fetch ended without it.
    */
   public interface InitCallback {
      void onInitDone(boolean done);
   }

   public interface AuthCallback {
      void onAuthResult(AuthResult result);
   }

   public interface UserInfoCallback {
      void onUserInfo(AdSdk userInfo);
   }

   public interface ShareCallback {
      void onShareResult(ShareResult result);
   }

   /**
    * Handles a token that has expired but is under 30 days old. The constructor shows a progress
    * dialog through UiRunner and refreshes on a new thread. It then dismisses the dialog and
    * either reports success to authCallback or falls back to a new login.
    */
   public class RefreshLoginTask {
      public ProgressDialog progressDialog;
      public AuthResult authResult = null;

      public RefreshLoginTask(AuthResult result) {
         this.authResult = result;
         UiRunner.execute(new Runnable() {
            public void run() {
               progressDialog = ProgressDialog.show(SdkCore.getInitializer().getContext(), "提示", "正在更新微信登录信息...");
            }
         });
         (new Thread() {
            public void run() {
               refreshAccessToken();
               UiRunner.execute(new Runnable() {
                  public void run() {
                     if(progressDialog != null) {
                        progressDialog.dismiss();
                     }

                     if(authResult.getStatus() == 1) {
                        WeChatHelper.this.authCallback.onAuthResult(authResult);
                     } else {
                        // A failed refresh leaves the config status at 0. When this result is the
                        // stored one, the repeated startLogin therefore skips reuse and refresh
                        // and sends a fresh auth request.
                        WeChatHelper.this.requestLogin(WeChatHelper.this.authCallback);
                     }

                  }
               });
            }
         }).start();
      }

      /**
       * Calls the refresh endpoint with appId and the stored refresh token. Status handling
       * matches AuthTokenTask, and only success replaces wxAuthResult.
       */
      public void refreshAccessToken() {
         LaunchConfig config = this.authResult.getLaunchConfig();
         String refreshToken = config.refreshToken;
         String url = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&refresh_token=%s&grant_type=refresh_token", new Object[]{WeChatHelper.appId, refreshToken});
         Log.d("WeChatApi", "refresh access token");
         String response = (new HttpClient()).get(url).execute();
         if (response != null && response.length() != 0) {
            config.parseResponse(response);
            if (config.resultCode == LaunchConfig.ResultCode.ERR_OK) {
               Log.d("WeChatApi", "onPostExecute, access token received");
               config.setStatus(1);
               this.authResult.setStatus(1);
               this.authResult.setMessage("登录微信成功");
               WeChatHelper.this.wxAuthResult = this.authResult;
            } else {
               config.setStatus(0);
               this.authResult.setStatus(0);
               this.authResult.setMessage("登录微信失败，原因" + config.resultCode.name());
            }
         } else {
            config.resultCode = LaunchConfig.ResultCode.ERR_HTTP;
            config.setStatus(0);
            this.authResult.setStatus(0);
            this.authResult.setMessage("登录微信失败，更新微信参数错误");
         }

      }
   }
}
