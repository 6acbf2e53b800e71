/*
 * Application base that builds its AppComponent through createComponent on first access and
 * forwards attachBaseContext, onCreate, onLowMemory, onTerminate and onTrimMemory to it after the
 * superclass handles each one. MultiDex is installed in attachBaseContext before the component is
 * first requested, so createComponent runs after the extra dex files are loaded.
 */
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
     * Kotlin lazy uses synchronized mode by default, so createComponent is invoked at most once
     * even if several threads ask at the same time.
     */
    public final Lazy componentHolder = LazyKt.lazy(new ComponentInitializer());

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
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

    public final AppComponent getComponent(){
        return (AppComponent) componentHolder.getValue();
    }

    public abstract AppComponent createComponent();

    /**
     * Adapts createComponent to the zero-argument Function0 shape that Kotlin's lazy expects.
     */
    private final class ComponentInitializer extends Lambda<AppComponent> implements Function0<AppComponent>{
        ComponentInitializer() {
            super(0);
        }

        @Override
        public final AppComponent invoke() {
            return BaseApplication.this.createComponent();
        }
    }
}
