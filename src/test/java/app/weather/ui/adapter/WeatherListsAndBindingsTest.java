/*
 * Checks the weather list adapter, the big-font binder mapper and two title bindings, each on a
 * plain AppCompatActivity. The list test starts the local servers because its ad row loads an ad
 * from them, and stops and settles them before its last assertion. The mapper test walks every
 * layout id the mapper indexes and checks both directions of its mapping. The title test feeds
 * city data into two generated bindings and reads the resulting text.
 */
package app.weather.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ui.databinding2.BaseQuavilorTab;
import app.ui.databinding2.DetailBinding;
import app.ui.databinding2.HomeFragmentBinding;
import app.ui.main.weather.res.databinding2.ItemFutureWeatherBinding;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.display.ForecastLists;
import app.weather.display.WeatherDisplayWrap;
import app.weather.ui.adapter.item.ListItem;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.weather.bigFont.DataBinderMapperImpl;
import support.lifecycle.OwnerHolder;
import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class WeatherListsAndBindingsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void forecastListPlacesRowsAndAdSlots() throws Exception {
        localserver.LocalServers.startAll();
        // OwnerHolder is met by the activity's lifecycle getter, so the adapter binds its work to
        // that activity's lifecycle.
        OwnerHolder owner = activity::getLifecycle;
        WeatherListAdapter adapter = new WeatherListAdapter(owner);
        ForecastLists lists = new ForecastLists();
        WeatherDisplayWrap today = new WeatherDisplayWrap();
        WeatherDisplayWrap tomorrow = new WeatherDisplayWrap();
        lists.setItems(Arrays.asList(today, tomorrow));
        adapter.setForecastLists(lists);
        // Type 2 at position 0 and type 1 carrying title_msg at position 1; the assertions show
        // the first renders a forecast and the second an ad slot.
        adapter.setList(Arrays.asList(new ListItem(2, null), new ListItem(1, "title_msg")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Setting the list as content and idling lays it out, so view holders exist for both
        // positions.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        DetailBinding detail = row.getBinding();
        assertTrue(detail instanceof ItemFutureWeatherBinding);
        // The forecast row binds the second entry of the lists, not the first.
        assertSame(tomorrow, detail.model);
        BaseViewHolder slot = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);
        FrameLayout container = slot.getView(R.id.ad_layout);
        // The ad is loaded asynchronously from the local server, so the test waits for the
        // container to gain a child.
        localserver.Await.until(() -> container.getChildCount() > 0);
        localserver.LocalServers.stopAll();
        // The servers are stopped and their work settled before the last assertion, so no request
        // outlives the test.
        localserver.Await.settle();
        assertTrue("the slot shows the position's ad", container.getChildCount() > 0);
    }

    @Test
    public void bigFontMapperBindsEachOfItsLayoutsAndNoOther() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < DataBinderMapperImpl.indexByLayoutId.size(); i++) {
            int layoutId = DataBinderMapperImpl.indexByLayoutId.keyAt(i);
            View root = inflater.inflate(layoutId, null, false);
            String tag = (String) root.getTag();
            // Each layout's root tag must map back to the same layout id, and getDataBinder must
            // return a binding whose root is that view.
            assertEquals(tag, layoutId, mapper.getLayoutId(tag));
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            assertNotNull(tag, binding);
            assertSame(tag, root, binding.getRoot());
        }
        View future = inflater.inflate(R.layout.item_future_weather, null, false);
        assertTrue(mapper.getDataBinder(null, future, R.layout.item_future_weather) instanceof ItemFutureWeatherBinding);
        View picker = inflater.inflate(R.layout.city_picker, null, false);
        // A layout outside the mapper gets no binding, and its tag maps to 0.
        assertNull(mapper.getDataBinder(null, picker, R.layout.city_picker));
        assertEquals(0, mapper.getLayoutId("layout/city_picker_0"));
    }

    @Test
    public void titlesShowTheCityNameOrUnknownCity() {
        CityInfo beijing = new CityInfo();
        beijing.setName("北京市");
        CityInfo nameless = new CityInfo();
        nameless.setName(null);
        String unknown = activity.getString(R.string.unknown_city);
        LayoutInflater inflater = LayoutInflater.from(activity);

        HomeFragmentBinding home = DataBindingUtil.inflate(inflater, R.layout.mrhtq_fragment_weather_home, null, false);
        home.setViewModel(beijing);
        home.executePendingBindings();
        assertEquals("北京市", home.titleText.getText().toString());
        // A null view model on the home binding and a city with a null name on the tab both fall
        // back to the unknown_city string.
        home.setViewModel(null);
        home.executePendingBindings();
        assertEquals(unknown, home.titleText.getText().toString());

        BaseQuavilorTab tab = DataBindingUtil.inflate(inflater, R.layout.fragment_future_weather_home, null, false);
        tab.setCityInfo(beijing);
        tab.executePendingBindings();
        assertEquals("北京市", tab.cityNameView.getText().toString());
        tab.setCityInfo(nameless);
        tab.executePendingBindings();
        assertEquals(unknown, tab.cityNameView.getText().toString());
    }
}
