// Stand-in: androidx.databinding.DataBinderMapperImpl, the app's merged mapper that the data-binding build
// step would generate. It names the three module mappers of the app (bigFont weather, blue5cleanup, adhooks).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.mc.cpyr.weather.bigFont");
        addMapper("com.vellafen.vest.blue5cleanup");
        addMapper("com.tz.dln.adhooks");
    }
}
