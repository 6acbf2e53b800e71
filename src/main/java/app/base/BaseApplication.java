package app.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class BaseApplication extends Application {

    /**
     * The component is built on the first getComponent call, which is in attachBaseContext. So
     * createComponent runs before Application.onCreate.
     */
    public final Lazy componentHolder = LazyKt.lazy(new ComponentInitializer());

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before the component is first touched, so classes in secondary dex
        // files can load when createComponent runs.
        MultiDex.install(this);
        getComponent().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        getComponent().onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        getComponent().onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        getComponent().onTrimMemory(level);
    }

    public final Component getComponent(){
        return (Component) componentHolder.getValue();
    }

    public abstract Component createComponent();

    private final class ComponentInitializer extends Lambda<Component> implements Function0<Component>{
        ComponentInitializer() {
            super(0);
        }

        @Override
        public final Component invoke() {
            return BaseApplication.this.createComponent();
        }
    }
}
