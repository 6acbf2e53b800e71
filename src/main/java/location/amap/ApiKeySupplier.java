/*
 * Supplies the reverse-geocode request's API key lazily by reading the shared static key when it
 * is first needed.
 */
package location.amap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiKeySupplier extends Lambda<String> implements Function0<String> {
    public static final ApiKeySupplier INSTANCE = new ApiKeySupplier();

    public ApiKeySupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return AmapLocationRepository.Companion.getApiKey();
    }
}
