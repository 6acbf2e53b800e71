/*
 * Connects a red packet view to its view model and handles the reward and withdraw taps. A click
 * passes checks on the red packet data, the remaining reward times and the current weather, then
 * shows the double-reward dialog or a rewarded ad first. Closing that dialog lowers the reward
 * count and redraws the view. bind must run before anything else, because the listeners, observers
 * and lazy StepData all read the fields it sets.
 */
package app.weather.redpacket.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.base.lib.common.dialog.DoubleDialog;
import app.base.StepData;
import app.base.log.AppLogger;
import app.base.lib.common.log.core.LogConfig;
import app.common.ad.callback.AdResultCallback;
import app.ad.core.data.result.model.entity.AdResultCode;
import app.common.ui.toast.helper.MessageHelper;
import app.weather.data.WeatherData;
import app.weather.core.feature.today.ad.RewardAdManager;
import app.weather.core.feature.today.data.RedPacketData;
import app.event.tracking.EventTracker;
import app.weather.core.redpack.home.redpacket.dialog.DoubleDialogFactory;
import app.weather.core.redpack.home.redpacket.dialog.WithdrawDialog;
import app.weather.redpack.WeatherRedPackViewModel;
import app.weather.core.util.format.MoneyFormatter;
import app.weather.core.util.reward.times.RewardTimesHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import scenes.dialog.core.callback.ResultCallback;

public final class RedPacketPresenter {
    /**
     * All four fields stay null until bind assigns them.
     */
    public WeatherRedPackViewModel viewModel;
    public RedPacketView mView;
    public LifecycleOwner lifecycleOwner;
    public FragmentManager fragmentManager;
    /**
     * Built on the first getStepData call from lifecycleOwner, so it must not be read before bind.
     */
    public final Lazy stepDataLazy = LazyKt.lazy(new Function0<StepData>() {
        @Override
        public StepData invoke() {
            return new StepData(lifecycleOwner);
        }
    });

    /**
     * Set by a REWARD ad result and read when the ad closes, so the dialog only opens if the
     * reward came first.
     */
    public boolean rewardGiven;

    public RedPacketPresenter() {
    }

    /**
     * The double-reward dialog opens only when the red packet allows a reward, reward times remain
     * and the weather is sunny or cloudy; other weather skips the dialog and requests the ad.
     */
    public final android.view.View.OnClickListener rewardClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {

            RedPacketData MainData = viewModel.getRedPackHolder().getValue();
            // Throws NullPointerException if the red packet LiveData has no value yet.
            Intrinsics.checkNotNull(MainData);
            if (MainData.canReward()) {

                if (RewardTimesHolder.Companion.getInstance().hasRewardTimes()) {

                    WeatherData weatherData = viewModel.getWeatherHolder().getValue();
                    Intrinsics.checkNotNull(weatherData);
                    if (weatherData.isSunnyOrCloudy()) {
                        // The debug line is written only when log level 1 is enabled.
                        if (LogConfig.isLoggable(1)) {
                            AppLogger.debug("");
                        }
                        EventTracker.instance.trackRedRedClick();
                        showDoubleDialog();
                    } else {
                        EventTracker.instance.trackRedRainClick();
                        // 直接执行广告
                        requestRewardAd("");
                    }
                } else {
                    MessageHelper.showToast("");
                }
            } else {
                MessageHelper.showToast("奖励次数已用完");
            }
        }
    };

    public final android.view.View.OnClickListener withdrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag passed here is the name the FragmentManager files the withdraw dialog under.
            WithdrawDialog.Companion.newInstance().show(fragmentManager, "WeatherRedPacketWithdrawDialog");
            EventTracker.instance.trackWithdrawalClick();
        }
    };

    public void bind(RedPacketView view, ViewModel vm, LifecycleOwner lifecycleOwner, FragmentManager fm) {
        this.mView = view;
        // Throws ClassCastException if vm is not a WeatherRedPackViewModel.
        this.viewModel = (WeatherRedPackViewModel) vm;
        this.fragmentManager = fm;
        this.lifecycleOwner = lifecycleOwner;

        // The fields above must be set first, since both calls read mView, viewModel and
        // lifecycleOwner.
        bindListeners();
        observeData();
    }

    public final void bindListeners() {
        mView.setRewardClickListener(rewardClickListener);
        mView.setWithdrawClickListener(withdrawClickListener);
    }

    public final void showDoubleDialog() {
        DoubleDialog dialog = DoubleDialogFactory.Companion.newInstance();
        // The integer the dialog returns is ignored; any result leads to a refresh.
        dialog.showDialog(fragmentManager, "WeatherRedPacketDoubleDialog")
                .setCallback(new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer integer) {
                        refreshRedPack();
                    }
                });
    }

    public final StepData getStepData() {
        return (StepData) stepDataLazy.getValue();
    }

    /**
     * Lowers the stored reward count by one, for example from 3 to 2, then pushes the same object
     * to the view and saves the week sign-in. When the holder is empty, the view still receives
     * null and sign-in is still saved.
     */
    public final void refreshRedPack() {
        if (viewModel.getRedPackHolder().getValue() != null) {
            RedPacketData value = viewModel.getRedPackHolder().getValue();
            Intrinsics.checkNotNull(value);
            value.setRewardCount(viewModel.getRedPackHolder().getValue().getRewardCount() - 1);
        }
        mView.setRedPackData(viewModel.getRedPackHolder().getValue());
        viewModel.saveWeekSignIn();
    }

    public final void setRewardGiven(boolean rewardGiven) {
        this.rewardGiven = rewardGiven;
    }

    public final boolean isRewardGiven() {
        return rewardGiven;
    }

    public final void requestRewardAd(String type) {
        // Cleared before each ad so a reward from an earlier ad cannot open the dialog.
        rewardGiven = false;
        RewardAdManager.INSTANCE.showRewardAd(type, fragmentManager,
                new AdResultCallback<AdResultCode>() {
                    @Override
                    public void onResult(AdResultCode t) {
                        // Throws on a null result before the switch reads it.
                        Intrinsics.checkNotNullParameter(t, "");
                        switch (t) {
                            case REWARD: {
                                setRewardGiven(true);
                                break;
                            }
                            case CLOSE: {
                                // The check is posted through StepData, so it reads the flag only
                                // after the close callback has returned.
                                getStepData().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isRewardGiven()) {
                                            showDoubleDialog();
                                        }
                                    }
                                });

                                break;
                            }
                            case ERROR: {
                                // ERROR only logs; rewardGiven stays false, so no dialog follows.
                                MessageHelper.logError("");
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Registers six observers, each bound to lifecycleOwner, so updates stop when that owner is
     * destroyed. Only the first two and the reward-times observer change the view.
     */
    public final void observeData() {
        AppLogger.log("initObserver");
        viewModel.getRedPackHolder().observe(lifecycleOwner, new Observer<RedPacketData>() {
            @Override
            public void onChanged(RedPacketData redPacketData) {
                mView.setRedPackData(redPacketData);;
            }
        });

        viewModel.getWeatherHolder().observe(lifecycleOwner, new Observer<WeatherData>() {
            @Override
            public final void onChanged(WeatherData weatherData) {
                AppLogger.log("red---initObserver---" + weatherData);
                mView.setWeatherData(weatherData);
            }
        });

        viewModel.getWeatherLiveData().observe(lifecycleOwner, new RedPacketDetailObserver());
        viewModel.getSignInLiveData().observe(lifecycleOwner, new RedPacketStateObserver());
        viewModel.getForecastLiveData().observe(lifecycleOwner, new RedPacketResultObserver());

        RewardTimesHolder.Companion.getInstance().getRewardTimesLive().observe(lifecycleOwner, new Observer<Float>() {
            @Override
            public final void onChanged(Float value) {
                // The reward times float is formatted with 2 as the second argument before the
                // view shows it.
                mView.setRewardMoney(MoneyFormatter.format(value, 2));
            }
        });
    }
}
