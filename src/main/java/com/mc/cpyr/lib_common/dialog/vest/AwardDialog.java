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

import com.ad.sdk.core.api.callback.status.AdStatus;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.cpyr.lib_common.R;
import com.mc.cpyr.lib_common.ad.AdManager;
import com.mc.cpyr.lib_common.base.CoreManagerHolder;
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
import com.stats.sdk.core.Analytics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tools.ui.screen.DensityUtil;

@Route(path = "/libcommon/cornucopia/fm/award")
public final class AwardDialog extends CoreManagerHolder<LibcommonDialogAwardBinding>  {

    public float awardMoney;
    public HashMap viewCache;
    public int rateMultiplier = 1;
    // 1: 按钮播放激励视频领取翻倍奖励，2: 按钮直接关闭弹窗
    public int awardStyle =1;
    public final Lazy modelLazy = LazyKt.lazy(DefaultAwardModelFactory.INSTANCE);


    @Override
    public LibcommonDialogAwardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        LibcommonDialogAwardBinding inflate = LibcommonDialogAwardBinding.inflate(inflater, container, false);
        return inflate;
    }

    public final void setMyselfMoneyText( String text) {
        TextView awardMyselfMoney = getBinding().awardMyselfMoney;
        awardMyselfMoney.setText(""+text+"");
    }

    public final GuideModel getModel() {
        return (GuideModel)modelLazy.getValue();
    }

    @Override
    public void clearViewCache() {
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
            awardStyle =  arguments.getInt("award_style",1);
        }
        if (1 == awardStyle) {
            EventTracker.INSTANCE.trackWatchVideoRewardShow();
        } else {
            RedPacketData.Companion.runWithSource(ShareTargetHandler.INSTANCE);
        }

        rateMultiplier = LaunchConfig.Companion.getInstance().getMultiple();
        ConstraintLayout awardDialogRoot = getBinding().awardDialogRoot;
        // 布局完成后在按钮上显示引导
        awardDialogRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                ImageView awardBtnIv = AwardDialog.this.getBinding().awardBtnIv;
                int x = awardBtnIv.getWidth() / 2;
                FragmentActivity requireActivity = AwardDialog.this.requireActivity();

                int BtnIvLeftMargin = x - DensityUtil.dp2px(requireActivity, 40);
                FragmentActivity requireActivity1 = AwardDialog.this.requireActivity();
                int BtnIvTopMargin = DensityUtil.dp2px(requireActivity1, 10);
                GuideModel model = AwardDialog.this.getModel();
                ConstraintLayout awardDialogRoot = AwardDialog.this.getBinding().awardDialogRoot;
                AppCompatImageView btn = AwardDialog.this.getBinding().awardBtnIv;
                GuideModel.show(model, awardDialogRoot, btn, BtnIvLeftMargin, BtnIvTopMargin, 0.0F, 16, null);
            }
        });
        getBinding().awardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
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
                                    Analytics.INSTANCE.track(StatEvents.INSTANCE.awardCloseEvent());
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
                RedPacketData.Companion.runWithSource(new CloseSourceHandler());
                AwardDialog.this.setResultCode(-3);
                AwardDialog.this.dismissAllowingStateLoss();
            }
        });
        LaunchConfig.Companion configCenter = LaunchConfig.Companion;
        updateButtonText(2 == awardStyle, configCenter.getInstance().formatMoney(awardMoney * 2));
        updateSubTitle(false);
        setMyselfMoneyText(configCenter.getInstance().getBalanceText());
        getBinding().awardBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                if (2 == awardStyle) {
                    RedPacketData.Companion.runWithSource(ShareTargetClickHandler.INSTANCE);
                    AwardDialog.this.setResultCode(-3);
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
                            case SHOW: {
                                awardStyle = 2;
                                AwardDialog.this.updateButtonText(true, "");
                                float money = awardMoney * rateMultiplier;
                                AwardDialog.this.updateSubTitle(true);
                                AwardDialog.this.setMyselfMoneyText(LaunchConfig.Companion.getInstance().getBalanceText());
                                LaunchConfig.Companion.getInstance().addMoney(money);
                                break;
                            }
                            case SHOW_FAILED: {
                                ToastUtil toastUtil = ToastUtil.INSTANCE;
                                String errorText = AwardDialog.this.getString(R.string.get_award_err);
                                ToastUtil.show(toastUtil, errorText, AwardDialog.this.getBinding().awardBtnIv, false, 4, null);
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
        FrameLayout awardAd = getBinding().awardAd;
        AdManager.loadFeed(adManager, "load_msg", awardAd, this,  null, EmptyAdStatusListener.INSTANCE, 8, null);
    }

    @Override
    public void onDestroyView() {
        getBinding().awardClose.release();

        super.onDestroyView();
        this.clearViewCache();
    }

    public final void updateSubTitle(boolean loadFinish) {
        float amount = 1 == awardStyle ? awardMoney * (float)rateMultiplier : awardMoney;
        String awardSubClickNum = LaunchConfig.Companion.getInstance().formatMoney(amount);
        amount = loadFinish ? awardMoney * (float)rateMultiplier : awardMoney;
        String subTitleText = loadFinish ? LaunchConfig.Companion.getInstance().formatMoney(amount) : awardSubClickNum;
        TextView awardTitle = getBinding().awardTitle;
        int titleVisibility = 1 == awardStyle ? 0 : 8;
        awardTitle.setVisibility(titleVisibility);

        TextView awardTitleText = getBinding().awardTitle;
        awardTitleText.setText("恭喜获得奖励" + awardMoney + "");

        String subTitle = (1 == awardStyle ? "" : "恭喜获得奖励") + subTitleText + '元';
        TextView awardSubTitle = getBinding().awardSubTitle;
        awardSubTitle.setText(Item.Companion.highlight(subTitle, subTitleText, 39, Color.parseColor(""), false));
    }

    public final void updateButtonText(boolean loadFinish, String tips) {

        TextView awardBtnTv;
        if (loadFinish) {
            awardBtnTv = getBinding().awardBtnTv;
            awardBtnTv.setText("继续赚更多现金");
            getBinding().awardBtnTv.setCompoundDrawables(null, null, null, null);
        } else {
            awardBtnTv = getBinding().awardBtnTv;
            awardBtnTv.setText(TextResolver.Companion.resolve(""));
        }

    }
}
