/*
 * Backs a weather red-packet screen: it loads the stored red packet and money-task list, merges
 * current city, current conditions and forecast into one WeatherData, and writes the packet and
 * tasks back on request. The instance initializer creates three MediatorLiveData, starts the two
 * store reads, then wires the city and repository streams into the mediators. The Lazy fields
 * create the WeatherDb and the LiveData holders on first access. All weather callbacks mutate the
 * same WeatherData object taken from getWeatherHolder and set it again so its observers are
 * notified, and store results are moved to the main thread before they touch any LiveData.
 */
package app.weather.redpack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.common.lib.base.net.model.Resource;
import app.common.lib.base.store.result.SaveResult;
import app.base.log.AppLogger;
import app.base.log.AppLogger.VLogger;
import com.app.arch.mvvm.base.BaseViewModel;
import app.weather.data.WeatherData;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.data.FloatRecordB;
import app.weather.core.feature.today.data.ForecastData;
import app.weather.core.feature.today.data.RedPacketData;
import app.weather.core.feature.today.data.TodayMoneyTaskList;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.city.location.CityManager;
import app.weather.core.feature.today.storage.WeatherDb;
import app.weather.core.feature.today.series.data.TimedValue;
import app.weather.core.feature.today.storage.kv.KvStore;
import app.weather.display.SkyconResourcesKt;
import app.weather.display.WeatherDisplayWrap;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class WeatherRedPackViewModel extends BaseViewModel {
    /**
     * Created on the first getWeatherDb call, which initData in the instance initializer makes at
     * once.
     */
    public final Lazy weatherDataLazy = LazyKt.lazy(WeatherDataFactory.INSTANCE);
    /**
     * The holders start with the default values from their factories; each getter casts the Lazy
     * value back to its LiveData type.
     */
    public final Lazy redPackLazy = LazyKt.lazy(RedPackHolderFactory.INSTANCE);
    public final Lazy redPackListLazy = LazyKt.lazy(RedPackTaskHolderFactory.INSTANCE);
    public final Lazy weatherHolderLazy = LazyKt.lazy(WeatherHolderFactory.INSTANCE);
    /**
     * These mediators are never given values of their own; observing them only activates their
     * sources, whose callbacks update getWeatherHolder, so the weather fields fill in only while
     * something observes these mediators.
     */
    public final MediatorLiveData<CityInfo> weatherLiveData;
    public final MediatorLiveData<WeatherDisplayWrap> signInLiveData;
    public final MediatorLiveData<WeatherDisplayWrap> forecastLiveData;

    public final WeatherDb getWeatherDb() {
        return (WeatherDb) weatherDataLazy.getValue();
    }

    public final MutableLiveData<RedPacketData> getRedPackHolder() {
        return (MutableLiveData) redPackLazy.getValue();
    }

    public final MutableLiveData<TodayMoneyTaskList> getRedPackListHolder() {
        return (MutableLiveData) redPackListLazy.getValue();
    }

    public final MutableLiveData<WeatherData> getWeatherHolder() {
        return (MutableLiveData) weatherHolderLazy.getValue();
    }

    public final MediatorLiveData<CityInfo> getWeatherLiveData() {
        return weatherLiveData;
    }

    public final MediatorLiveData<WeatherDisplayWrap> getSignInLiveData() {
        return signInLiveData;
    }

    public final MediatorLiveData<WeatherDisplayWrap> getForecastLiveData() {
        return forecastLiveData;
    }

    {
        // The mediators are assigned before the init calls because initWeatherData adds sources to
        // them; calling it earlier would hit null fields.
        weatherLiveData = new MediatorLiveData<>();
        signInLiveData = new MediatorLiveData<>();
        forecastLiveData = new MediatorLiveData<>();
        // The store reads start before any observer exists; their results reach the holders later,
        // on the main thread.
        initData();
        initRedPacketRandomData();
        initWeatherData();
    }

    /**
     * Each of the three callbacks ignores non-success resources and null data, then writes into
     * the shared WeatherData; checkNotNull on the holder value relies on the value preset by
     * WeatherHolderFactory.
     */
    public final void initWeatherData() {
        weatherLiveData.addSource(CityManager.observeCurrentCity(), new Observer<Resource<CityInfo>>() {
            @Override
            public void onChanged(Resource<CityInfo> resource) {
                // A loading or failed resource leaves the WeatherData untouched.
                if (!resource.isSuccess()) {
                    return;
                }
                if (resource.getData() != null) {
                    WeatherData weatherData = getWeatherHolder().getValue();
                    Intrinsics.checkNotNull(weatherData);
                    WeatherData weatherData2 = weatherData;
                    CityInfo data = resource.getData();
                    Intrinsics.checkNotNull(data);
                    // Only the city name is copied; the other fields keep whatever the other
                    // callbacks last wrote.
                    weatherData2.setCity(data.getName());
                    getWeatherHolder().setValue(weatherData2);
                }
            }
        });
        // Copies the description, the icon mapped by skyconIcon, and the temperature from the
        // current conditions.
        signInLiveData.addSource(WeatherRepository.INSTANCE.observeWeatherNow(), new Observer<Resource<WeatherNow>>() {
            @Override
            public void onChanged(Resource<WeatherNow> resource) {
                if (!resource.isSuccess()) {
                    return;
                }
                if (resource.getData() != null) {
                    WeatherNow data = resource.getData();
                    Intrinsics.checkNotNull(data);
                    WeatherNow now = data;
                    WeatherData weatherData = WeatherRedPackViewModel.this.getWeatherHolder().getValue();
                    Intrinsics.checkNotNull(weatherData);
                    WeatherData weatherData2 = weatherData;
                    weatherData2.setWeatherName(now.getSkyconDescription());
                    weatherData2.setWeatherIcon(SkyconResourcesKt.skyconIcon(now.getSkycon()));
                    // Rounded to a whole degree, e.g. 21.6 becomes "22" and 21.4 becomes "21".
                    weatherData2.setTemperature(String.valueOf(MathKt.roundToInt(now.getTemperature())));
                    WeatherRedPackViewModel.this.getWeatherHolder().setValue(weatherData2);
                }
            }
        });
        forecastLiveData.addSource(WeatherRepository.INSTANCE.observeForecast(), new Observer<Resource<ForecastData>>() {
            @Override
            public void onChanged(Resource<ForecastData> resource) {
                try {
                    // Unlike the other callbacks, a null or empty precipitation or temperature
                    // list, or an unparsable time, throws here and is rethrown unchanged by the
                    // catch below.
                    if (resource.isSuccess()) {
                        if (resource.getData() == null) {
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder append = stringBuilder.append("15天天气信息-->");
                        ForecastData data = resource.getData();
                        List<TimedValue<String>> precipitation = data != null ? data.getPrecipitation() : null;
                        Intrinsics.checkNotNull(precipitation);
                        // Logs the value of the first precipitation entry; a null precipitation
                        // list throws at this point before anything is written.
                        AppLogger.log(append.append(precipitation.get(0).getValue()).toString());
                        ForecastData days = resource.getData();
                        Intrinsics.checkNotNull(days);
                        ForecastData forecastData = days;
                        WeatherData weatherData = WeatherRedPackViewModel.this.getWeatherHolder().getValue();
                        Intrinsics.checkNotNull(weatherData);
                        WeatherData weatherData2 = weatherData;
                        List<TimedValue<String>> precipitation2 = forecastData.getPrecipitation();
                        Intrinsics.checkNotNull(precipitation2);
                        TimedValue<String> timedValue = precipitation2.get(0);
                        // The first precipitation entry's time is parsed with a numeric offset
                        // such as +0800 and reformatted as month/day in the device's default time
                        // zone for setDay.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
                        Date parse;
                        synchronized (simpleDateFormat2) {
                            parse = simpleDateFormat2.parse(timedValue.getTime());
                        }
                        String format;
                        synchronized (simpleDateFormat) {
                            format = simpleDateFormat.format(parse);
                        }
                        AppLogger.log("15天天气信息2-->" + timedValue.getTime());
                        Intrinsics.checkNotNullExpressionValue(format, "day");
                        weatherData2.setDay(format);
                        List<FloatRecordB> temperatures = forecastData.getTemperatures();
                        Intrinsics.checkNotNull(temperatures);
                        // Only the first daily record is used; low and high are rounded like the
                        // current temperature, e.g. 3.5 to "4" and -3.5 to "-3".
                        FloatRecordB floatRecordB = temperatures.get(0);
                        Object lowValue = floatRecordB.getLow();
                        Intrinsics.checkNotNull(lowValue);
                        int roundToInt = MathKt.roundToInt(((Number) lowValue).floatValue());
                        Object highValue = floatRecordB.getHigh();
                        Intrinsics.checkNotNull(highValue);
                        weatherData2.setHighTemperature(String.valueOf(MathKt.roundToInt(((Number) highValue).floatValue())));
                        weatherData2.setLowTemperature(String.valueOf(roundToInt));
                        // Day and both temperatures are set on the same object before a single
                        // setValue, so observers see them together.
                        WeatherRedPackViewModel.this.getWeatherHolder().setValue(weatherData2);
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            // Rethrows checked exceptions such as ParseException without wrapping them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * The two reads are independent and may complete in either order.
     */
    public final void initData() {
        loadRedPack();
        loadRedPackTasks();
    }

    public final void loadRedPack() {
        // Reads the packet under the key that saveWeekSignIn writes; a null item and an error both
        // fall back to a new RedPacketData after reset, so either path publishes a packet.
        addDisposable(getWeatherDb().getRedPack("weather:redPack:db").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RedPacketData>() {
            @Override
            public final void accept(RedPacketData data) {
                VLogger logger = WeatherRedPackViewModel.this.getLogger();
                logger.info(String.valueOf(data));
                if (data == null) {
                    data = new RedPacketData();
                    data.reset();
                }
                WeatherRedPackViewModel.this.loadRedPack(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                VLogger logger = WeatherRedPackViewModel.this.getLogger();
                // Errors are logged by message only and never reach the UI.
                logger.info(throwable.getMessage());
                RedPacketData data = new RedPacketData();
                data.reset();
                WeatherRedPackViewModel.this.loadRedPack(data);
            }
        }));
    }

    /**
     * Builds a logger tagged with the class's simple name on every call; nothing is cached.
     */
    public final VLogger getLogger() {
        VLogger scoped = AppLogger.tag(WeatherRedPackViewModel.class.getSimpleName());
        Intrinsics.checkNotNullExpressionValue(scoped, "VLog.scoped(this::class.java.simpleName)");
        return scoped;
    }

    /**
     * Only publishes the given packet; the no-argument loadRedPack feeds both its success and
     * error results here.
     */
    public final void loadRedPack(RedPacketData redPacketBean) {
        getRedPackHolder().setValue(redPacketBean);
    }

    public final void loadRedPackTasks() {
        // Reads the task list under the key that saveTaskModel writes; a null item or an error
        // yields an empty list after refresh, replacing the holder's initial null-list value.
        addDisposable(getWeatherDb().get("weather:redPack:task:db").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TodayMoneyTaskList>() {
            @Override
            public final void accept(TodayMoneyTaskList data) {
                VLogger logger = WeatherRedPackViewModel.this.getLogger();
                logger.info(String.valueOf(data));
                if (data == null) {
                    data = new TodayMoneyTaskList(new ArrayList());
                    data.refresh();
                }
                WeatherRedPackViewModel.this.getRedPackListHolder().setValue(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                VLogger logger = WeatherRedPackViewModel.this.getLogger();
                logger.info(throwable.getMessage());
                TodayMoneyTaskList data = new TodayMoneyTaskList(new ArrayList());
                data.refresh();
                WeatherRedPackViewModel.this.getRedPackListHolder().setValue(data);
            }
        }));
    }

    /**
     * Saves whatever task list the holder holds now, which is still the initial one if
     * loadRedPackTasks has not delivered yet; the outcome is only logged.
     */
    public final void saveTaskModel() {
        Single<SaveResult> saveSingle = KvStore.saveSingle("weather:redPack:task:db", getRedPackListHolder().getValue());
        Disposable disposable = null;
        if (saveSingle != null) {
            Single<SaveResult> observeOn = saveSingle.observeOn(AndroidSchedulers.mainThread());
            if (observeOn != null) {
                disposable = observeOn.subscribe(new Consumer<SaveResult>() {
                    @Override
                    public final void accept(SaveResult t) {
                        VLogger logger = WeatherRedPackViewModel.this.getLogger();
                        logger.debug("saveTaskModel suc");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        VLogger logger = WeatherRedPackViewModel.this.getLogger();
                        logger.error(Intrinsics.stringPlus("saveTaskModel fail -> ", it.getMessage()));
                    }
                });
            }
        }
        addDisposable(disposable);
    }

    /**
     * Persists the current red packet under the key loadRedPack reads; as with saveTaskModel,
     * success and failure are only logged on the main thread.
     */
    public final void saveWeekSignIn() {
        Single<SaveResult> saveSingle = KvStore.saveSingle("weather:redPack:db", getRedPackHolder().getValue());
        Disposable disposable = null;
        if (saveSingle != null) {
            Single<SaveResult> observeOn = saveSingle.observeOn(AndroidSchedulers.mainThread());
            if (observeOn != null) {
                disposable = observeOn.subscribe(new Consumer<SaveResult>() {
                    @Override
                    public final void accept(SaveResult t) {
                        VLogger logger = WeatherRedPackViewModel.this.getLogger();
                        logger.debug("saveWeekSignInModel suc");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        VLogger logger = WeatherRedPackViewModel.this.getLogger();
                        logger.error(Intrinsics.stringPlus("saveWeekSignInModel fail -> ", it.getMessage()));
                    }
                });
            }
        }
        addDisposable(disposable);
    }

    // Builds masked withdrawal notices; the resulting list is not used further.
    public final void initRedPacketRandomData() {
        IntRange digitRange = new IntRange(0, 9);
        ArrayList arrayList = new ArrayList();
        // Runs 26 times, for i from 0 to 25.
        for (int i = 0; i <= 25; i++) {
            Random.Default random = Random.Default;
            int nextInt = RangesKt.random(digitRange, random);
            // Digits 0, 1, 2 and 4 become 3, so the digit after the leading 1 is one of 3, 5, 6,
            // 7, 8 or 9; the next digit and the four after the asterisks are drawn freely from 0
            // to 9.
            if (nextInt == 0 || nextInt == 1 || nextInt == 2 || nextInt == 4) {
                nextInt = 3;
            }
            arrayList.add("恭喜用户1" + nextInt + RangesKt.random(digitRange, random)
                    + "****" + RangesKt.random(digitRange, random)
                    + RangesKt.random(digitRange, random)
                    + RangesKt.random(digitRange, random)
                    + RangesKt.random(digitRange, random) + "提现100元");
        }
    }
}
