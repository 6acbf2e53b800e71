/*
 * Holds one native ad's creative data, click action and report endpoints, and drives its
 * lifecycle. bindView attaches the ad to a container, fires the show callback and show report once
 * when the container is first visibly attached, and posts the click handler. onAdClick sends the
 * click report and the track report once, then dispatches on actionType: install or open an app,
 * open a market page, a WeChat mini program, a web page, a deep link or a lucky-draw page.
 * loadVideoAd downloads and prepares the video and caches its outcome in videoReady and
 * showReportUrl, so a listener set later through setAdStateListener still hears it. release
 * destroys the media view, unregisters the install callback and drops URLs and listeners.
 */
package app.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.libVigame.draw.WbLuckyDrawWeb;
import com.qapp.appunion.sdk.newapi.MediaView;
import com.qapp.appunion.sdk.newapi.icon.IconDrawActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vimedia.core.kinetic.common.param.Utils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import app.ad.sdk.core.AdLauncher;
import app.ad.sdk.core.AdResources;
import ads.sdk.core.common.PackageUtils;
import ads.sdk.core.common.UrlEncoder;

import org.json.JSONObject;

import app.ui.web.VideoActivity;
import social.wechat.WeChatHelper;

/**
 * 原生广告（视频、图文和插屏）
 */
public class NativeAd implements Serializable {

    public  String logTag = "VigameNativeAd";
    public  String adUrl;
    public  Context context;
    public  String videoUrl;
    public  Bitmap icon;
    public List<String> urlList;
    public  String packageName;
    public  String marketPackage;
    public  String downloadUrl;
    public  String reportUrl;
    public  String deepLink;
    public  String clickTrackUrl;
    public  String backupUrl;
    public  String adType;
    public MediaView mediaView;
    public boolean videoReady = false; // 视频是否已准备完成
    public  boolean firstShow = true;
    public AdLoader.InteractionListener clickListener;
    public ViewGroup rootView;
    public WebView webView;
    public String placementId;
    /**
     * Holds the last video download error message rather than a URL; setAdStateListener replays it
     * as onVideoLoadFailed when it is non-null.
     */
    public String showReportUrl = null;
    /**
     * Selects the click behaviour in onAdClick; only values 1 to 8 do anything, and any other
     * value makes a click report-only.
     */
    public int actionType ;
    /**
     * Counts clicks while an app download for actionType 1 runs; only the step from 0 to 1 starts
     * a download, and onInstalled, onUninstalled and onError reset it to 0.
     */
    public int downloadCount = 0;
    public String adId ;
    /**
     * Set by setTrackUrlAlt and reported once on the first click; setTrackUrl writes clickTrackUrl
     * instead, which is only read back through getClickTrackUrl.
     */
    public String trackUrl;
    /**
     * Endpoint that buildShowUrl appends the query to; reportUrl plays the same role for clicks.
     */
    public String baseUrl;
    public String iconUrl;
    public String title;
    public String desc;
    public String buttonText;
    public AdLoader.VideoListener adStateListener;
    public AdLoader.DownloadListener statusListener;
    /**
     * Callback handed back by onInstalled, kept so release can unregister it from
     * VideoDownloadManager under adId.
     */
    public VideoDownloadManager.DownloadCallback downloadListener;
    public boolean clickReportPending = true; // 防止重复上报点击

    public NativeAd(Context context) {
        this.context = context;
    }


    /**
     * Returns backupUrl, the same value used as the last material fallback in buildShowUrl and
     * buildClickUrl.
     */
    public String getReportAdId() {
        return backupUrl;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel: at density 2.75, dp(28) gives 77.0 +
     * 0.5 = 77.5, which truncates to 77.
     */
    public final int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    // 依次尝试各应用市场，均未成功时打开网页
    public final void checkMarketUrl(String url, String marketPackage) {
        // marketPackage is parsed as a JSON object mapping each market's package name to the app
        // id to show there, such as {"pkgA":"id1","pkgB":"id2"}; entries are tried in iteration
        // order and the first market that opens ends the method.
        if (!TextUtils.isEmpty(marketPackage)) {
            try {
                marketPackage.replace("'", "\"");
                JSONObject jsonObject = new JSONObject(marketPackage);
                Iterator<String> keys = jsonObject.keys();
                
                while (keys.hasNext()) {
                    String packageName = keys.next();
                    String id = jsonObject.getString(packageName);
                    // The key is never null here, so isHandleMarket does not short-circuit, and
                    // each market gets a real launch attempt.
                    if (openMarket(id, packageName, true)) {
                        return; // 成功跳转后退出
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Reached when marketPackage is empty, when it fails to parse as JSON, or when no listed
        // market opened; the page at url is shown instead.
        loadFallbackUrl(url);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
    public void  setDownloadUrl(String downloadUrl){
        this.downloadUrl = downloadUrl;
    }

    public void setActionType(int actionType){
        // Type 7 is the lucky-draw action in onAdClick; showCloseHint is called before the value
        // is stored.
        if (actionType == 7){
            showCloseHint();
        }
        this.actionType = actionType;
    }

    public void setReportUrl(String reportUrl){
        this.reportUrl = reportUrl;
    }
    public void setPackageName(String packageName){
        this.packageName = packageName;
    }
    public String getAdUrl() {
        return adUrl;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }


    //启动微信小程序
    public void launchMiniProgram(String appId, String originalId) {
        // Both ids are required; each missing one only logs and returns, so a click with a bad
        // configuration does nothing visible.
        if (TextUtils.isEmpty(appId)) {
            Log.i(logTag, "小程序的appId为空");
            return;
        }
        if (TextUtils.isEmpty(originalId)) {
            Log.i(logTag, "小程序的原始Id为空");
            return;
        }
        try{
            // Probes for the WeChat SDK class first, so an app built without the SDK returns here
            // instead of failing with a class-loading error at createWXAPI.
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
        }catch (Exception e){
            Log.i(logTag,"无法打开小程序，没有携带微信启动小程序的代码");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        // Always opens the release build of the mini program named by its original id.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public void setTrackUrl(String trackUrl){
        this.clickTrackUrl = trackUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void openAppByPackage(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Null and the host app's own package are ignored, so an ad cannot relaunch the app that
        // shows it.
        if (packageName==null||packageName.equals(context.getPackageName()))
            return;
        Intent appIntent =  packageManager.getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if(!(context instanceof Activity)){
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(appIntent);
        } else {
            // A null launch intent also covers installed packages that have no launcher activity.
            Log.i("VigameNativeAd","App is not installed");
        }
    }

    public void setStatusListener(AdLoader.DownloadListener statusListener) {
        this.statusListener = statusListener;
    }
    public List<String> getUrlList() {
        return urlList;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }


    public final boolean openMarket(String idOrUrl, String marketPackage, boolean isHandleMarket) {
        Uri uri = Uri.parse("market://details?id=" + idOrUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // checkMarketUrl passes true and case 4 passes false, which is the only difference between
        // the two callers.
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
        } else if (isHandleMarket) {
            return false;
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {}
        return false;
    }
    public final void openDrawOrActivity(){
        // 存在GameManager时打开抽奖网页，否则打开IconDrawActivity
        try {
            // The presence of the GameManager class picks the in-game draw web page. Any
            // exception, including one thrown by WbLuckyDrawWeb itself, falls through to
            // IconDrawActivity.
            Class.forName("com.vimedia.game.GameManager");
            WbLuckyDrawWeb.getInstance(context, deepLink).openDrawWeb();
        }catch (Exception e){
            Intent intent = new Intent(context, IconDrawActivity.class);
            // Uses rootView, so bindView must have run first; the container's hash code is passed
            // as a string to identify the ad view.
            intent.putExtra("hashCode", String.valueOf(rootView.hashCode()));
            intent.putExtra("openUrl", deepLink);
            if(!(context instanceof Activity)){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }
    public final void showCloseHint(){
    }
    public void setMarketPackage(String marketPackage) {
        this.marketPackage = marketPackage;
    }
    /**
     * Replays state the video load already reached before a listener existed: onVideoLoaded if
     * prepared, then onVideoLoadFailed if a download error was cached. Both can fire in that
     * order.
     */
    public void setAdStateListener(AdLoader.VideoListener adStateListener) {
        this.adStateListener = adStateListener;
        if (videoReady){
            adStateListener.onVideoLoaded();
        }
        if (showReportUrl != null){
            this.adStateListener.onVideoLoadFailed(showReportUrl);
        }
    }

    /**
     * Shows url in a full-screen WebView with a top-right close button. Video and plaqueVideo ads
     * overlay it on rootView. Every other type hands the layout to AdLauncher.launch and starts
     * VideoActivity. adType must be non-null, and the video types also need bindView to have set
     * rootView.
     */
    public final void loadFallbackUrl(String url){
        webView = createWebView();
        webView.loadUrl(url);
        FrameLayout frameLayout = new FrameLayout(context);
        if (webView!=null){
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent!=null)
                parent.removeView(webView);
            frameLayout.addView(webView,new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView videoClose = new ImageView(context);
        videoClose.setImageResource(AdResources.vigame_video_close);
        // At density 2.75 the close button is dp(28) = 77 px square, inset dp(20) = 55 px from the
        // top and dp(10) = 28 px from the right.
        int closeSize = dp( 28);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.topMargin = dp( 20);
        closeParams.rightMargin = dp(  10);
        frameLayout.addView(videoClose, closeParams);
        if (adType.equals("plaqueVideo")||adType.equals("video")) {
            rootView.setBackgroundColor(Color.WHITE);
            rootView.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            AdLauncher.launch(frameLayout);
            Intent intent = new Intent(context, VideoActivity.class);
            if(!(context instanceof Activity)){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // Closing removes the layout from whichever parent holds it. Non-video types also call
        // AdLauncher.close so the host activity started above goes away.
        videoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) frameLayout.getParent();
                if (parent != null) {
                    parent.removeView(frameLayout);
                }
                if (adType.equals("plaqueVideo")||adType.equals("video")){

                } else {
                    AdLauncher.close(context);
                }
            }
        });
    }
    /**
     * Any exception, such as a null deepLink failing to parse or no activity handling the URI,
     * falls back to showing adUrl in the WebView.
     */
    public final void openDeepLink(){
        try {
            Log.i(logTag,"deepLink:"+deepLink);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(deepLink);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            loadFallbackUrl(adUrl);
        }
    }

    public void loadVideoAd() {
        // An empty videoUrl is reported to the listener as a load failure with a fixed message.
        if (TextUtils.isEmpty(videoUrl)) {
            if (adStateListener!=null){
                adStateListener.onVideoLoadFailed("视频下载地址为空");
            }
        }
        // The MediaView is created before the download starts, so getMediaView returns it while
        // loading. The callbacks check it for null because release may clear it first.
        mediaView = new MediaView(context);
        // Type 0 marks a video download, where onAdClick passes 1 for app installs keyed by adId.
        VideoDownloadManager.getInstance().download(context, videoUrl, 0, new VideoDownloadManager.DownloadCallback() {
            @Override
            public void onFinish(String path,VideoDownloadManager.DownloadCallback callback) {
                Log.i(logTag, "Video download finish");
                if (mediaView !=null){
                    mediaView.prepare(path, new VideoPlayCallback() {

                        @Override
                        public void onPrepared() {
                            // Set before notifying, so a listener attached later through
                            // setAdStateListener still gets onVideoLoaded, and onError can tell a
                            // play error from a prepare error.
                            videoReady = true;
                            Log.i(logTag, "Video prepared");
                            if (adStateListener!=null) {
                                adStateListener.onVideoLoaded();
                            }
                        }

                        @Override
                        public void onStart() {
                            if (adStateListener!=null)
                                adStateListener.onVideoPlayStart();
                        }

                        @Override
                        public void onReady() {
                            // onReady is forwarded as play-finish. For types other than video and
                            // plaqueVideo, startVideo is called again on the same view.
                            if (adStateListener!=null)
                                adStateListener.onVideoPlayFinish();
                            if (!adType.equals("plaqueVideo")&&!adType.equals("video"))
                                if (mediaView != null) {
                                    mediaView.startVideo();
                                }
                        }

                        @Override
                        public void onError(String error) {
                            if (mediaView!=null){
                                mediaView.destroy();
                            }
                            if (adStateListener!=null){
                                // Once prepared, an error is a play error. Before that, it is a
                                // load failure, and the download task and this callback for
                                // videoUrl are removed from VideoDownloadManager.
                                if (videoReady){
                                    adStateListener.onVideoPlayError(error);
                                    Log.i(logTag,"Video play error,errorMsg:"+error);
                                }else {
                                    adStateListener.onVideoLoadFailed(error);
                                    VideoDownloadManager.getInstance().removeTask(videoUrl);
                                    VideoDownloadManager.getInstance().removeListener(videoUrl, callback);
                                    Log.i(logTag, "Video prepare failed,errorMsg:"+error);
                                }
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            if (adStateListener!=null) {
                                adStateListener.onVideoPause();
                            }
                        }
                    }, adType);
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(String errorMsg) {
                // Cached so setAdStateListener can report the failure to a listener attached after
                // the download already failed.
                showReportUrl = errorMsg;
                if (adStateListener != null) {
                    adStateListener.onVideoLoadFailed(errorMsg);
                }
            }
        });
    }

    /**
     * 绑定原生广告视图
     *
     * @param adContainer 要绑定的视图
     * @param clickListener 广告展示与点击监听
     */
    public void bindView(ViewGroup adContainer, AdLoader.InteractionListener clickListener){
        rootView = adContainer;
        this.clickListener = clickListener;
        View.OnAttachStateChangeListener showReport = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // isShown requires the container and all its ancestors to be visible. firstShow
                // limits onShow and reportShow to one call per instance, even across repeated
                // attaches.
                if (adContainer.isShown()&&firstShow){
                    NativeAd.this.clickListener.onShow();
                    firstShow = false;
                    reportShow();
                }else {
                    Log.i(logTag, "rootView is not visible");
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        adContainer.addOnAttachStateChangeListener(showReport);
        // A container bound while already on screen (a renderer binding from its parent's attach) shows now.
        if (adContainer.isAttachedToWindow()) {
            showReport.onViewAttachedToWindow(adContainer);
        }

        // Install progress for adId is routed to statusListener. At 100, downloadUrl is replaced
        // with a display label and onDownloadFinish fires instead of a progress update.
        VideoDownloadManager.getInstance().registerProgressListener(adId, new VideoDownloadManager.InstallProgressCallback() {
            @Override
            public void onProgress(int progress) {
                if (statusListener != null) {
                    if (progress == 100){
                        downloadUrl = "点击安装";
                        statusListener.onDownloadFinish();
                    }else {
                        statusListener.onProgress(progress);
                    }
                }
            }
        });
        // Posted, so the click listener is set on a later pass of the container's message queue
        // rather than during binding.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                bindClickListener(adContainer);
            }
        });
    }
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
    public void reportShow(){
        ReportManager.getInstance().report(context, buildShowUrl(), new ReportManager.ReportCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Log.i(logTag, "report show failed,"+errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                Log.i(logTag, "Report show success,data:"+data);
            }
        });
    }
    public Bitmap getIcon() {
        return icon;
    }

    public MediaView getMediaView() {
        return this.mediaView;
    }

    /**
     * The source parameter takes the first non-empty value among the first urlList entry, videoUrl
     * and backupUrl, URL-encoded, or empty if all are missing. With an empty urlList and a set
     * videoUrl, source is the encoded videoUrl. A null baseUrl or placementId appears as the text
     * null, and an exception returns an empty string.
     */
    public final String buildShowUrl() {
        String pid= Utils.get_prjid();
        String url = "";
        try {
            String material="";
            if (urlList != null && !urlList.isEmpty() && !TextUtils.isEmpty(urlList.get(0))){
                material = UrlEncoder.encode(urlList.get(0));
            }else if (!TextUtils.isEmpty(videoUrl)){
                material = UrlEncoder.encode(videoUrl);
            }else if (!TextUtils.isEmpty(backupUrl)){
                material = UrlEncoder.encode(backupUrl);
            }
            // The millisecond timestamp makes each request URL distinct.
            url = baseUrl + "?id=" + placementId + "&pid=" + pid + "&t=" + System.currentTimeMillis() + "&source=" + material;
        }catch (Exception ignored){
        }
        return url;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setTrackUrlAlt(String trackUrlAlt) {
        this.trackUrl = trackUrlAlt;
    }

    /**
     * Same material choice and query as buildShowUrl, but built on reportUrl for the click report.
     */
    public final String buildClickUrl() {
        String pid = Utils.get_prjid();
        String appendUrl = "";
        try {
            String material="";
            if (urlList != null && !urlList.isEmpty() && !TextUtils.isEmpty(urlList.get(0))){
                material = UrlEncoder.encode(urlList.get(0));
            }else if (!TextUtils.isEmpty(videoUrl)){
                material = UrlEncoder.encode(videoUrl);
            }else if (!TextUtils.isEmpty(backupUrl)){
                material = UrlEncoder.encode(backupUrl);
            }
            appendUrl = reportUrl + "?id=" + placementId + "&pid=" + pid + "&t=" + System.currentTimeMillis() + "&source=" + material;
        }catch (Exception ignored){
        }
        return appendUrl;
    }

    /**
     * Configures a WebView for ad landing pages: JavaScript, DOM storage, wide viewport with
     * overview zoom, and mixed content on API 21 and above.
     */
    public final WebView createWebView() {
        WebView novelWebView = new WebView(context);
        WebSettings webSettings = novelWebView.getSettings();
        novelWebView.setVerticalScrollBarEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true); // 允许加载本地文件
        webSettings.setAppCacheEnabled(true); // 允许本地缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        novelWebView.setWebViewClient(new WebViewClient() {
            @Override 
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such pages never render.
                handler.cancel();
            }

            @Override 
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(logTag, "shouldOverrideUrlLoading url:"+url);
                // Non-http schemes go to the system as a browsable VIEW intent. Clearing component
                // and selector leaves resolution to the URI alone. If no app handles it, WebView's
                // default decides. An empty URL returns false, so WebView loads it itself.
                if (!TextUtils.isEmpty(url)){
                    if (!url.startsWith("http")){
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            return true;
                        }catch (Exception e){
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }else{
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return false;
            }
        });
        return novelWebView;
    }
    public void reportTrack(String trackUrl){
        // Empty or null track URLs are skipped without a request.
        if (!TextUtils.isEmpty(trackUrl)){

            Log.e(logTag, "url:" + trackUrl);
            ReportManager.getInstance().report(context, trackUrl, new ReportManager.ReportCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    Log.i(logTag,  "report track failed,"+errorMsg);
                }

                @Override
                public void onSuccess(String data) {
                    Log.i(logTag,  "Report track success,data:"+data);
                }
            });
        }
    }
    /**
     * Destroys the media view and unregisters the install callback before nulling the URLs, icon
     * and listeners that load, show and click paths read.
     */
    public void release(){
        if (mediaView != null) {
            mediaView.destroy();
            mediaView = null;
        }
        if(downloadListener != null) {
            VideoDownloadManager.getInstance().removeListener(adId, downloadListener);
        }

        clickTrackUrl = null;
        adUrl = null ;
        backupUrl = null;
        icon = null;
        downloadUrl = null;
        urlList = null ;
        packageName = null;
        videoUrl = null;
        adStateListener = null;
        mediaView = null;
        adId = null;
        deepLink = null;
        webView = null;
        statusListener = null;
    }
    public final void onAdClick() {
        // The listener hears every click, while the reports below go out only on the first one.
        if (clickListener != null) {
            clickListener.onClick();
        }
        // The flag is cleared before reporting, so a second click never repeats the click or track
        // report, even if the first report fails.
        if (clickReportPending){
            clickReportPending = false;
            ReportManager.getInstance().report(context, buildClickUrl(), new ReportManager.ReportCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    Log.i(logTag, "Report click fail,errorMsg="+errorMsg);
                }

                @Override
                public void onSuccess(String data) {
                    Log.i(logTag, "Report click success,data:"+data);
                }
            });
            reportTrack(trackUrl);
        }
        switch (actionType) {
            case 1:
                // Installed apps are opened directly. Otherwise the first click starts the
                // download and later clicks show a downloading toast until a reset. onFailed does
                // not reset the counter, so after a pause clicks keep showing the toast.
                if (PackageUtils.isInstalled(context,packageName)){
                    openAppByPackage(packageName);
                    return;
                }
                if (++downloadCount == 1) {
                    if (statusListener != null) {
                        statusListener.onDownloadStart();
                    }
                    // The app download is keyed by adId with type 1; its progress goes to
                    // statusListener.
                    VideoDownloadManager.getInstance().download(context, adId, 1,new VideoDownloadManager.InstallCallback() {
                        @Override
                        public void onProgress(int progress) {
                            if (statusListener != null) {
                                statusListener.onProgress(progress);
                            }
                        }

                        @Override
                        public void onInstalled(String packageName,VideoDownloadManager.DownloadCallback callback) {
                            downloadCount = 0;
                            // Stores the callback so release can remove it from
                            // VideoDownloadManager.
                            downloadListener = callback;
                            if (statusListener != null) {
                                statusListener.onDownloadFinish();
                            }
                        }

                        @Override
                        public void onUninstalled(String packageName) {
                            if (!TextUtils.isEmpty(packageName)) {
                                // A non-empty package name reported here replaces packageName,
                                // which the next click's isInstalled check uses.
                                NativeAd.this.packageName = packageName;
                            }
                            downloadCount = 0;
                            if (statusListener != null) {
                                statusListener.onDownloadFailed("App uninstalled");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            if (statusListener != null) {
                                statusListener.onDownloadFailed(error);
                            }
                            downloadCount = 0;
                        }

                        @Override
                        public void onFailed(String error) {
                            if (!TextUtils.isEmpty(error)) {
                                // A non-empty onFailed value likewise replaces packageName before
                                // the pause is reported.
                                NativeAd.this.packageName = error;
                            }
                            if (statusListener != null) {
                                statusListener.onDownloadPause(error);
                            }
                        }
                    });
                } else {
                    Toast.makeText(context, "下载中", Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                // deepLink is the app id for the market page. marketPackage may be null, in which
                // case any market app may handle it.
                openMarket(deepLink,marketPackage,false);
                break;

            case 3:
                // deepLink is used as the mini program's original id, with the app id taken from
                // WeChatHelper.
                launchMiniProgram(WeChatHelper.getInstance().getAppId(), deepLink);
                break;

            case 2:
                loadFallbackUrl(deepLink);
                break;

            case 5:
                // deepLink holds a package name to launch; a missing or own package does nothing.
                openAppByPackage(deepLink);
                break;

            case 7:
                openDrawOrActivity();
                break;

            case 6:
                openDeepLink();
                break;

            case 8:
                // deepLink is the fallback web page and marketPackage the JSON list of markets
                // tried first.
                checkMarketUrl(deepLink, marketPackage);
                break;

            default:
                break;
        }
    }
    public String getClickTrackUrl(){
        return clickTrackUrl;
    }

    public final void bindClickListener(ViewGroup adContainer) {
        // The whole container becomes the click target, replacing any click listener already set
        // on it.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick();
            }
        });
    }
}
