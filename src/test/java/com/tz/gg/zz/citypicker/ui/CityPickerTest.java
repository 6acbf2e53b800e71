/*
 * Robolectric tests of the city picker and of its links to the home weather page. They cover
 * picking a city from the indexed list, the hot and history groups, pinyin search and the located
 * city, and the picker opening when the location tip is refused, including after the activity is
 * recreated. openWeatherTab and pickerStartedBy are public so the home tests can reuse them.
 * picked reads the result a picker finished with, and assertFifteenDays checks the home page's
 * daily strip row by row. Each test starts the local servers and runs CityPickerBridge.start again
 * after a fresh WorkManager.
 */
package com.tz.gg.zz.citypicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.city.location.CityManager;
import app.tabs.core.bottom.base.NavConfig;
import app.tabs.core.bottom.base.NavTabBase;
import app.weather.core.feature.today.data.CityInfo;
import citypicker.library.main.module.core.model.CityModel;
import com.hfandroidhy.jctctsspeed.jj.MainActivity;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.mrhtq.ui.home.WeatherHomeFragment;
import localserver.Await;
import com.hfandroidhy.jctctsspeed.jj.Finger;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
    @Before
    public void setUp() throws Exception {
        app.update.scheduler.WorkTesting.freshWorkManager(RuntimeEnvironment.getApplication());
        LocalServers.startAll();
        // the fresh WorkManager forgets the current-city LiveData the start had joined the picker to
        com.tz.gg.zz.citypicker.CityPickerBridge.start();
    }

    @After
    public void tearDown() throws Exception {
        LocalServers.stopAll();
        localserver.Await.settle();
    }

    /**
     * Builds a CityInfo holding only a name and a province; both tests that select Beijing pass
     * 北京市 for both fields.
     */
    private static CityInfo city(String name, String province) {
        CityInfo city = new CityInfo();
        city.setName(name);
        city.setProvince(province);
        return city;
    }

    /** Starts the app and clicks the weather tab (type 500); returns the page shown. */
    public static WeatherHomeFragment openWeatherTab() {
        // Each call builds and sets up a new MainActivity, so pages from earlier calls are not
        // reused.
        return tapWeatherTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Child i of the bottom bar is taken to be visible tab i, so the index comes from
     * getVisibleTabs and not from all configured tabs; the tab whose type is 500 is clicked.
     */
    private static WeatherHomeFragment tapWeatherTab(MainActivity activity) {
        LinearLayout bar = activity.findViewById(R.id.main_bottom_bar);
        List<NavTabBase> visible = NavConfig.NavConfigManager.getInstance().getVisibleTabs();
        for (int i = 0; i < visible.size(); i++) {
            if (visible.get(i).getType() == 500) {
                bar.getChildAt(i).performClick();
            }
        }
        // Idling commits the fragment transaction started by the click, so main_container holds
        // the new page when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (WeatherHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The picker that the activity's last start opened. */
    public static CityPickerActivity pickerStartedBy(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started, and a picker that was never started fails the class-name assert.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), open.getComponent().getClassName());
        // The picker is built from the captured intent, so it receives the same extras the app
        // sent.
        return Robolectric.buildActivity(CityPickerActivity.class, open).setup().get();
    }

    private static String picked(CityPickerActivity picker) {
        // A pick counts only if the picker set RESULT_OK and is finishing; the city name is read
        // from the CityModel stored under SELECTED_RESULT.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        return ((CityModel) shadowOf(picker).getResultIntent().getSerializableExtra("SELECTED_RESULT")).getName();
    }

    /** The home's 15-day strip: each row shows its day label, date, sky and low/high. */
    private static void assertFifteenDays(WeatherHomeFragment page) {
        // The strip is the content_list RecyclerView inside the page's daysItem, and it must hold
        // exactly 15 items.
        RecyclerView strip = page.getBinding().daysItem.findViewById(R.id.content_list);
        assertEquals(15, strip.getAdapter().getItemCount());
        // Brings the whole strip into view before its rows are checked with
        // Finger.assertReachable.
        strip.requestRectangleOnScreen(new Rect(0, 0, strip.getWidth(), strip.getHeight()), true);
        for (int i = 0; i < 15; i++) {
            // Scrolling to row i and then idling lays that row out, so
            // findViewHolderForAdapterPosition returns a holder and not null.
            strip.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = strip.findViewHolderForAdapterPosition(i).itemView;
            String label = ((TextView) row.findViewById(R.id.week)).getText().toString();
            // Rows 0 to 2 must read 今天, 明天 and 后天 in that order; later rows must read 周 plus one
            // character, such as 周三 for row 5.
            assertTrue(label, i < 3 ? label.equals(new String[] {"今天", "明天", "后天"}[i]) : label.matches("周."));
            assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d\\d/\\d\\d"));
            assertTrue(((TextView) row.findViewById(R.id.weatherName)).length() > 0);
            // The low/high text must look like -3°/8° or 12°/25°, with an optional minus sign on
            // either value.
            assertTrue(((TextView) row.findViewById(R.id.hight_low_tv)).getText().toString().matches("-?\\d+°/-?\\d+°"));
            Finger.assertReachable(row);
        }
    }

    @Test
    public void homeCityButtonOpensThePickerAndAListedCityReloadsHome() throws Exception {
        CityManager.selectCity(city("北京市", "北京市"));
        WeatherHomeFragment page = openWeatherTab();
        // Home has loaded Beijing once its broadcast text names the city; only then are the 15
        // rows checked.
        Await.until(() -> page.getBinding().realItem.buildBroadcastText().contains("北京市"));
        assertFifteenDays(page);

        // Tapping the bottom panel must start CityPickerActivity from the hosting activity.
        page.getBinding().bottomPanel.performClick();
        CityPickerActivity picker = pickerStartedBy(page.requireActivity());
        // the index bar jumps to the first city under "S" (header, then beijing ... shanghai)
        picker.onSelectIndexItem("S");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.cityRecyclerView.getRecyclerView();
        // Position 6 is the Shanghai row that the index jump brings on screen; clicking it
        // finishes the picker.
        View row = list.findViewHolderForAdapterPosition(6).itemView;
        row.performClick();

        assertEquals("上海市", picked(picker));
        assertEquals("上海市", CityManager.getSelectedCity().getName());
        assertEquals("上海市", CityManager.getSelectedCity().getProvince());
        // Home must reload for the picked city: the broadcast text and the title must both change
        // to 上海市, and the daily strip is checked again.
        Await.until(() -> page.getBinding().realItem.buildBroadcastText().contains("上海市"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", page.getBinding().titleText.getText().toString());
        assertTrue(page.getBinding().realItem.buildBroadcastText().contains("上海市"));
        assertFifteenDays(page);
    }

    @Test
    public void hotHistorySearchAndLocatedCitiesArePicked() throws Exception {
        // The located city is set before the picker is built, so the GPS row shows 北京市 when the
        // picker starts.
        CityManager.setLocatedCity(city("北京市", "北京市"));
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        assertEquals("北京市", picker.gpsLocationText.getText().toString());
        // The history group is hidden because nothing has been picked yet in this test.
        assertEquals(View.GONE, picker.historyGroupLayout.getVisibility());
        assertEquals(6, picker.hotGroupLayout.getChildCount());
        // The hot group holds 6 buttons; the third one, index 2, is 广州市.
        Button guangzhou = (Button) picker.hotGroupLayout.getChildAt(2);
        assertEquals("广州市", guangzhou.getText().toString());
        guangzhou.performClick();
        assertEquals("广州市", picked(picker));
        // The stored province must be 广东省, although the button shows only the city name.
        assertEquals("广东省", CityManager.getSelectedCity().getProvince());

        // the next picker lists it under history; the search finds cities by pinyin
        picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        // A new picker shows the last pick first in its history group.
        assertEquals("广州市", ((Button) picker.historyGroupLayout.getChildAt(0)).getText().toString());
        picker.searchEditText.setText("shen");
        CityPickerActivity searching = picker;
        // The search runs asynchronously, so the test waits until the pinyin query shen leaves
        // exactly one match.
        Await.until(() -> searching.searchAdapter.getCount() == 1);
        // A plain ListView holding searchAdapter is built only to pass onItemClick an AdapterView;
        // the view is null and position 0 is the single match.
        ListView results = new ListView(picker);
        results.setAdapter(picker.searchAdapter);
        picker.onItemClick(results, null, 0, 0);
        assertEquals("深圳市", picked(picker));
        assertEquals("深圳市", CityManager.getSelectedCity().getName());

        picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        // History lists the newest pick first: 深圳市, then 广州市.
        assertEquals("深圳市", ((Button) picker.historyGroupLayout.getChildAt(0)).getText().toString());
        assertEquals("广州市", ((Button) picker.historyGroupLayout.getChildAt(1)).getText().toString());
        // Tapping the GPS row picks the located city, 北京市, and stores it as the selected city.
        picker.gpsLayout.performClick();
        assertEquals("北京市", picked(picker));
        assertEquals("北京市", CityManager.getSelectedCity().getName());
    }

    @Test
    public void refusedLocationPermissionOpensThePicker() throws Exception {
        CityManager.selectCity(city("北京市", "北京市"));
        WeatherHomeFragment page = openWeatherTab();
        FragmentActivity activity = page.requireActivity();
        // The tip appears asynchronously after the weather tab opens; its negative button refuses
        // the permission, and the picker must then be started.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("PermissionTipFragment") != null);
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionTipFragment");
        ((AlertDialog) tip.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickerStartedBy(activity);
    }

    @Test
    public void theLocationTipAsksAgainWhenTheScreenIsRecreatedUnderIt() throws Exception {
        CityManager.selectCity(city("北京市", "北京市"));
        // The controller is kept so that the activity can be recreated while the tip is showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapWeatherTab(controller.get());
        Await.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("PermissionTipFragment") != null);
        controller.recreate();
        MainActivity activity = controller.get();
        // The recreated activity is a new instance, so the weather tab is tapped again and the
        // test waits for the tip once more.
        tapWeatherTab(activity);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("PermissionTipFragment") != null);
        List<androidx.fragment.app.Fragment> tips = activity.getSupportFragmentManager().getFragments();
        // Only fragments tagged PermissionTipFragment are kept; exactly one must remain, so the
        // tip restored after recreation and a newly shown tip never both exist.
        tips.removeIf(f -> !"PermissionTipFragment".equals(f.getTag()));
        assertEquals(1, tips.size());
        ((AlertDialog) ((DialogFragment) tips.get(0)).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing the single remaining tip must still open the picker from the recreated
        // activity.
        pickerStartedBy(activity);
    }
}
