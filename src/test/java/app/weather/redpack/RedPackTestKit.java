package app.weather.redpack;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.vimedia.ad.common.ADManager;

import java.lang.reflect.Field;

import ad.model.AdContainer;
import ad.model.AdInstance;
import android.os.Handler;
import android.os.Looper;
import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.city.location.CityManager;
import app.ui.databinding2.CornucopiaMainBinding;
import app.ui.databinding2.RedPackMainBindingImpl;
import app.ui.databinding2.TodayMoneyBinding;
import app.ui.databinding2.WeatherRedpacketBindingImpl;
import app.ui.main.weather.res.databinding2.AwardBtnViewBinding;
import app.ui.main.weather.res.databinding2.WeatherRedpacketProgressBinding;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.weather.core.util.reward.times.RewardTimesHolder;

/**
 * Test kit: a city with its weather, and a reward-video agent.
 */
public final class RedPackTestKit {
    /** true: the video rewards and closes; false: it fails to load. */
    public static boolean videoFills = true;
    /** true: the video plays to its reward; false: it is closed before. */
    public static boolean videoRewards = true;
    private static ADManager.Route video;

    public static void setUp(String skycon) {
        RewardTimesHolder.Companion.reset();
        CityInfo city = new CityInfo();
        city.setName("北京");
        CityManager.selectCity(city);
        WeatherNow now = new Gson().fromJson("{\"skycon\":\"" + skycon + "\",\"temperature\":23.4}", WeatherNow.class);
        WeatherRepository.INSTANCE.putWeatherNow(now);
        videoFills = true;
        videoRewards = true;
        video = ADManager.findRoute("vigame", "video");
        ADManager.registerAgent("vigame", "video", VideoAgent.class.getName(), "load", "open", null);
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    public static void tearDown() {
        ADManager.registerAgent("vigame", "video", video.className, video.load, video.open, video.close);
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    public static class VideoAgent {
        public void load(AdInstance inst) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (videoFills) {
                    inst.onLoadSuccess();
                } else {
                    inst.onLoadFail2("", "no fill");
                }
            });
        }

        public void open(AdInstance inst, AdContainer container) {
            inst.markShown();
            if (videoRewards) {
                inst.onReward();
            }
            new Handler(Looper.getMainLooper()).post(inst::finishShow);
        }
    }
}
