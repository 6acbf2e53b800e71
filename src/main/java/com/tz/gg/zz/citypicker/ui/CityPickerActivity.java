/*
 * Runs a city picker screen: a scrolling city list with a header of the located, recent and hot
 * cities, a letter index bar and an autocomplete search box, returning the chosen city to the
 * caller. onCreate calls initialize, which reads the options, finds and styles the views,
 * registers with EventBus, loads cities and index letters from a CityListManager and builds the
 * header once. Each pick path (located-city row, header button, list row, search suggestion) ends
 * in selectCity, which records history, posts the city on EventBus, sets the result and finishes.
 * Location results arrive as LocationEvent on the main thread and refresh the header row, and
 * onDestroy posts a PickerCloseEvent and unregisters.
 */
package com.tz.gg.zz.citypicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import citypicker.library.main.module.core.Colors;
import citypicker.library.main.module.core.Dimens;
import citypicker.library.main.module.core.Drawables;
import citypicker.library.main.module.core.Ids;
import citypicker.library.main.module.core.Layouts;
import citypicker.library.main.module.core.Strings;
import citypicker.library.main.module.core.adapter.CityListAdapter;
import citypicker.library.main.module.core.adapter.CitySearchAdapter;
import citypicker.library.main.module.core.data.CityListManager;
import citypicker.library.main.module.core.location.LocationHolder;
import citypicker.library.main.module.core.model.CityModel;
import citypicker.library.main.module.core.model.LocationEvent;
import citypicker.library.main.module.core.model.PickerCloseEvent;
import citypicker.library.main.module.core.model.PickerOptions;
import citypicker.library.main.module.core.util.DensityUtil;
import citypicker.library.main.module.core.util.ResourceUtil;
import citypicker.library.main.module.core.util.ScreenUtil;
import citypicker.library.main.module.core.views.recycler.listener.OnRecyclerItemClickListener;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Registers the activity with ARouter under this path, so it can be opened by route as well as by
 * intent.
 */
@Route(path = "/weather/city/fragment")
public class CityPickerActivity extends AppCompatActivity
        implements View.OnClickListener,
        OnRecyclerItemClickListener,
        WaveSideBar.OnSelectIndexItemListener,
        AdapterView.OnItemClickListener,
        TextWatcher {

    /**
     * Set in initOptions, either from the intent extra or from a new default instance; applyTheme
     * and initialize read it, so initOptions must run first.
     */
    public PickerOptions pickerOptions;

    /**
     * 是否启用定位功能
     */
    public boolean locationEnabled;

    /**
     * HeaderView
     */
    public View headerView;
    /**
     * The three location-row views stay null until createHeaderView inflates the header;
     * updateLocationView returns early while gpsLocationText is null.
     */
    public TextView gpsLocationText;
    public TextView gpsSelectView;
    public FrameLayout gpsLayout;

    public TextView historyTitleView;
    public TextView hotTitleView;
    public GridLayout historyGroupLayout;
    public GridLayout hotGroupLayout;

    /**
     * Filters allCities for the dropdown of searchEditText; its items are CityModel objects, which
     * onItemClick casts.
     */
    public CitySearchAdapter searchAdapter;

    /**
     * 自动识别的定位城市
     */
    public CityModel locatedCity;

    /**
     * 城市按钮宽度
     */
    public int buttonWidth;

    /**
     * 每个索引字母对应的列表位置
     */
    public HashMap<String, Integer> cityPositions;

    /**
     * Created in initialize before the header is built, because createHeaderView calls
     * updateCityLists, which queries history and hot cities through it.
     */
    public CityListManager cityDataManager;
    public CityListAdapter cityAdapter;

    public View titleRootView;
    public ImageButton backButton;
    public ImageButton searchClearButton;
    public RefreshRecyclerView cityRecyclerView;
    public WaveSideBar sideBar;
    public AutoCompleteTextView searchEditText;

    /**
     * Filled by updateCityLists and used only to build the header buttons.
     */
    public List<CityModel> historyCities;
    public List<CityModel> allCities;
    public List<CityModel> hotCities;
    public List<String> indexNames;

    /**
     * Explicit hot-city names from the options; when null or empty, updateCityLists asks the data
     * manager for up to 12 hot cities instead.
     */
    public String[] hotCityNames;
    /**
     * Capped at 12 in updateCityLists before history is queried.
     */
    public int historyCityCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.city_picker);
        // Everything after setContentView depends on the inflated layout, so initialize must
        // follow it.
        initialize(savedInstanceState);
    }

    //===================================================================================
    //
    //                      Initialize
    //
    //===================================================================================

    public void initialize(Bundle savedInstanceState) {
        // Options come first because applyTheme, and the data manager created just below, read
        // pickerOptions; views come before the theme that styles them.
        initOptions();
        initViews();
        applyTheme();
        // Registration pairs with the unregister in onDestroy; it makes whenLocationSucc receive
        // LocationEvent posts.
        EventBus.getDefault().register(this);
        cityDataManager = new CityListManager(getApplicationContext(), pickerOptions.getDataSource());
        allCities = cityDataManager.getAllCities();
        indexNames = cityDataManager.getIndexNames();

        cityAdapter = new CityListAdapter(getApplicationContext(), pickerOptions.getIndexTextColor());
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cityRecyclerView.setAdapter(cityAdapter);
        // Builds the header here, after cityDataManager and cityRecyclerView exist, since
        // createHeaderView inflates into the recycler and fills the history and hot grids.
        cityRecyclerView.addHeaderView(createHeaderView());
        cityRecyclerView.setOnItemClickListener(this);
        // Called last, after the adapter, header and item listener are attached.
        cityRecyclerView.completeSetup();

        cityAdapter.setCities(allCities);
        cityAdapter.notifyDataSetChanged();
        // Starts empty; onSelectIndexItem fills it lazily with the first list index of each
        // letter.
        cityPositions = new HashMap<>(indexNames.size());
        sideBar.setIndexItems(indexNames.toArray(new String[indexNames.size()]));
        sideBar.setOnSelectIndexItemListener(this);

        searchAdapter = new CitySearchAdapter(getApplicationContext(), allCities, cityDataManager);
        searchEditText.setAdapter(searchAdapter);
        searchEditText.setOnItemClickListener(this);
    }

    public void initOptions() {
        // A missing extra falls back to a default instance; loadDefaults then runs in both cases.
        pickerOptions = getIntent().getParcelableExtra("OPTIONS");
        if (pickerOptions == null) {
            pickerOptions = new PickerOptions(getApplicationContext());
        }
        pickerOptions.loadDefaults(getApplicationContext());

        locationEnabled = pickerOptions.isLocationEnabled();
        // Read from a static holder, so it can be null if no location is known yet; the header
        // then shows the loading text until a LocationEvent arrives.
        locatedCity = LocationHolder.locatedCity;
        hotCityNames = pickerOptions.getHotCities();
        historyCityCount = pickerOptions.getHistoryCount();
    }

    public void initViews() {
        titleRootView = findView(Ids.title_root_rl);
        backButton = findView(Ids.title_back_ib);
        searchClearButton = findView(Ids.title_searchclear_ib);
        cityRecyclerView = findView(Ids.c_p_content_rrv);
        sideBar = findView(Ids.c_p_content_wsb);
        searchEditText = findView(Ids.title_txt_et);

        backButton.setOnClickListener(this);
        searchClearButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the clear button only when the box has text; INVISIBLE keeps its space in the
        // layout so the bar does not shift.
        searchClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Apply the style options to the title bar, search box and index bar
     */
    public void applyTheme() {
        titleRootView.setBackgroundDrawable(pickerOptions.getTitleBackground());
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pickerOptions.getSearchTextSize());
        searchEditText.setTextColor(pickerOptions.getSearchTextColor());
        searchEditText.setBackgroundDrawable(pickerOptions.getSearchBackground());
        backButton.setImageDrawable(pickerOptions.getBackIcon());
        sideBar.setTextColor(pickerOptions.getIndexTextColor());
        sideBar.setTextSize(pickerOptions.getIndexTextSize());

        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older devices keep the plain title bar
        // even if the option is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && pickerOptions.isStatusBarTranslucent()) {
            // Draw under a translucent status bar and extend the title bar by its height
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = ScreenUtil.getStatusBarHeight(getApplicationContext());
            int toolbarHeight = ResourceUtil.getDimensionPixelSize(getApplicationContext(), Dimens.title_bar_height);

            // The bar grows by the status bar height, e.g. a 48px title bar with a 24px status bar
            // becomes 72px tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight + statusBarHeight);
            // Pushes the title content below the status bar; left, right and bottom padding are
            // reset to 0, only the top padding is kept and increased.
            titleRootView.setPadding(0, statusBarHeight + titleRootView.getPaddingTop(), 0, 0);
            titleRootView.setLayoutParams(params);
        }
    }

    public View createHeaderView() {
        // The header is cached, so a second call returns the same view without refreshing its city
        // lists.
        if (headerView != null) {
            return headerView;
        }
        // Inflated with the recycler as parent for layout params but not attached, since
        // addHeaderView adds it.
        headerView = LayoutInflater.from(this)
                .inflate(Layouts.city_picker_header, cityRecyclerView.getRecyclerView(), false);
        gpsLocationText = findChildView(headerView, Ids.c_p_header_gps_tv);
        gpsLayout = findChildView(headerView, Ids.ll_gps_location);
        gpsSelectView = findChildView(headerView, Ids.gps_location_select);

        historyTitleView = findChildView(headerView, Ids.c_p_header_historytitle_tv);
        historyGroupLayout = findChildView(headerView, Ids.c_p_header_historygroup_gl);
        hotTitleView = findChildView(headerView, Ids.c_p_header_hottitle_tv);
        hotGroupLayout = findChildView(headerView, Ids.c_p_header_hotgroup_gl);

        // Width per grid cell minus the 10dp right margin each button gets, e.g. a 1080px screen,
        // 30px padding on each side and 3 columns gives 1020/3 = 340, minus 30px at density 3 =
        // 310px. It must be set before updateCityLists creates buttons, which read it.
        buttonWidth = (ScreenUtil.getScreenWidth(getApplicationContext())
                - historyGroupLayout.getPaddingRight()
                - historyGroupLayout.getPaddingLeft()) / historyGroupLayout.getColumnCount()
                - DensityUtil.dp2px(this, 10f);

        updateCityLists();
        return headerView;
    }

    /**
     * 更新热门城市和历史查询城市
     */
    public void updateCityLists() {
        // Refreshes the location row from the stored located city before the grids are rebuilt.
        updateLocationView(locatedCity);

        // Update history cities
        historyCityCount = historyCityCount > 12 ? 12 : historyCityCount; //最多显示12个
        // A configured count of 20 becomes 12 here before the query.
        historyCities = cityDataManager.getHistoryCities(historyCityCount);
        // A null or empty history hides both the title and the grid.
        if (historyCities != null && historyCities.size() > 0) {
            historyTitleView.setVisibility(View.VISIBLE);
            historyGroupLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from duplicating buttons.
            historyGroupLayout.removeAllViews();
            CityModel city = null;
            Button cityButton = null;
            for (int i = 0; i < historyCities.size(); i++) {
                city = historyCities.get(i);
                cityButton = createCityButton();
                cityButton.setText(city.getName());
                cityButton.setOnClickListener(this);
                cityButton.setTag(city);
                // All header buttons share one id, so onClick handles them together and takes the
                // city from the tag.
                cityButton.setId(Ids.header_city_button);
                historyGroupLayout.addView(cityButton);
            }
        } else {
            historyTitleView.setVisibility(View.GONE);
            historyGroupLayout.setVisibility(View.GONE);
        }

        // Update hot cities
        if (hotCityNames != null && hotCityNames.length != 0) {
            hotCities = cityDataManager.getCitiesByNames(hotCityNames);
        } else {
            hotCities = cityDataManager.getHotCities(12);
        }
        if (hotCities != null && !hotCities.isEmpty()) {
            hotTitleView.setVisibility(View.VISIBLE);
            hotGroupLayout.setVisibility(View.VISIBLE);
            hotGroupLayout.removeAllViews();
            CityModel city = null;
            Button cityButton = null;
            for (int i = 0; i < hotCities.size(); i++) {
                city = hotCities.get(i);
                cityButton = createCityButton();
                cityButton.setText(city.getName());
                cityButton.setOnClickListener(this);
                cityButton.setTag(city);
                cityButton.setId(Ids.header_city_button);
                hotGroupLayout.addView(cityButton);
            }
        } else {
            hotTitleView.setVisibility(View.GONE);
            hotGroupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新定位城市
     */
    public final void updateLocationView(CityModel city) {
        // Called before the header exists (for example by an early LocationEvent), it does
        // nothing.
        if (gpsLocationText == null) {
            return;
        }

        // With location disabled the row is hidden and locatedCity is left unchanged.
        if (!locationEnabled) {
            gpsLocationText.setVisibility(View.GONE);
            return;
        }

        gpsLocationText.setVisibility(View.VISIBLE);
        // Stored so a click on gpsLayout in onClick selects this city.
        locatedCity = city;
        if (locatedCity != null) {
            gpsLocationText.setText(locatedCity.getName());
            gpsSelectView.setVisibility(View.VISIBLE);
            gpsLayout.setOnClickListener(this);
        } else {
            // Without a city the row shows the loading text, hides the select marker and removes
            // the click listener, so a null city cannot be picked from this row.
            gpsLocationText.setText(ResourceUtil.getString(this, Strings.location_city_lodding));
            gpsSelectView.setVisibility(View.INVISIBLE);
            gpsLayout.setOnClickListener(null);
        }
    }

    public Button createCityButton() {
        // Buttons get a 10dp right and bottom margin, 3dp padding and a 42dp height; the 10dp
        // margin matches the amount subtracted in buttonWidth.
        int margin = DensityUtil.dp2px(getApplicationContext(), 10f);
        int padding = DensityUtil.dp2px(getApplicationContext(), 3f);
        Button cityButton = new Button(this);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.height = DensityUtil.dp2px(getApplicationContext(), 42f);
        params.width = buttonWidth;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        cityButton.setLayoutParams(params);
        cityButton.setPadding(padding, padding, padding, padding);
        cityButton.setGravity(Gravity.CENTER);
        cityButton.setBackgroundResource(Drawables.button_selector);
        cityButton.setEllipsize(TextUtils.TruncateAt.END);
        cityButton.setMaxLines(1);
        cityButton.setTextColor(getResources().getColor(Colors.black));
        cityButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        return cityButton;
    }

    public void scrollToPosition(int position) {
        // The cast relies on the LinearLayoutManager set in initialize; an offset of 0 puts the
        // target row at the top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) cityRecyclerView.getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    //===================================================================================
    //
    //                      Listener
    //
    //===================================================================================

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The located-city row and the header buttons both lead to selectCity, each with its own
        // source of the city.
        if (i == Ids.ll_gps_location || i == Ids.header_city_button) {
            CityModel city = null;
            if (view.getId() == Ids.ll_gps_location) {
                city = locatedCity;
            } else {
                city = (CityModel) view.getTag();
            }
            selectCity(city);

        } else if (i == Ids.title_back_ib) {
            onBackPressed();

        } else if (i == Ids.title_searchclear_ib) {
            // Setting empty text fires afterTextChanged, which hides the clear button again.
            searchEditText.setText("");
        }
    }

    @Override
    public void onSelectIndexItem(String index) {
        // The # entry scrolls to position 0, which is the header.
        if ("#".equals(index)) {
            scrollToPosition(0);
            return;
        }

        // Cached letters skip the scan; positions are offset by the header count, e.g. a first B
        // city at index 5 with one header scrolls to 6.
        Integer position = cityPositions.get(index);
        if (position != null) {
            scrollToPosition(position + cityAdapter.getHeaderCount());
            return;
        }

        // Linear scan for the first city with this letter, cached on a match; with no match
        // nothing is cached and no scroll happens.
        for (int i = 0; i < allCities.size(); i++) {
            CityModel city = allCities.get(i);
            if (city.getIndexLetter().equals(index)) {
                cityPositions.put(index, i);
                scrollToPosition(i + cityAdapter.getHeaderCount());
                break;
            }
        }
    }

    @Override
    public void onRecyclerItemClick(Object item, int position) {
        // The list rows hold CityModel items, so the cast matches the adapter's data.
        CityModel city = (CityModel) item;
        selectCity(city);
    }

    /**
     * Search result item click
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the dropdown's own adapter, puts its name in the box, then selects
        // it like any other pick.
        CityModel city = (CityModel) parent.getAdapter().getItem(position);
        searchEditText.setText(city.getName());
        selectCity(city);
    }

    public void selectCity(CityModel city) {
        // Update history cities
        cityDataManager.addHistory(city);
        EventBus.getDefault().post(city);

        Intent data = new Intent();
        data.putExtra("SELECTED_RESULT", city);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    //===================================================================================
    //
    //                      Location
    //
    //===================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenLocationSucc(LocationEvent event) {
        // Looks the reported name up in the city data; a null result makes updateLocationView show
        // the loading text.
        CityModel city = cityDataManager.findCity(event.cityName);
        updateLocationView(city);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PickerCloseEvent is posted on each destroy, whether or not a city was chosen;
        // unregistering afterwards stops further LocationEvent delivery.
        EventBus.getDefault().post(new PickerCloseEvent());
        EventBus.getDefault().unregister(this);
    }

    //===================================================================================
    //
    //                      Utils
    //
    //===================================================================================

    public <T extends View> T findView(int id) {
        // The result is cast to whatever type the caller assigns it to, so a wrong type fails with
        // ClassCastException at the call site.
        return findViewById(id);
    }

    /**
     * Searches only below the given parent, which lets the header's children be found before the
     * header is attached.
     */
    public <T extends View> T findChildView(View parent, int id) {
        return parent.findViewById(id);
    }
}
