/*
 * Provides the lazy initializer for the view model's task-list holder: invoke returns a fresh
 * MutableLiveData preloaded with a TodayMoneyTaskList built from a null list, so the holder has a
 * value before the asynchronous store read delivers one.
 */
package app.weather.redpack;

import androidx.lifecycle.MutableLiveData;
import app.weather.core.feature.today.data.TodayMoneyTaskList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RedPackTaskHolderFactory extends Lambda<MutableLiveData<TodayMoneyTaskList>> implements Function0<MutableLiveData<TodayMoneyTaskList>> {
    public static final RedPackTaskHolderFactory INSTANCE = new RedPackTaskHolderFactory();

    public RedPackTaskHolderFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<TodayMoneyTaskList> invoke() {
        MutableLiveData<TodayMoneyTaskList> value = new MutableLiveData<>();
        value.setValue(new TodayMoneyTaskList(null));
        return value;
    }
}
