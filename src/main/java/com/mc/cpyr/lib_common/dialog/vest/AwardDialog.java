/*
 * Shows a reward dialog, reached by a router path. It displays an amount taken from its arguments,
 * the current balance, and a button whose behavior depends on awardStyle. In style 1 the button
 * plays a rewarded video. On SHOW_SUCCESS the amount times the configured multiplier is added to
 * the balance, the texts are redrawn and the dialog switches to style 2. In style 2 the button and
 * the close control both report a ShareTarget-specific event, set result -3 and dismiss.
 * onActivityCreated reads the arguments and the multiplier before any text is built, and it loads
 * a feed ad into the awardAd container.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ad.common.AdStatus;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.cpyr.lib_common.R;
import com.mc.cpyr.lib_common.ad.AdManager;
import com.mc.cpyr.lib_common.base.BaseBindingDialog;
import com.mc.cpyr.lib_common.databinding.LibcommonDialogAwardBinding;
import com.mc.cpyr.lib_common.manager.config.LaunchConfig;
import app.lottery.prefs.EventTracker;
import com.mc.cpyr.lib_common.util.GuideModel;
import com.mc.cpyr.lib_common.util.Item;
import com.mc.cpyr.lib_common.util.RedPacketData;
import com.mc.cpyr.lib_common.util.ShareTarget;
import com.mc.cpyr.lib_common.util.TextResolver;
import com.mc.cpyr.lib_common.util.ToastUtil;
import com.report.event.model.builder.StatEvents;
import com.analytics.core.stats.Analytics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import common.display.util.DensityConverter;

@Route(path = "/libcommon/cornucopia/fm/award")
public final class AwardDialog extends BaseBindingDialog<LibcommonDialogAwardBinding>  {

    /**
     * Base reward amount, read from the award_money argument. It stays 0 when that key is absent,
     * because the field's own value is passed as the default.
     */
    public float awardMoney;
    public HashMap viewCache;
    /**
     * Factor applied to awardMoney. It starts at 1 and is replaced from LaunchConfig in
     * onActivityCreated before updateSubTitle or the ad callback read it.
     */
    public int rateMultiplier = 1;
    // 1: 按钮播放激励视频领取翻倍奖励，2: 按钮直接关闭弹窗
    public int awardStyle =1;
    /**
     * Built on the first getModel call through the factory singleton, which runs only once the
     * root's first layout asks for the model.
     */
    public final Lazy modelLazy = LazyKt.lazy(DefaultAwardModelFactory.INSTANCE);


    @Override
    public LibcommonDialogAwardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the container only supplies layout params and the returned
        // root is not added to it here.
        LibcommonDialogAwardBinding inflate = LibcommonDialogAwardBinding.inflate(inflater, container, false);
        return inflate;
    }

    public final void setMyselfMoneyText( String text) {
        TextView awardMyselfMoney = requireBinding().awardMyselfMoney;
        // The empty-string concatenation turns a null text into the literal "null" instead of
        // passing null to setText.
        awardMyselfMoney.setText(""+text+"");
    }

    public final GuideModel getModel() {
        return (GuideModel)modelLazy.getValue();
    }

    @Override
    public void clearCache() {
        // viewCache is not assigned in this class, so the null check turns clearCache into a no-op
        // when it was never set.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            awardMoney = arguments.getFloat("award_money", awardMoney);
            // A missing award_style key falls back to 1, the video-playing style.
            awardStyle =  arguments.getInt("award_style",1);
        }
        // Reports the show event. Style 1 uses a single tracker call; otherwise the
        // ShareTarget-keyed handler is handed to runWithSource.
        if (1 == awardStyle) {
            EventTracker.INSTANCE.trackWatchVideoRewardShow();
        } else {
            RedPacketData.Companion.runWithSource(ShareTargetHandler.INSTANCE);
        }

        // Must come before updateSubTitle and before the button listener can fire, since both
        // multiply by rateMultiplier.
        rateMultiplier = LaunchConfig.Companion.getInstance().getMultiple();
        ConstraintLayout awardDialogRoot = requireBinding().awardDialogRoot;
        // 布局完成后在按钮上显示引导
        awardDialogRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Unregistering on the first call makes the block run once; without it every later
                // relayout would call model.show again.
                view.removeOnLayoutChangeListener(this);
                ImageView awardBtnIv = AwardDialog.this.requireBinding().awardBtnIv;
                int x = awardBtnIv.getWidth() / 2;
                FragmentActivity requireActivity = AwardDialog.this.requireActivity();

                // Horizontal offset is half the button width minus dpInt2px(40). For example, a
                // 300 px button with dpInt2px returning 80 gives 150 - 80 = 70.
                int BtnIvLeftMargin = x - DensityConverter.dpInt2px(requireActivity, 40);
                FragmentActivity requireActivity1 = AwardDialog.this.requireActivity();
                int BtnIvTopMargin = DensityConverter.dpInt2px(requireActivity1, 10);
                GuideModel model = AwardDialog.this.getModel();
                ConstraintLayout awardDialogRoot = AwardDialog.this.requireBinding().awardDialogRoot;
                AppCompatImageView btn = AwardDialog.this.requireBinding().awardBtnIv;
                model.show(awardDialogRoot, btn, BtnIvLeftMargin, BtnIvTopMargin);
            }
        });
        requireBinding().awardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Close reporting: style 1 sends one fixed event, while other styles choose the
                // event by the ShareTarget received.
                final class CloseSourceHandler extends Lambda implements Function1 {
                    public CloseSourceHandler() {
                        super(1);
                    }

                    public final void handle(ShareTarget source) {
                        if (1 == awardStyle) {
                            EventTracker.INSTANCE.trackWatchVideoRewardClose();
                        } else {
                            switch (source) {
                                case TYPE_WX_MINI_PROGRAM:
                                    Analytics.instance.track(StatEvents.INSTANCE.awardCloseEvent());
                                    break;
                                case NONE:
                                    EventTracker.INSTANCE.trackIdiomAdClose();
                                    break;
                                case TYPE_WECHAT:
                                    EventTracker.INSTANCE.trackIdiomVideoAdClose();
                                    break;
                                case TYPE_TIMELINE:
                                    EventTracker.INSTANCE.trackIdiomPopClose();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        handle((ShareTarget) o);
                        return Unit.INSTANCE;
                    }
                }
                // The handler is passed before setResult and dismissal, so reporting is requested
                // while the dialog still exists.
                RedPacketData.Companion.runWithSource(new CloseSourceHandler());
                // The same -3 result code is used by the style-2 button path, so callers cannot
                // tell the two close routes apart by result.
                AwardDialog.this.setResult(-3);
                AwardDialog.this.dismissAllowingStateLoss();
            }
        });
        LaunchConfig.Companion configCenter = LaunchConfig.Companion;
        // Passing true when the style is 2 shows the "continue" label and clears the button's
        // drawables right away.
        updateButtonText(2 == awardStyle, configCenter.getInstance().formatMoney(awardMoney * 2));
        // With false, the subtitle shows the multiplied amount in style 1 and the base amount
        // otherwise.
        updateSubTitle(false);
        setMyselfMoneyText(configCenter.getInstance().getBalanceText());
        requireBinding().awardBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // In style 2 the button acts as a close: it reports through the click handler,
                // sets result -3, dismisses and returns before any ad is requested.
                if (2 == awardStyle) {
                    RedPacketData.Companion.runWithSource(ShareTargetClickHandler.INSTANCE);
                    AwardDialog.this.setResult(-3);
                    AwardDialog.this.dismissAllowingStateLoss();
                    return;
                }

                EventTracker.INSTANCE.trackLotteryDraw();
                AdManager adManager = AdManager.INSTANCE;
                FragmentManager childFragmentManager = AwardDialog.this.getChildFragmentManager();

                final class RewardAdCallback extends Lambda implements Function1 {
                    public RewardAdCallback() {
                        super(1);
                    }

                    public final void onAdStatus(AdStatus adStatus) {
                        switch (adStatus) {
                            case SHOW_SUCCESS: {
                                // awardStyle is set to 2 before the texts are redrawn, so
                                // updateSubTitle hides the title and adds the prefix, and the next
                                // button press closes instead of replaying a video.
                                awardStyle = 2;
                                AwardDialog.this.updateButtonText(true, "");
                                // For example, awardMoney 0.5 with rateMultiplier 3 adds 1.5 to
                                // the balance, and the balance text is then reread.
                                float money = awardMoney * rateMultiplier;
                                AwardDialog.this.updateSubTitle(true);
                                LaunchConfig.Companion.getInstance().addMoney(money);
                                AwardDialog.this.setMyselfMoneyText(LaunchConfig.Companion.getInstance().getBalanceText());
                                break;
                            }
                            // On failure the style stays 1, so the user can press again; statuses
                            // other than the two handled are ignored.
                            case SHOW_FAILED: {
                                ToastUtil toastUtil = ToastUtil.INSTANCE;
                                String errorText = AwardDialog.this.getString(R.string.get_award_err);
                                toastUtil.show(errorText, AwardDialog.this.requireBinding().awardBtnIv);
                                break;
                            }
                            default:
                                break;
                        }

                    }

                    @Override
                    public Object invoke(Object o) {
                        onAdStatus((AdStatus) o);
                        return Unit.INSTANCE;
                    }
                }
                adManager.showRewardVideo("double_mfzs", childFragmentManager, new RewardAdCallback());
            }
        });

        AdManager adManager = AdManager.INSTANCE;
        FrameLayout awardAd = requireBinding().awardAd;
        // The dialog itself is passed as owner, and the listener ignores every status, so a failed
        // feed load changes nothing on screen.
        adManager.loadFeed("load_msg", awardAd, this, EmptyAdStatusListener.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView while the binding is still reachable; clearCache
        // runs last.
        requireBinding().awardClose.release();

        super.onDestroyView();
        this.clearCache();
    }

    public final void updateSubTitle(boolean loadFinish) {
        // In style 1 the amount is multiplied. For example, 0.5 with multiplier 3 gives
        // format(1.5); in style 2 it stays format(0.5).
        float amount = 1 == awardStyle ? awardMoney * (float)rateMultiplier : awardMoney;
        String awardSubClickNum = LaunchConfig.Companion.getInstance().formatMoney(amount);
        amount = loadFinish ? awardMoney * (float)rateMultiplier : awardMoney;
        // loadFinish true always uses the multiplied amount, whatever the style; false reuses the
        // style-based value from above.
        String subTitleText = loadFinish ? LaunchConfig.Companion.getInstance().formatMoney(amount) : awardSubClickNum;
        TextView awardTitle = requireBinding().awardTitle;
        // 0 and 8 are View.VISIBLE and View.GONE, so the title is shown only in style 1.
        int titleVisibility = 1 == awardStyle ? 0 : 8;
        awardTitle.setVisibility(titleVisibility);

        TextView awardTitleText = requireBinding().awardTitle;
        // awardMoney is concatenated as a raw float, for example 0.5 prints as "0.5", and is not
        // passed through formatMoney.
        awardTitleText.setText("恭喜获得奖励" + awardMoney + "");

        // The prefix appears only outside style 1. For example, style 2 after success with 1.5
        // formatted gives prefix plus that text plus the yuan sign.
        String subTitle = (1 == awardStyle ? "" : "恭喜获得奖励") + subTitleText + '元';
        TextView awardSubTitle = requireBinding().awardSubTitle;
        // Only the formatted amount inside the sentence gets the size and color styling; the
        // prefix and yuan sign stay plain.
        awardSubTitle.setText(Item.Companion.highlight(subTitle, subTitleText, 39, Color.parseColor("#FFE53935"), false));
    }

    public final void updateButtonText(boolean loadFinish, String tips) {

        TextView awardBtnTv;
        if (loadFinish) {
            awardBtnTv = requireBinding().awardBtnTv;
            awardBtnTv.setText("继续赚更多现金");
            // Clearing all four compound drawables removes any icon left from the video-prompt
            // state next to the new label.
            requireBinding().awardBtnTv.setCompoundDrawables(null, null, null, null);
        } else {
            awardBtnTv = requireBinding().awardBtnTv;
            awardBtnTv.setText(TextResolver.Companion.resolve(""));
        }

    }
}
