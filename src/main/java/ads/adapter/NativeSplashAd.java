/*
 * Shows a full-screen splash ad built from a native feed ad, and it can be entered two ways.
 * show() renders an ad and bitmap that are already loaded, on behalf of a given AdInstance.
 * loadSplashAd() inflates the layout itself, requests one feed ad by code id, downloads its first
 * image and then renders it. Both paths need initSplashView to succeed first; it attaches the
 * layout and starts a countdown whose end or click calls finish. The state they share is the root
 * layout, callback, codeId and adShowing; results go to the callback when one is set, otherwise
 * they are reported as events under codeId.
 */
package ads.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.HeadlineNativeAD.TTCountDownView;

import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.res.lib.R;
import ads.core.util.view.DisplayUtil;
import ads.core.tools.common.image.ImageLoader;
import ads.core.util.view.factory.AdViewFactory;

public class NativeSplashAd {

    /**
     * Non-null while a splash is attached; initSplashView refuses to start a second one, and
     * release() sets it back to null.
     */
    public RelativeLayout splashRootLayout;

    public RelativeLayout splashBgLayout;

    /**
     * Looked up from the inflated layout in initSplashView, so they are null until it first
     * succeeds.
     */
    public ImageView pictureView, logoView, landscapeBigImage, verticalBigImage, checkImmediatelyView, appIconView;

    public TextView appNameView;

    public TTCountDownView countDownView = null;

    /**
     * Captured in initSplashView; it picks both the requested image size in loadAd and the layout
     * used in renderSplash.
     */
    public boolean isPortrait;

    public String tag = "HeadlineNativeSplash";

    /**
     * Assigned by every constructor call, so getInstance returns the most recently constructed
     * object.
     */
    public static NativeSplashAd instance;

    /**
     * Set by loadAd before the request is sent; used as the event key whenever callback is null.
     */
    public String codeId;

    public AdInstance callback=null;

    /**
     * Set true by a successful init and by onAdShow, and false by release; the countdown click
     * passes it to finish as the outcome.
     */
    public boolean adShowing=false;

    public NativeSplashAd(){
        instance=this;
    }

    public static NativeSplashAd getInstance(){//获取单例
        if(instance==null){
            instance=new NativeSplashAd();
        }
        return instance;
    }

    /**
     * If a splash is already attached, init fails and the instance is told at once that opening
     * failed and the show finished. Otherwise callback is stored before rendering so the countdown
     * and click listeners report to it.
     */
    public void show(AdContainer container, TTNativeAd ad, AdInstance ad1, Bitmap bitmap){
        Activity activity=container.getActivity();
        if(initSplashView(activity,container)){
            adShowing=true;
            callback=ad1;
            renderSplash(activity,ad,bitmap);
        }else{
            ad1.onOpenFail("","init ui failed");
            ad1.finishShow();
        }
    }

    public void loadSplashAd(String codeId,String appId,String stction){
        Log.i("SHLog","头条开屏");

        Activity activity=AppHolder.getInstance().getCurrentActivity();
        if(initSplashView(activity,null)){
            // A first-launch splash has no instance: its events are reported by code id.
            callback=null;
            adShowing=true;
            Log.i(tag,"appId="+appId+" codeId="+codeId);
            if (!validateIds(codeId,appId)) {
                if(callback!=null){
                    callback.onOpenFail("","AppId or code is empty");
                    callback.finishShow();
                }
                return;
            }

            // The SDK must be initialised with the app id before loadAd asks it for an ad native.
            AdSdkHelper.getInstance().init(appId);

            //开始请求开屏广告
            loadAd(AppHolder.getInstance().getCurrentActivity(),codeId);
        }
    }

    //绑定倒计时的点击监听
    public final void bindClickListener() {
        // Skipping through the countdown reports success while adShowing is true, and failure
        // otherwise.
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(adShowing);
            }
        });
    }

    public final void clickAd(AdInstance adinstance){
        Log.d(tag,"clickedAD");
        if(adinstance!=null){
            adinstance.onClick();
        }else{
            AdInstance.reportEvent("headline", AdInstance.AdState.CLICKED,codeId);
        }
    }

    /**
     * Returns false without touching anything if a layout is still attached. With no container,
     * the view fills the shared "splash" container from AppHolder.
     */
    public final boolean initSplashView(Activity a,AdContainer adContainer) {
        if(splashRootLayout!=null){
            return false;
        }
        isPortrait = DisplayUtil.ViewUtils.isPortrait(a);
        splashRootLayout = (RelativeLayout) a.getLayoutInflater().inflate(R.layout.tt_native_splash, null);

        if(adContainer!=null){
            adContainer.addAdView(splashRootLayout, "splash");
        }else{
            AppHolder.getInstance().getContainer("splash").addView(splashRootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }

        splashBgLayout=(RelativeLayout) splashRootLayout.findViewById(R.id.tt_native_splash_bg);
        // A placeholder view from the factory is shown behind the ad while it loads; renderSplash
        // hides it.
        splashBgLayout.addView(AdViewFactory.getInstance().createView(AppHolder.getInstance().getCurrentActivity(), false));

        pictureView = splashRootLayout.findViewById(R.id.iv_ad_picture);
        logoView = splashRootLayout.findViewById(R.id.iv_ad_logo);
        countDownView = splashRootLayout.findViewById(R.id.countDownView);
        landscapeBigImage = splashRootLayout.findViewById(R.id.img_landscape_big);
        verticalBigImage = splashRootLayout.findViewById(R.id.img_vertical_big);
        checkImmediatelyView = splashRootLayout.findViewById(R.id.img_check_immediately);
        appIconView = splashRootLayout.findViewById(R.id.img_app_icon);
        appNameView = splashRootLayout.findViewById(R.id.tv_app_name);

        countDownView.setCountDownTimerListener(new TTCountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {
                Log.d(tag, "Start time Count");
            }

            @Override
            public void onFinishCount() {
                Log.d(tag, "Countdown time finish");
                // Running out the countdown counts as a successful open.
                finish(true);
            }
        });

        bindClickListener();

        // The countdown starts here, before any ad exists, so a slow or stalled load still ends
        // the splash; renderSplash restarts it once content is ready.
        countDownView.startCountDown();
        countDownView.bringToFront();

        // Ad-specific views stay hidden until renderSplash has content for them.
        countDownView.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.INVISIBLE);
        pictureView.setVisibility(View.INVISIBLE);
        return true;
    }

    public final boolean validateIds(String codeId,String appId ) {
        // Null and empty ids are both rejected; finish(false) reports the failure and detaches the
        // layout before false is returned.
        if (codeId == null || codeId.length() == 0 || appId == null || appId.length() == 0) {
            finish(false);
            return false;
        }
        return true;
    }

    /**
     * On API 26+ an adaptive icon is not a BitmapDrawable, so it is drawn onto an ARGB_8888 bitmap
     * of its intrinsic size. Every other icon is cast to BitmapDrawable and its bitmap is returned
     * directly.
     */
    public final Bitmap getAppIconBitmap(Activity activity){
        ApplicationInfo info=null;
        PackageManager packageManager=null;
        try {
            packageManager = activity.getPackageManager();
            info = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
        }
        Drawable drawable = packageManager.getApplicationIcon(info);
        Bitmap ddd=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ddd=bitmap;
        }else{
            ddd=((BitmapDrawable)drawable).getBitmap();
        }
        return ddd;
    }

    public final void loadAd(Activity a,String codeId) {
        AdSlot.Builder builder=new AdSlot.Builder();
        // The accepted image size follows orientation: 1080x1920 in portrait and 1920x1080 in
        // landscape, with one ad requested.
        if(isPortrait){
            builder=builder.setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920);
        }else{
            builder=builder.setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1920, 1080);
        }
        AdSlot adSlot = builder
                .setAdCount(1)
                .build();
        // Stored before the async request, so every listener callback reports under this code id.
        this.codeId=codeId;
        TTAdSdk.getAdManager().createAdNative(a).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(tag, "load natvie splash Ad error.Msg=" + message);
                finish(false);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // LOADDATA is reported for every response, before its contents are checked.
                AdInstance.reportEvent("headline",AdInstance.AdState.LOADDATA,codeId);
                if(ads == null || ads.isEmpty() || ads.get(0) == null){
                    Log.e(tag, "Ad data is null");
                    finish(false);
                    return;
                }
                Log.i(tag, "natvie splash Ad load success");
                TTNativeAd ad = ads.get(0);
                // Rendering only proceeds when the first ad has a first image with a URL; the
                // picture is fetched asynchronously and drawn in loadPicture's callback.
                if(ad.getImageList()!=null&&ad.getImageList().size()>0&&ad.getImageList().get(0).getImageUrl()!=null) {
                    loadPicture(a,ad);
                    // In the show() path the AdInstance reports its own load result, so LOADSUCC
                    // is sent only when there is no callback.
                    if(callback==null){
                        AdInstance.reportEvent("headline",AdInstance.AdState.LOADSUCC,codeId);
                    }
                }
            }
        });
    }

    /**
     * Exits quietly if the splash was already released, for example when the countdown ended
     * before the image arrived.
     */
    public final void renderSplash(final Activity a,TTNativeAd ad,Bitmap bitmap) {
        if (splashRootLayout==null) {
            return;
        }
        countDownView.startCountDown();
        countDownView.bringToFront();
        boolean isVertialImage = bitmap.getHeight() > bitmap.getWidth();
        // A wide or square image on a portrait screen is centred at 90% of screen width with the
        // app icon and name beneath it. For example, a 1080 px wide screen gives 972 px, and a
        // 1200x628 image then gets 972*628/1200 = 508 px of height.
        if(isPortrait && !isVertialImage) {
            splashRootLayout.setBackgroundResource(a.getResources().getIdentifier("vigame_splash_bg", "drawable", a.getPackageName()));
            WindowManager windowManager = a.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int vWidth = outMetrics.widthPixels * 9 / 10;
            // Multiplying before dividing keeps integer precision; the bitmap width must be
            // non-zero.
            int vHeight = vWidth * bitmap.getHeight() / bitmap.getWidth();

            RelativeLayout.LayoutParams vertialLayoutParams = new RelativeLayout.LayoutParams(vWidth,vHeight);
            vertialLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            verticalBigImage.setLayoutParams(vertialLayoutParams);
            verticalBigImage.setImageBitmap(bitmap);

            checkImmediatelyView.setVisibility(View.VISIBLE);
            appIconView.setImageBitmap(getAppIconBitmap(a));
            appNameView.setText(getAppName(a));
        }
        else {
            landscapeBigImage.setImageBitmap(bitmap);
        }

        // Hides the loading placeholder now that the ad image is in place.
        splashBgLayout.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);

        // The whole root layout is registered as both the clickable and the creative view, so a
        // tap anywhere counts as an ad click. The listeners read the callback field when they
        // fire, not when they are registered.
        ad.registerViewForInteraction(splashRootLayout, splashRootLayout, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                clickAd(callback);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                clickAd(callback);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                showAd(callback);
                Log.i(tag, "展示成功");
            }
        });
    }

    /**
     * Returns the label the package manager shows for this app, as a String.
     */
    public final String getAppName(Activity a){
        ApplicationInfo info=null;
        PackageManager packageManager=null;
        try {
            packageManager = a.getPackageManager();
            info = packageManager.getApplicationInfo(a.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
        }
        return packageManager.getApplicationLabel(info).toString();
    }

    /**
     * With a callback, sends success or failure and then finishShow. Without one, LOADFAIL is
     * reported whatever show is. Either way the layout is released afterwards.
     */
    public final void finish(boolean show){
        if(callback!=null){
            if(show){
                callback.onOpenSuccess();
            }else{
                callback.onOpenFail("","");
            }
            callback.finishShow();
        }else{
            AdInstance.reportEvent("headline",AdInstance.AdState.LOADFAIL,codeId);
        }
        release();
    }
    /**
     * Detaches the root view and clears the field, so the next initSplashView can attach a new
     * splash.
     */
    public void release() {
        adShowing=false;
        DisplayUtil.ViewUtils.removeView(splashRootLayout);
        splashRootLayout = null;
    }

    /**
     * With a callback the impression is marked on the instance; otherwise a SHOW event is reported
     * under codeId.
     */
    public final void showAd(AdInstance callback){
        Log.d(tag,"showAD");
        adShowing=true;
        if(callback!=null){
            callback.markShown();
        }else{
            AdInstance.reportEvent("headline",AdInstance.AdState.SHOW,codeId);
        }
    }

    /**
     * Downloads the first image URL; success renders the splash with the bitmap, and failure ends
     * the splash as a failed open.
     */
    public final void loadPicture(Activity a,TTNativeAd ad){
        Log.i(tag, "开始加载图片");

        new ImageLoader().load(a, ad.getImageList().get(0).getImageUrl(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                renderSplash(a,ad,bitmap);
                Log.i(tag, "加载图片成功");
            }

            @Override
            public void onLoadFail(String url, String cause) {
                Log.e(tag, "Ad picture is null");
                finish(false);
            }
        });
    }
}
