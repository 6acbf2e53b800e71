/*
 * Robolectric tests for the home screen's automatic location and for sharing the weather card, run
 * against local servers that each test starts and stops. The locate test drives
 * AutoLocationFragment through a simulated GPS fix and checks the emitted code, the cities
 * CityManager keeps and the latest toast. The share test opens the weather tab, opens the share
 * sheet and taps two share targets. The first tap runs with WeChatHelper cleared; the second runs
 * through a proxy IWXAPI that records each request. WeChatHelper's static instance is cleared on
 * both sides of every test, so a proxy installed by one test cannot reach the next.
 */
package com.mc.cpyr.mrhtq.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.city.location.CityManager;
import app.framework.core.base.arch.state.ViewState;
import app.share.weather.ShareWeatherFragment;
import app.update.scheduler.WorkTesting;
import app.weather.city.ui.AutoLocationFragment;
import app.weather.core.feature.today.data.CityInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tz.gg.zz.citypicker.ui.CityPickerTest;
import io.reactivex.rxjava3.observers.TestObserver;
import localserver.Await;
import localserver.LocalServers;
import social.wechat.WeChatHelper;
import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeLocateAndShareTest {
    private Application app;

    /**
     * A fresh WorkManager is set up before the local servers start; the servers answer the app's
     * network calls, and the failure case below depends on stopping them.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WorkTesting.freshWorkManager(app);
        LocalServers.startAll();
        WeChatHelper.instance = null;
    }

    /**
     * The helper is cleared again here because the share test puts a proxy API on the shared
     * WeChatHelper instance.
     */
    @After
    public void tearDown() throws Exception {
        LocalServers.stopAll();
        Await.settle();
        WeChatHelper.instance = null;
    }

    /** Shows the auto-locate dialog over a page and lets the device report a fix in Chengdu. */
    private static TestObserver<Integer> locateWithAFix(AppCompatActivity host, Application app) {
        // Both location permissions are granted before locating starts, so the location request is
        // not stopped by a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // test() subscribes at once; the observer is returned so the caller can wait for the
        // single emitted code with Await.end.
        TestObserver<Integer> result = new AutoLocationFragment().locateAutomatically(host.getSupportFragmentManager()).test();
        // Idling lets the dialog show and register for updates before the fix is simulated, so the
        // fix has a listener to reach.
        shadowOf(Looper.getMainLooper()).idle();
        // The point 30.66, 104.08 is the one the caller expects to be resolved to 成都市.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.08);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .simulateLocation(LocationManager.GPS_PROVIDER, here);
        return result;
    }

    @Test
    public void autoLocateSavesTheLocatedCityOrReportsTheFailure() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With the servers up, the fix makes the observer emit -1, stores 成都市 as both the selected
        // and the located city, and shows the success toast.
        assertEquals(Integer.valueOf(-1), Await.end(locateWithAFix(host, app)).values().get(0));
        assertEquals("成都市", CityManager.getSelectedCity().getName());
        assertEquals("成都市", CityManager.getLocatedCity().getName());
        assertEquals("成功定位到城市: 成都市", ShadowToast.getTextOfLatestToast());

        // a selected city loads: no dialog, -3
        assertEquals(Integer.valueOf(-3), Await.end(new AutoLocationFragment()
                .locateAutomatically(host.getSupportFragmentManager()).test()).values().get(0));

        // the map service is down: the failure is told and the city picker opens
        app.getSharedPreferences("city_manager", 0).edit().clear().commit();
        // The city_manager preferences have just been cleared, which removes the selected city so
        // the dialog runs again; with the servers stopped, the fix cannot be turned into a city.
        LocalServers.stopAll();
        // A new activity is used so that pickerStartedBy reads a started-activity queue holding
        // only this run's picker intent.
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A failed lookup emits -2 and leaves no selected city.
        assertEquals(Integer.valueOf(-2), Await.end(locateWithAFix(other, app)).values().get(0));
        assertNull(CityManager.getSelectedCity());
        assertEquals("定位失败，请手动指定城市。", ShadowToast.getTextOfLatestToast());
        CityPickerTest.pickerStartedBy(other);
    }

    @Test
    public void sharingHandsTheCardToWeChatOrTellsThatItIsMissing() throws Exception {
        // Beijing is selected before the tab opens, so the home page loads weather for a known
        // city.
        CityInfo beijing = new CityInfo();
        beijing.setName("北京市");
        CityManager.selectCity(beijing);
        WeatherHomeFragment page = CityPickerTest.openWeatherTab();
        // Both the daily and the real-time LiveData must hold values before the refresh icon is
        // tapped; that tap is what adds the fragment tagged ShareFragment.
        Await.until(() -> page.getViewModel().daysData().getValue() != null && page.getViewModel().realData().getValue() != null);
        page.getBinding().refreshIcon.performClick();
        // a frame passes: the card is laid out before the user taps it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ShareWeatherFragment share = (ShareWeatherFragment) page.getParentFragmentManager().findFragmentByTag("ShareFragment");
        // share.jpg in the app's files directory is the card image that the first tap must write.
        File card = new File(app.getFilesDir(), "share.jpg");

        // With no usable WeChat API, the bottom target still writes a non-empty card and ends in
        // ViewState.Success, but shows the 未安装微信 toast.
        share.mBinding.layoutBottom.performClick();
        Await.until(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(card.length() > 0);
        assertTrue(share.getStatusViewModel().status.getValue() instanceof ViewState.Success);

        // A thread-safe list is used because the proxy may record requests on another thread while
        // Await.until polls the list.
        List<BaseReq> sent = new CopyOnWriteArrayList<>();
        WeChatHelper helper = WeChatHelper.getInstance();
        // The proxy records each sendReq argument, answers true to every boolean method and 0 to
        // every int method, and returns null for the rest, so every boolean check on the API
        // reports success.
        helper.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            if (m.getReturnType() == boolean.class) return true;
            return m.getReturnType() == int.class ? 0 : null;
        });
        // Both flags are set directly, so the helper treats the proxy as an API that is already
        // registered and initialised.
        helper.registered = true;
        helper.isInited = true;
        // The middle target must send a SendMessageToWX request to the timeline scene that carries
        // a thumbnail or a media object.
        share.mBinding.layoutMiddle.performClick();
        Await.until(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.thumbData != null || req.message.mediaObject != null);
    }
}
