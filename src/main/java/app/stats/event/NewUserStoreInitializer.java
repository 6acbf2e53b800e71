/*
 * Supplies the zero-argument factory that lazyInstance calls once to build the shared
 * NewUserStore.
 */
package app.stats.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 延迟创建 NewUserStore 单例
 */
public final class NewUserStoreInitializer extends Lambda<NewUserStore>
        implements
            Function0<NewUserStore> {
    public static final NewUserStoreInitializer instance = new NewUserStoreInitializer();

    public NewUserStoreInitializer() {
        // The arity of 0 matches Function0.
        super(0);
    }

    @Override
    public final NewUserStore invoke() {
        return new NewUserStore();
    }
}
