/*
 * A full-screen dialog that locates the device through CityManager as soon as its activity is
 * created, then closes itself and reports the outcome as an integer result code. On success it
 * selects the city, records it as the located city, shows a tip and reports -1. On failure it
 * shows a tip, opens the city-picking route and reports -2. requestLocation shows the dialog
 * through a BtnInterfaceObserver and returns the result as an Observable. locateAutomatically
 * reports -3 from the current selection instead, and shows the dialog only when that lookup fails.
 */
package app.weather.city.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dn.vi.app.scaffold.BtnInterfaceObserver;
import com.dn.vi.app.scaffold.ReactiveFragmentResultObserver;

import app.base.common.ui.component.dialog.BaseDialogFragment;
import app.base.coroutine.ContextExtKt;
import com.common.router.nav.Navigator;
import app.city.location.CityManager;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.module.core.res.R;
import app.ui.databinding2.AutoGpsBinding;


import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;



public final class AutoLocationFragment extends BaseDialogFragment {
    /**
     * Assigned in onCreateContentView; its root is the view this dialog displays.
     */
    public AutoGpsBinding binding;

    /**
     * Stays null until requestLocation creates it, so any result reported before that is dropped.
     */
    public BtnInterfaceObserver observer;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the root to the dialog machinery that receives the
        // returned view.
        AutoGpsBinding inflate = AutoGpsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentAutoGpsBinding.i\u2026flater, container, false)");
        binding = inflate;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme makes the dialog fill the screen.
        setStyle(0, R.style.DialogFullScreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting here means the fragment is attached, so requireContext in startAutoLocation
        // cannot throw.
        startAutoLocation();
    }

    public final void startAutoLocation() {
        CityManager companion = CityManager.instance;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Results are moved to the main thread so both handlers can show tips, navigate and
        // dismiss the dialog.
        Observable<CityInfo> observable = companion.rxLocation(requireContext).compose(this.<CityInfo>lifecycleBinder())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "CityManager.rxLocation(r\u2026dSchedulers.mainThread())");
        final class LocationFailureHandler extends Lambda implements Function1 {
            public LocationFailureHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p0) {
                invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ContextExtKt.tip(AutoLocationFragment.this, "定位失败，请手动指定城市。");
                Context context = AutoLocationFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The failure path routes the user to manual city selection before this dialog
                // closes.
                Navigator.open(context, "/weather/city/fragment");
                // The result code is set before dismissal in both handlers.
                // dismissAllowingStateLoss does not throw if the host's state is already saved.
                AutoLocationFragment.this.dismissWithResult(-2);
                AutoLocationFragment.this.dismissAllowingStateLoss();
            }
        }
        final class LocationSuccessHandler extends Lambda implements Function1 {
            public LocationSuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p0) {
                invoke((CityInfo) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(CityInfo city) {
                CityManager companion2 = CityManager.instance;
                Intrinsics.checkNotNullExpressionValue(city, "city");
                // Selects the city first, then records it as the located city.
                companion2.selectCity(city);
                companion2.setLocatedCity(city);
                ContextExtKt.tip(AutoLocationFragment.this, "成功定位到城市: " + city.getCityName());
                AutoLocationFragment.this.dismissWithResult(-1);
                AutoLocationFragment.this.dismissAllowingStateLoss();
            }
        }
        LocationFailureHandler onError = new LocationFailureHandler();
        LocationSuccessHandler onSuccess = new LocationSuccessHandler();
        // The returned Disposable is not kept, so the subscription ends only through the lifecycle
        // binder or when the source terminates.
        observable.subscribe(onSuccess::invoke, onError::invoke);
    }

    public final void dismissWithResult(int result) {
        ReactiveFragmentResultObserver reactiveFragmentResultObserver = observer;
        if (reactiveFragmentResultObserver == null) {
            return;
        }
        reactiveFragmentResultObserver.setResult(result);
    }

    /**
     * Each call reuses one observer, created on the first call. The returned Observable carries
     * whatever code dismissWithResult later sets.
     */
    public final Observable<Integer> requestLocation(FragmentManager fm, String tag) {
        Intrinsics.checkNotNullParameter(fm, "manager");
        if (observer == null) {
            observer = new BtnInterfaceObserver(this);
        }
        ReactiveFragmentResultObserver reactiveFragmentResultObserver = observer;
        Intrinsics.checkNotNull(reactiveFragmentResultObserver);
        return reactiveFragmentResultObserver.showForResult(fm, tag, this);
    }

    /**
     * Emits -3 if a selected city arrives. Only an error from the lookup opens the dialog under
     * the tag "autoLocation". If the lookup completes with no value, the returned Observable
     * completes empty and no dialog is shown.
     */
    public final Observable<Integer> locateAutomatically(FragmentManager fm) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Observable<Integer> route = CityManager.instance.loadCurrentSelected().take(1)
                .flatMap(FallbackMapper.INSTANCE::apply)
                .onErrorResumeNext(e -> AutoLocationFragment.this.requestLocation(fm, "autoLocation"));
        Intrinsics.checkNotNullExpressionValue(route, "CityManager.loadCurrentS\u2026oLocation\")\n            }");
        return route;
    }
}
