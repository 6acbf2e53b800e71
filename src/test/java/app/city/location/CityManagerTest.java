/*
 * Tests CityManager's static city state: saving a selection to preferences and reading it back,
 * moving the selection along with the located city, and rxLocation's lookup by device fix with a
 * fallback to the IP address. LocalServers run for every test. The static LiveData field is
 * cleared by reflection before and after each test, so no test sees a city cached by another.
 */
package app.city.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import app.common.lib.base.net.model.Resource;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.data.TodayMoneyTaskList;
import io.reactivex.rxjava3.observers.TestObserver;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import localserver.Await;
import localserver.LocalServers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalServers.startAll();
        app = RuntimeEnvironment.getApplication();
        forgetLiveState();
    }

    @After
    public void tearDown() throws Exception {
        LocalServers.stopAll();
        forgetLiveState();
    }

    /** CityManager keeps its current-city LiveData in a static field. */
    private static void forgetLiveState() throws Exception {
        // The field is looked up by name, so renaming it in CityManager makes every test fail with
        // NoSuchFieldException.
        Field current = CityManager.class.getDeclaredField("current");
        current.setAccessible(true);
        // A null target sets the static field itself.
        current.set(null, null);
    }

    private static CityInfo city(String name, String cityNum) {
        CityInfo city = new CityInfo();
        city.setName(name);
        city.setCityNum(cityNum);
        return city;
    }

    @Test
    public void picksAndSavesACity() throws Exception {
        // With nothing saved, the current city is a Resource in the error state, and
        // loadCurrentSelected ends with NoSuchElementException instead of emitting.
        Resource<CityInfo> none = CityManager.observeCurrentCity().getValue();
        assertTrue(none.isError());
        Await.end(CityManager.loadCurrentSelected().test()).assertError(NoSuchElementException.class);

        CityManager.selectCity(city("广州市", "440104"));
        assertEquals("广州市", CityManager.observeCurrentCity().getValue().getData().getName());
        // Clearing the cached LiveData forces the next observe to rebuild from preferences, which
        // proves that selectCity wrote them.
        forgetLiveState();
        // read back from the preferences
        assertEquals("440104", CityManager.observeCurrentCity().getValue().getData().getCityNum());
        assertEquals("广州市", CityManager.loadCurrentSelected().blockingFirst().getName());
    }

    @Test
    public void aMoveFollowsTheSelectionOnlyWhenItWasTheLocatedCity() {
        TodayMoneyTaskList tasks = new TodayMoneyTaskList(new ArrayList<>());
        tasks.refresh();
        // With no located city set, the task list has 5 entries. Once one is set it drops to 2, as
        // checked at the end.
        assertEquals(5, tasks.getTasks().size());

        CityManager.setLocatedCity(city("北京市", "110101"));
        CityManager.selectCity(city("北京市", "110101"));
        // The selection equals the located city, so moving to 上海市 carries the selection along with
        // it.
        CityManager.updateLocationCity(city("上海市", "310101"));
        assertEquals("上海市", CityManager.observeCurrentCity().getValue().getData().getName());

        CityManager.selectCity(city("广州市", "440104"));
        // The selection 广州市 now differs from the located city, so only the located city changes to
        // 深圳市.
        CityManager.updateLocationCity(city("深圳市", "440304"));
        assertEquals("广州市", CityManager.observeCurrentCity().getValue().getData().getName());
        assertEquals("深圳市", CityManager.getLocatedCity().getName());

        tasks.refresh();
        assertEquals("located: no game tasks", 2, tasks.getTasks().size());
    }

    @Test
    public void locatesByTheDeviceFixThenByTheIpAddress() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestObserver<CityInfo> located = CityManager.rxLocation(app).test();
        // Idling lets rxLocation register for updates on the main looper before the fix is
        // simulated; otherwise the fix would be missed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.08);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(LocationManager.GPS_PROVIDER, here);
        CityInfo chengdu = Await.end(located).values().get(0);
        assertEquals("成都市", chengdu.getName());
        assertEquals("510104", chengdu.getCityNum());
        assertEquals(30.66, chengdu.getLatitude(), 1e-9);
        // rxLocation only emits the city. It does not store it as the located city.
        assertNull("nothing is saved", CityManager.getLocatedCity());

        // no fix within the wait: the city of 127.0.0.1
        CityInfo byIp = Await.end(CityManager.rxLocation(app).test()).values().get(0);
        assertEquals("北京市", byIp.getName());
        assertTrue(byIp.hasLocation());
        // The located city is not selected either, so the current city is still not a success.
        assertFalse(CityManager.observeCurrentCity().getValue().isSuccess());
    }
}
