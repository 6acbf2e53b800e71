/*
 * Supplies the IP-lookup request's API key lazily by reading the shared static key when it is
 * first needed.
 */
package location.amap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IpApiKeySupplier extends Lambda<String> implements Function0<String> {
    public static final IpApiKeySupplier INSTANCE = new IpApiKeySupplier();

    public IpApiKeySupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return AmapLocationRepository.Companion.getApiKey();
    }
}
