/*
 * Supplies, through the shared INSTANCE, the initializer that WeatherRedPackViewModel passes to
 * LazyKt.lazy for its red-packet holder; each invoke builds a new MutableLiveData already holding
 * a default RedPacketData, so its value starts non-null.
 */
package app.weather.redpack;

import androidx.lifecycle.MutableLiveData;
import app.weather.core.feature.today.data.RedPacketData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RedPackHolderFactory extends Lambda<MutableLiveData<RedPacketData>> implements Function0<MutableLiveData<RedPacketData>> {
    public static final RedPackHolderFactory INSTANCE = new RedPackHolderFactory();

    public RedPackHolderFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<RedPacketData> invoke() {
        MutableLiveData<RedPacketData> value = new MutableLiveData<>();
        value.setValue(new RedPacketData());
        return value;
    }
}
