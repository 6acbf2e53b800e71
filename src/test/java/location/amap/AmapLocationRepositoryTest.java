/*
 * Tests AmapLocationRepository against the local servers. It covers forward geocoding by city
 * name, reverse geocoding of coordinates, IP location, a device fix from observeLocation with a
 * timeout, and failures for an unknown city, a rejected request and an empty body.
 */
package location.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import localserver.Await;
import localserver.LocalServers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmapLocationRepositoryTest {
    private Application app;
    private AmapLocationRepository repository;

    @Before
    public void setUp() throws Exception {
        LocalServers.startAll();
        app = RuntimeEnvironment.getApplication();
        // The servers are started before the repository is built.
        repository = new AmapLocationRepository(app);
    }

    @After
    public void tearDown() {
        LocalServers.stopAll();
    }

    @Test
    public void looksUpNamesCoordinatesAndTheIpCity() {
        AmapLocationRepository.GeocodeResult beijing = repository.geocodeCity("北京市").blockingFirst();
        assertEquals("116.416357", beijing.getLongitude());
        assertEquals("39.928353", beijing.getLatitude());

        AmapLocationRepository.ReGeocodeResponse.AddressComponent address =
                repository.reverseGeocode("121.49", "31.22").blockingFirst().getAddressComponent();
        assertEquals("上海市", address.getCityOrProvince());
        assertEquals("310101", address.getAdcode());
        // The expected value ends with a space after the district.
        assertEquals("黄浦区 ", address.formatDistrictTownship());

        // the tests call from 127.0.0.1, which the local table places in Beijing
        AmapLocationRepository.IpInfo ip = repository.observeIpLocation().blockingFirst();
        assertEquals("北京市", ip.getCity());
        // The IP location's coordinates match the Beijing geocode result checked above.
        assertEquals(39.928353, ip.getLocation().getLatitude(), 1e-6);
        assertEquals(116.416357, ip.getLocation().getLongitude(), 1e-6);
    }

    @Test
    public void givesTheFirstFixOrTheEmptyLocation() throws Exception {
        // Permissions are granted and test() subscribes before the fix is simulated, so the
        // request is in place when the location arrives.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        TestSubscriber<Location> fix = repository.observeLocation(5000).test();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(manager).simulateLocation(LocationManager.NETWORK_PROVIDER, here);
        Await.end(fix).assertValueCount(1);
        assertEquals(31.2, fix.values().get(0).getLatitude(), 1e-9);
        // The same Location object is both emitted and kept as lastLocation.
        assertSame(fix.values().get(0), repository.lastLocation);

        // With no new fix within 500 ms, the stream emits the shared empty location, not the
        // earlier lastLocation.
        TestSubscriber<Location> none = Await.end(repository.observeLocation(500).test());
        none.assertValueCount(1);
        assertSame(repository.getEmptyLocation(), none.values().get(0));
    }

    @Test
    public void anUnknownCityAServerErrorAndAnEmptyAnswerFail() throws Exception {
        TestSubscriber<AmapLocationRepository.GeocodeResult> unknown = Await.end(repository.geocodeCity("火星").test());
        // An unknown city fails with IndexOutOfBoundsException instead of producing an empty
        // stream.
        unknown.assertError(IndexOutOfBoundsException.class);

        TestSubscriber<AmapLocationRepository.ReGeocodeResponse> badRequest =
                Await.end(repository.reverseGeocode("east", "north").test());
        // The local server answers 400 to non-numeric coordinates, and that status appears in the
        // error message.
        badRequest.assertError(e -> e.getMessage().contains("HTTP 400"));

        try (MockWebServer empty = new MockWebServer()) {
            empty.enqueue(new MockResponse().setBody(""));
            empty.start();
            // baseUrl is static and is set without a trailing slash. The error is checked without
            // Await, so it has already been delivered by the time test() returns.
            AmapLocationRepository.baseUrl = empty.url("/").toString().replaceAll("/$", "");
            TestSubscriber<AmapLocationRepository.IpInfo> ip = repository.observeIpLocation().test();
            ip.assertError(e -> e.getMessage().contains("no found"));
            assertTrue(empty.takeRequest().getPath().startsWith("/v3/ip?key="));
        }
    }
}
