/*
 * Bridges the TT ad SDK to the app's AdInstance callbacks for three native formats: interstitial
 * (plaque), bottom banner and splash. Each load method builds an AdSlot, requests ads
 * asynchronously, takes the first ad returned, and reports through markDataLoading followed by
 * onLoadSuccess or onLoadFail2 (the banner uses onOpenFail instead). Loaded interstitial data and
 * splash ad/bitmap pairs wait in SparseArrays keyed by AdInstance id until the matching show
 * method consumes and removes them, so a load must come before its show. Banners are displayed
 * straight from the load callback, and their wrapper layouts stay in containers until
 * removeAdContainer detaches them. maxHeight and adHeight are single shared values that each
 * interstitial load overwrites.
 */
package ads.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vimedia.ad.nat.NativeData;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.ad.nat.BannerAdView;
import ads.core.ad.nat.NativeAdData;
import ads.core.ad.nat.PlaqueView;
import ads.core.tools.common.image.ImageLoader;
import ads.core.common.util.screen.ScreenInfo;
import ads.core.common.util.screen.ScreenInfoProvider;
import ads.core.util.view.DisplayUtil.DensityUtils;
import ads.core.util.view.DisplayUtil.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条原生后台
 */
public class HeadlineNativeAgent {

    /**
     * Interstitial data waiting to be shown, keyed by AdInstance id. A successful loadInterstitial
     * fills the entry, and showInterstitialAd empties it for that id whether or not the show
     * succeeds.
     */
    public SparseArray<NativeAdData> pendingInterstitials = new SparseArray<>();

    /**
     * Total plaque height in pixels from the latest interstitial load: the scaled image height, or
     * WRAP_CONTENT when the ad has no images, plus 52 dp. It stays -1 until the first load
     * completes.
     */
    public int adHeight = -1;
    /**
     * Smaller of the screen's reported max height and the screen height. updateMaxHeight refreshes
     * it at each interstitial load, and showInterstitialAd uses 80% of it as the plaque width.
     */
    public int maxHeight;

    /**
     * Splash ads keyed by AdInstance id. loadSplashAd adds an entry only after the ad's image has
     * downloaded, and showSplashAd removes it.
     */
    public SparseArray<TTNativeAd> nativeAds = new SparseArray<>();
    /**
     * Decoded first images of the splash ads, under the same ids as nativeAds. showSplashAd
     * displays a splash only when both arrays hold an entry for the id.
     */
    public SparseArray<Bitmap> bitmaps = new SparseArray<>();

    /**
     * Cleared by removeAdContainer. A banner whose load completes while this is false is not
     * attached and gets no open callback; loadNativeBanner sets it true again at its start.
     */
    public boolean isActive = true;

    /**
     * Banner wrapper layouts keyed by AdInstance id, so that removeAdContainer can find and detach
     * them.
     */
    public SparseArray<FrameLayout> containers = new SparseArray<>();


    /**
     * Reports load success at once; nothing is requested from the SDK.
     */
    public void showAd(AdInstance config) {
        config.onLoadSuccess();
    }

    /**
     * Requests one interaction-type native ad and keeps it in pendingInterstitials.
     * showInterstitialAd must be called later with the same id to display it.
     */
    public void loadInterstitial(final AdInstance adParam) {
        Log.i("HeadlineNativeAgent", "load NativeIntersitial    adParam.getId:"+adParam.getId());

        // Refreshed before the request because the load callback sizes the plaque from maxHeight.
        updateMaxHeight();
        AdSlot slot = new AdSlot.Builder()
                //广告位id
                .setCodeId(adParam.getCode())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 690)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        mTTAdNative.loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("HeadlineNativeAgent", "plaque errorCode=" + code + " Msg=" + message);
                adParam.onLoadFail2(String.valueOf(code), message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> nativeAdList) {
                // Marked before the list is checked, so an empty result also passes through
                // markDataLoading before it fails.
                adParam.markDataLoading();
                // Only the first ad is used; any extra ads are ignored.
                if (nativeAdList != null && nativeAdList.size() > 0 && nativeAdList.get(0) != null) {
                    TTNativeAd ad = nativeAdList.get(0);

                    NativeAdData nativeAdData = new NativeAdData(AppHolder.getInstance().getApplication(),adParam);
                    nativeAdData.setSourceAd(ad);

                    nativeAdData.setLogo(ad.getAdLogo());
                    nativeAdData.setTitle(ad.getTitle());
                    nativeAdData.setDescription(ad.getDescription());
                    nativeAdData.setButtonText(ad.getButtonText());
                    if (ad.getIcon() != null) {
                        nativeAdData.setIconUrl(ad.getIcon().getImageUrl());
                    }

                    nativeAdData.setRenderType("SignleImg");


                    // A null image list yields an empty URL list rather than null.
                    List<String> coverImageUrls = new ArrayList<>();
                    if (ad.getImageList() != null) {
                        for (TTImage ttImage : ad.getImageList()) {
                            coverImageUrls.add(ttImage.getImageUrl());
                        }
                    }
                    nativeAdData.setImageUrls(coverImageUrls);
                    // The SDK is hooked up only when the view layer later registers a rendered
                    // ViewGroup through this listener.
                    nativeAdData.setInteractionListener(new NativeData.RegisterViewListener() {
                        @Override
                        public void onRegisterView(ViewGroup vg, List<View> clickViews, FrameLayout.LayoutParams params) {
                            // The same list is passed as both click views and creative views, so a
                            // tap on any of them reaches onAdClicked or onAdCreativeClick, and
                            // both are forwarded as a single onClick.
                            ad.registerViewForInteraction(vg, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                    adParam.onClick();
                                    Log.i("HeadlineNativeAgent", "Plaque clicked");
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                    adParam.onClick();
                                    Log.i("HeadlineNativeAgent", "Plaque clicked");

                                }

                                @Override
                                public void onAdShow(TTNativeAd ttNativeAd) {
                                    // Impression reported by the SDK is what marks the ad as
                                    // shown.
                                    adParam.markShown();
                                    Log.i("HeadlineNativeAgent", "Plaque open success");

                                }

                            });
                        }
                    });
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                        // Scales the first image to a width of 0.8 × maxHeight while keeping its
                        // aspect ratio. With maxHeight 2160 and a 690×460 image: 0.8*2160*460/690
                        // = 1152. The arithmetic runs in double and is then truncated.
                        height = (int) (0.8 * maxHeight * ad.getImageList().get(0).getHeight() / ad.getImageList().get(0).getWidth());
                    }
                    Log.i("HeadlineNativeAgent", "Plaque load success");

                    // Adds 52 dp to the image height. At density 3 that is 156 px, so the example
                    // above gives 1152 + 156 = 1308. This overwrites any value left by an earlier
                    // load.
                    adHeight = height + DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 52.0F);
                    // Stored before onLoadSuccess, so a show triggered from that callback finds
                    // the data.
                    pendingInterstitials.put(adParam.getId(), nativeAdData);
                    adParam.onLoadSuccess();


                } else {
                    Log.i("HeadlineNativeAgent", "Plaque data is null");
                    adParam.onLoadFail2("", "Plaque data is null");
                }
            }
        });

    }


    /**
     * Takes the smaller of the two heights: a max of 2340 and a screen height of 2160 give 2160.
     */
    public void updateMaxHeight() {
        ScreenInfo screenInfo = ScreenInfoProvider.getScreenInfo(AppHolder.getInstance().getApplication());
        int screenMaxHeight = screenInfo.getMaxHeight();
        int myScreenHeight = screenInfo.getScreenHeight();
        maxHeight = screenMaxHeight > myScreenHeight ? myScreenHeight : screenMaxHeight;
    }

    /**
     * Reports open success only if the native splash is currently showing. It then always finishes
     * the show and releases the splash singleton.
     */
    public void openSplash(AdInstance config) {

        if (NativeSplashAd.getInstance().adShowing) {
            config.onOpenSuccess();
        }


        config.finishShow();
        NativeSplashAd.getInstance().release();

    }


    /**
     * Requests one banner-type native ad and, if isActive still holds when the callback runs,
     * renders and attaches it at once. Load failures go to onOpenFail rather than onLoadFail2.
     */
    public void loadNativeBanner(final AdInstance adParam, final AdContainer container) {
        // Re-enables display, undoing an earlier removeAdContainer.
        this.isActive = true;
        TTAdNative mTTAdNative;
        AdSlot mNativeBannerAdSlot = new AdSlot.Builder()
                .setCodeId(adParam.getCode()) //广告位id
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 690)
                .setNativeAdType(AdSlot.TYPE_BANNER) //请求原生广告时候请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .build();
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());
        //step4:请求广告，调用原生广告异步请求接口，加载到广告后回调
        mTTAdNative.loadNativeAd(mNativeBannerAdSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                adParam.onOpenFail(String.valueOf(code), message);
                Log.e("HeadlineNativeAgent", "Native banner load failed,errorCode=" + code + ",errorMsg=" + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                adParam.markDataLoading();
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    TTNativeAd ad = ads.get(0);

                    NativeAdData nativeAdData = new NativeAdData(AppHolder.getInstance().getApplication(),adParam);

                    nativeAdData.setSourceAd(ad);


                    nativeAdData.setLogo(ad.getAdLogo());
                    nativeAdData.setTitle(ad.getTitle());
                    nativeAdData.setDescription(ad.getDescription());
                    nativeAdData.setButtonText(ad.getButtonText());


                    // The icon falls back to the first image URL. With neither available, the
                    // banner fails and nothing is attached.
                    if (ad.getIcon() != null && ad.getIcon().getImageUrl() != null) {
                        nativeAdData.setIconUrl(ad.getIcon().getImageUrl());
                    } else {
                        if (ad.getImageList() != null && ad.getImageList().size() > 0 && ad.getImageList().get(0) != null) {
                            nativeAdData.setIconUrl(ad.getImageList().get(0).getImageUrl());
                        } else {
                            adParam.onOpenFail("", "Native banner icon url is empty");
                            Log.e("HeadlineNativeAgent", "Native banner icon url is empty");
                            return;
                        }
                    }


                    nativeAdData.setInteractionListener(new NativeData.RegisterViewListener() {
                        @Override
                        public void onRegisterView(ViewGroup vg, List<View> clickViews, FrameLayout.LayoutParams params) {
                            ad.registerViewForInteraction(vg, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                    Log.i("HeadlineNativeAgent", "Native banner clicked 1");
                                    adParam.onClick();
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                    Log.i("HeadlineNativeAgent", "Native banner clicked 1");
                                    adParam.onClick();
                                }

                                @Override
                                public void onAdShow(TTNativeAd ttNativeAd) {
                                    Log.i("HeadlineNativeAgent", "Native banner open");
                                    adParam.onOpenSuccess();
                                    adParam.markShown();
                                }

                            });
                        }
                    });

                    // Checked here, inside the async callback, so a removeAdContainer issued while
                    // the request was in flight keeps the banner from appearing.
                    if (isActive) {
                        BannerAdView bannerAdView = new BannerAdView(AppHolder.getInstance().getApplication());
                        bannerAdView.setup(nativeAdData, false, false);

                        // The dislike dialog is tied to the container's activity, or to the
                        // current activity when there is no container.
                        final TTAdDislike ttAdDislike = ad.getDislikeDialog(container != null ? container.getActivity() : AppHolder.getInstance().getCurrentActivity());
                        ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Choosing a dislike reason removes the banner and clears
                                // isActive.
                                removeAdContainer(adParam);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onShow() {
                                adParam.markShown();
                            }
                        });
                        // The close button does not remove the banner directly. It opens the
                        // dislike dialog, and removal happens only if a reason is selected.
                        bannerAdView.setClickCloseListener(new BannerAdView.CloseClickListener() {
                            @Override
                            public void onClose() {
                                ttAdDislike.showDislikeDialog();
                            }
                        });


                        FrameLayout adL=new FrameLayout(AppHolder.getInstance().getApplication());
                        // The banner is 50 dp high and pinned to the bottom center of its wrapper.
                        FrameLayout.LayoutParams  frameLayoutParams2= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 50.0F));
                        frameLayoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        adL.addView(bannerAdView,frameLayoutParams2);

                        // Without a container, the wrapper is added to the current activity's
                        // content view.
                        if (container!=null){
                            container.addAdView(adL,"natBanner");
                        }else{
                            FrameLayout.LayoutParams  frameLayoutParams3= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            frameLayoutParams3.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            AppHolder.getInstance().getCurrentActivity().addContentView(adL,frameLayoutParams2);
                            Log.e("HeadlineNativeAgent","container is null ");
                        }

                        // Records the wrapper per id. A second banner load for the same id
                        // replaces the entry, leaving only the newest wrapper reachable by
                        // removeAdContainer.
                        containers.put(adParam.getId(),adL);

                        adParam.onOpenSuccess();
                    }


                } else {
                    adParam.onOpenFail("", "Native banner load failed,data return empty");
                    Log.e("HeadlineNativeAgent", "Native banner load failed,data return empty");
                }
            }
        });
    }

    /**
     * Consumes the pending data for the id, sizes a PlaqueView from the maxHeight and adHeight of
     * the latest load, and hands the view to the data object for interaction. A missing container
     * or activity leads to onOpenFail.
     */
    public void showInterstitialAd(AdInstance adParam, AdContainer adContainer) {
        NativeAdData nativeAdData = pendingInterstitials.get(adParam.getId());

        // Removed before the null check, so each loaded ad can be used once and is discarded even
        // when the show fails.
        pendingInterstitials.remove(adParam.getId());
        if (nativeAdData != null) {
            if (adContainer != null&& adContainer.getActivity()!=null) {
                // Width 0.8 × maxHeight matches the width used when adHeight was computed, so the
                // image keeps its aspect ratio; a maxHeight of 2160 gives 1728.
                int width = (int) (maxHeight * 0.8);
                int height = adHeight;

                PlaqueView nativeItemView = new PlaqueView(adContainer.getActivity());

                nativeItemView.bind(nativeAdData, width, height);
                nativeItemView.setClickCloseListener(new PlaqueView.CloseClickListener() {
                    @Override
                    public void onClose() {
                        adParam.onOpenSuccess();
                        adParam.finishShow();
                    }
                });


                List<View> clickView = new ArrayList<>();
                clickView.add(nativeItemView);
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
                frameLayoutParams.gravity = Gravity.CENTER;
                nativeAdData.registerView(nativeItemView, clickView, null);

            } else {
                adParam.onOpenFail("", "container is null or activity is null");
            }
        } else {
            adParam.onOpenFail("", "Plaque data is null");
        }

    }

    /**
     * Shows a cached splash only when both the ad and the bitmap exist for the id. The cache
     * entries are removed afterwards in every case except a missing container or activity, which
     * returns early and leaves them in place.
     */
    public void showSplashAd(AdInstance adParam, AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i("HeadlineNativeAgent", "Splash open failed,adContainer is null");
            adParam.onOpenFail("", "adContainer is null");
            return;
        }
        if (nativeAds.get(adParam.getId()) != null && bitmaps.get(adParam.getId()) != null) {
            NativeSplashAd.getInstance().show(adContainer, nativeAds.get(adParam.getId()), adParam, bitmaps.get(adParam.getId()));
        } else {
            adParam.onOpenFail("", "Splash ad is not cached");
        }
        nativeAds.remove(adParam.getId());
        bitmaps.remove(adParam.getId());
    }

    /**
     * Requests a feed ad whose accepted image size matches the orientation, 1080×1920 in portrait
     * or 1920×1080 in landscape.
     */
    public void loadSplashAd(final AdInstance adParam) {


        AdSlot mNativeBannerAdSlot = null;

        if (ViewUtils.isPortrait(AppHolder.getInstance().getApplication())) {
            //竖屏使用竖图尺寸
            mNativeBannerAdSlot = new AdSlot.Builder()
                    .setCodeId(adParam.getCode()) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        } else {
            mNativeBannerAdSlot = new AdSlot.Builder()
                    .setCodeId(adParam.getCode()) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1920, 1080)
                    .build();
        }


        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppHolder.getInstance().getApplication());

        //step4:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadFeedAd(mNativeBannerAdSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("HeadlineNativeAgent", "load natvie splash Ad error.Msg=" + message);
                adParam.onLoadFail2(String.valueOf(code), message);

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                adParam.markDataLoading();
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    Log.e("HeadlineNativeAgent", "Ad data is null");
                    adParam.onLoadFail2("", "Ad data is null");
                    return;

                }
                Log.i("HeadlineNativeAgent", "natvie splash Ad load success");
                final TTNativeAd ad = ads.get(0);
                // Only the first image matters; if it has no URL, the load fails.
                if (ad.getImageList() != null && ad.getImageList().size() > 0 && ad.getImageList().get(0).getImageUrl() != null) {
                    new ImageLoader().load(AppHolder.getInstance().getApplication(), ad.getImageList().get(0).getImageUrl(), new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            // Ad and bitmap are stored together so that showSplashAd's
                            // both-present check passes.
                            nativeAds.put(adParam.getId(), ad);
                            bitmaps.put(adParam.getId(), bitmap);
                            adParam.onLoadSuccess();

                        }

                        @Override
                        public void onLoadFail(String url, String string) {
                            Log.e("HeadlineNativeAgent", "Splash picture is null");
                            adParam.onLoadFail2("", "Splash picture load failed");
                        }
                    });
                } else {
                    adParam.onLoadFail2("", "Image Url is null");

                }


            }
        });


    }

    /**
     * Only forwards finishShow; no views or caches are touched.
     */
    public void finishAd(AdInstance adParam) {
        adParam.finishShow();
    }

    /**
     * Finishes the show, empties and detaches the banner wrapper for the id if one exists, and
     * clears isActive, which also blocks any banner whose load is still pending.
     */
    public void removeAdContainer(AdInstance adParam) {
        adParam.finishShow();
        FrameLayout frameLayout=containers.get(adParam.getId());
        if(frameLayout!=null){
            frameLayout.removeAllViews();
            ViewUtils.removeView(frameLayout);
        }
        containers.remove(adParam.getId());
        isActive=false;

    }


}
