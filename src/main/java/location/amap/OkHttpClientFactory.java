/*
 * Builds the OkHttpClient that a repository creates on first use and then shares across all its
 * map requests, by calling HttpClients.create with both flags set to true.
 */
package location.amap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.base.core.common.util.net.HttpClients;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        return HttpClients.create(true, true);
    }
}
