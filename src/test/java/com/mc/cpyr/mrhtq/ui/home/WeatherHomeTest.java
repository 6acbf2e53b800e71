/*
 * Tests the weather home tab in Robolectric against the local services. Each test selects a city
 * through CityManager, opens the tab through CityPickerTest.openWeatherTab and polls with
 * Await.until until data has arrived. The first test checks the title and the spoken report built
 * by the real-time item. It also checks the served ad card in each news and life slot, and that
 * the first item of the news feed can be scrolled to and reached by a finger. The second test
 * checks that an unknown city ends the load in an error state with nothing to speak.
 */
package com.mc.cpyr.mrhtq.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.city.location.CityManager;
import app.ui.databinding2.HomeFragmentBinding;
import app.weather.core.feature.today.data.CityInfo;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.mrhtq.data.view.AdItem;
import com.tz.gg.zz.citypicker.ui.CityPickerTest;
import content.feed.ContentFeed;
import localserver.Await;
import com.hfandroidhy.jctctsspeed.jj.Finger;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class WeatherHomeTest {
    @Before
    public void setUp() throws Exception {
        app.update.scheduler.WorkTesting.freshWorkManager(org.robolectric.RuntimeEnvironment.getApplication());
        LocalServers.startAll();
    }

    @After
    public void tearDown() throws Exception {
        LocalServers.stopAll();
        Await.settle();
    }

    /**
     * Only the name differs between the cities the tests use; province, country and city number
     * stay fixed.
     */
    private static CityInfo city(String name) {
        CityInfo city = new CityInfo();
        city.setName(name);
        city.setProvince("北京市");
        city.setCountry("中国");
        city.setCityNum("110101");
        return city;
    }

    @Test
    public void weatherTabShowsTheSelectedCitysWeatherAndSpeaksIt() throws Exception {
        CityManager.selectCity(city("北京市"));
        WeatherHomeFragment page = CityPickerTest.openWeatherTab();
        HomeFragmentBinding binding = page.getBinding();
        // The broadcast text stays empty until weather has arrived, so a non-zero length means the
        // data has loaded, as the empty string in the error test shows.
        Await.until(() -> binding.realItem.buildBroadcastText().length() > 0);

        assertEquals("北京市", binding.titleText.getText().toString());
        assertTrue(binding.realItem.findViewById(R.id.number_text) != null);
        String report = binding.realItem.buildBroadcastText();
        assertTrue(report, report.contains("北京市") && report.contains("最低温度") && report.contains("空气质量"));
        // Its two news and three title slots each show a card of the ad service, with the served title.
        List<AdItem> slots = new ArrayList<>(page.getNewsItems());
        slots.addAll(page.getLifeItems());
        Await.until(() -> slots.stream().allMatch(slot -> slot.getView().findViewById(R.id.ad_title_tv) != null));
        for (AdItem slot : slots) {
            TextView title = slot.getView().findViewById(R.id.ad_title_tv);
            // The served title ends in the slot's own ad name followed by 1, so each slot must
            // show the card served for its name.
            assertEquals("广告 " + slot.getAdName() + " 1", title.getText().toString());
        }

        // the news area, below the slots, lists the default channel's items; scrolled to once the page has loaded
        TextView news = binding.getRoot().findViewById(R.id.mrhtq_home_news).findViewWithTag(ContentFeed.DEFAULT_CHANNEL + ":0");
        assertEquals(ContentFeed.DEFAULT_CHANNEL + " 1", news.getText().toString());
        // Passing immediate as true scrolls without animation, and the idle then runs the layout
        // so that assertReachable sees the new position.
        news.requestRectangleOnScreen(new Rect(0, 0, news.getWidth(), news.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.assertReachable(news);
        assertFalse(binding.refreshLayout.isRefreshing());
        // The ad service keeps the show reports it received, and containsAll passes whatever else
        // it also got.
        assertTrue(LocalServers.ads.reports.containsAll(List.of("show news_msg", "show title_msg")));
    }

    @Test
    public void unknownCityEndsTheLoadWithAnErrorAndNoWeather() throws Exception {
        CityManager.selectCity(city("不存在的城市"));
        WeatherHomeFragment page = CityPickerTest.openWeatherTab();
        Await.until(() -> page.getViewModel().loadState().getValue() != null
                && page.getViewModel().loadState().getValue().isError());
        assertFalse(page.getBinding().refreshLayout.isRefreshing());
        assertEquals("", page.getBinding().realItem.buildBroadcastText());
    }
}
