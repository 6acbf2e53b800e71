/*
 * Drives the home weather screen: it finds the current city, loads its weather through an
 * activity-scoped view model and fills the binding's cards from that model's live data. The city
 * comes from CityManager; on success loadCityWeather adds coordinates if they are missing by
 * geocoding the city's search key, then calls loadWeather, whose loadState, realData, daysData and
 * hoursData streams drive the spinner and cards. On first visibility a location permission flow
 * runs: a tip dialog, the system request and then auto-location, and the permissionRequested flag
 * makes onResume refresh and locate again. A scroll listener swaps the header and recolors the top
 * bar, ad items are reloaded on each refresh, and a news fragment is loaded asynchronously into
 * its own container.
 */
package com.mc.cpyr.mrhtq.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.AppContextHolder
import app.base.coroutine.ContextExtKt
import app.common.lib.base.net.model.Resource
import app.weather.city.ui.AutoLocationFragment
import com.base.lib.core.ui.component.FragmentReadyHelper
import com.base.lib.core.ui.component.RxLifecycleHost
import com.base.lib.core.ui.task.SafeRunnable
import app.base.log.AppLogger
import com.base.lib.core.util.theme.ThemeUtils
import com.common.ad.style.NewsItemStyle
import com.common.ad.style.TitleItemStyle
import com.common.router.nav.Navigator
import com.common.router.nav.NewsConfig
import com.common.ui.base.fragment.BaseVMFragment
import com.feed.sdk.news.loader.NewsFragmentLoader
import com.feed.sdk.service.ServiceRegistry
import app.ui.databinding2.HomeFragmentBinding
import com.mc.cpyr.common.util.StatusBarUtils
import com.mc.cpyr.mrhtq.R
import com.mc.cpyr.mrhtq.data.geo.GeoCoder
import app.weather.core.feature.today.data.CityInfo
import app.city.location.CityManager
import com.mc.cpyr.mrhtq.data.repo.MinuteRepository
import com.mc.cpyr.mrhtq.data.repo.RedEntryConfig
import app.event.tracking.EventTracker
import com.mc.cpyr.mrhtq.data.view.AdItem
import com.mc.cpyr.mrhtq.data.view.OnScrollEventListener
import com.mc.cpyr.mrhtq.data.view.ScrollState
import app.update.scheduler.UpdateWorkScheduler
import com.mc.cpyr.weather.ui.location.LocationPermissionConsumer
import com.mc.cpyr.weather.ui.location.ManualGpsFragment
import com.mc.cpyr.weather.ui.location.PermissionTipFragment
import app.share.weather.ShareWeatherFragment
import com.mc.cpyr.weather.vm.WeatherHomeViewModel
import com.mc.cpyr.weather.vm.WeatherViewModelFactory
import app.weather.notification.WeatherService
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tz.gg.pipe.h5.H5Play
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

/**
 * Acts as its own click handler and swipe-refresh listener; both are wired in initData through
 * bindClickListeners.
 */
@Route(path = "/weather/home/fragment")
class WeatherHomeFragment : BaseVMFragment<HomeFragmentBinding, WeatherHomeViewModel>(), View.OnClickListener,
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Set once the first weather load succeeds, so onEmptyStub runs only on that first success.
   */
  private var cityRequested: Boolean = false
  /**
   * Once true, every onResume refreshes the view model and asks for auto-location again; it is set
   * after the tip dialog is answered or when permission was already granted.
   */
  private var permissionRequested: Boolean = false
  /**
   * Kept so a new news load disposes the previous subscription and onDestroyView can dispose the
   * last one.
   */
  private var newsDisposable: Disposable? = null
  /**
   * Lazy because requireContext and requireActivity throw before attach; the first access is in
   * bindItems, which gives index 0 to adTop and index 1 to adBottom.
   */
  private val newsItemList: List<AdItem> by lazy {
    listOf(
      AdItem(
        requireContext(),
        "news_msg",
        NewsItemStyle(),
        requireActivity()
      ),
      AdItem(
        requireContext(),
        "news_msg",
        NewsItemStyle(),
        requireActivity()
      )
    )
  }
  /**
   * These two flags let onScroll skip repeated icon and status-bar updates while the ratio stays
   * on one side of 0.5.
   */
  private var isTopBarDark: Boolean = false
  private var isTopBarHidden: Boolean = false

  override fun createViewModel(): WeatherHomeViewModel {
    // Scoped to the activity, so the model outlives this fragment's view and is shared with
    // anything else in that activity that uses the same factory.
    return ViewModelProvider(requireActivity(), WeatherViewModelFactory()).get(WeatherHomeViewModel::class.java)
  }

  private val cityHelperHolder by lazy { FragmentReadyHelper(this) }
  fun getCityHelper(): FragmentReadyHelper {
    return cityHelperHolder
  }

  /**
   * A swipe always reloads the ad items; with a resolved city, the spinner is cleared later by the
   * loadState observer or by the error path in loadCityWeather.
   */
  override fun onRefresh() {
    val city = CityManager.observeCurrentCity().value
    AppLogger.debug("-----主页刷新-->$city")

    refreshItems()
    if (city != null && city.isSuccess()) {
      loadCityWeather(city.data!!)
    } else {
      // Without a usable city nothing else will clear the spinner, so it is stopped here before
      // asking for a manual location.
      getBinding().refreshLayout.isRefreshing =
        false

      val activity = requireActivity()
      val manager = activity.supportFragmentManager

      // The tag lookup stops repeated pulls from stacking several manual-location dialogs.
      if (manager.findFragmentByTag("manualGps") == null) {
        val gps = ManualGpsFragment()
        gps.show(manager, "manualGps")
      }
    }
  }

  override fun onFirstVisible() {
    // The permission flow is deferred until the ready helper fires; below API 23 location
    // permission is granted at install, so it goes straight to auto-location.
    getCityHelper().runOnReady(Runnable {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        checkLocationPermission()
      } else {
        autoLocate()
      }

    })

    // Starts the weather service whatever the permission outcome.
    locationRefresher.run()
  }

  private val locationRefresher: Runnable = object : SafeRunnable() {
    override fun safeRun() {
      WeatherService.start(requireContext())
    }
  }

  /**
   * The callback receives permissions.size when everything is already granted, on each result
   * emission and on error, so the value is the count requested and not the count granted: one
   * permission always gives 1.
   */
  private fun requestPermissions(
    permissions: Array<out String>,
    cb: Consumer<Int>
  ) {
    // When detached it returns without ever calling the callback.
    val act = activity ?: return
    val rp = RxPermissions(act)

    //权限判断
    val allGranted = permissions.all {
      rp.isGranted(it)
    }
    if (allGranted) {
      cb.accept(permissions.size)
      return
    }

    // Tracked only on the path where the system dialog is actually requested.
    EventTracker.instance.trackLocateSysReq()
    rp
      .request(*permissions)
      .subscribeBy(
        onError = { cb.accept(permissions.size) },
        onNext = { cb.accept(permissions.size) },
      )
  }

  /**
   * News loading is posted and the real-data card is attached to the lifecycle before the
   * observers that feed it are registered.
   */
  override fun initObserver() {
    super.initObserver()

    AppLogger.debug("---homeFragmentinit--Observer-")
    val life = lifecycle
    life.addObserver(object : LifecycleEventObserver {
      override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
      ) {
        AppLogger.debug("---homeFragment当前lifecycle状态-->$event")
      }
    })
    loadNewsFragment()
    setupRealView()

    onEmptyInit()

    // Loading binds a placeholder CityInfo whose only field set is its name; error binds null;
    // success binds the city and starts the weather load, then returns early so the shared binding
    // step below does not run; any other state is ignored.
    CityManager.observeCurrentCity().observe(this, Observer {
      val state: HomeFragmentBinding
      val city: CityInfo?
      if (it.isLoading) {
        state = getBinding()
        city = CityInfo()
          .also {
            it.name = "定位中..."
          }
      } else if (it.isError) {
        state = getBinding()
        city = null
      } else if (it.isSuccess) {
        AppLogger.debug("kai currentCity:${it.data.toString()}")
        getBinding().setViewModel(it.data)

        loadCityWeather(it.data!!)
        return@Observer
      } else {
        return@Observer
      }

      state.setViewModel(city)
    })
    // Only this observer turns the spinner on; on success it also queues notification work with an
    // argument of 1L.
    getViewModel().loadState().observe(this, Observer {
      if (it.isSuccess()) {
        getBinding().refreshLayout.isRefreshing =
          false
        UpdateWorkScheduler.INSTANCE.enqueueNotificationWork(requireContext(), 1L)
      } else if (it.isError()) {
        getBinding().refreshLayout.isRefreshing =
          false
      } else if (it.isLoading()) {
        getBinding().refreshLayout.isRefreshing =
          true
      }
    })

    // Null emissions are ignored, and the same applies to the days and hours observers below.
    getViewModel().realData().observe(this, Observer {
      val realData = it
        ?: return@Observer

      getBinding().realItem.setRealData(realData)
    })

    getViewModel().daysData().observe(this, Observer {
      val days = it
        ?: return@Observer
      getBinding().realItem.setDaysData(days)
      getBinding().daysItem.setData(days)
      // The first day's entry feeds the life card; a null items list passes null.
      getBinding().lifeItem.setData(
        days.items?.get(0)
      )
    })

    getViewModel().hoursData().observe(this, Observer {
      val hours = it
        ?: return@Observer
      // The hours card gets the whole list plus its first entry separately.
      getBinding().hoursItem.bindHours(
        hours,
        hours.items?.get(0)
      )

      getBinding().realItem.setHoursData(hours)
    })

    // Only successful states with non-null data update the minute section of the real-data card.
    MinuteRepository
      .minuteData().observe(this, Observer {
        val dataState = it
        if (dataState.isSuccess()) {
          if (dataState.data != null) {
            getBinding().realItem.setMinuteData(
              dataState.data!!
            )
          }
        }
      })
    MinuteRepository
      .minuteData().observe(this, Observer {
        if (it.isSuccess()) {
          if (it.data != null) {
            getBinding().realItem.setMinuteData(
              it.data!!
            )
          }
        }
      })
  }

  /**
   * DEFAULT and COVER swap which of rootLayout and the header layout is visible; other states
   * leave both unchanged.
   */
  fun setupScrollListener() {
    getBinding().coverScroll.setOnScrollEventListener(object :
      OnScrollEventListener {
      @SuppressLint("ResourceAsColor")
      override fun onStateChanged(state: ScrollState) {
        when (state) {
          ScrollState.DEFAULT -> {
            getBinding().rootLayout.visibility =
              View.VISIBLE

            getBinding().headerBinding.rootLayout.visibility =
              View.GONE
          }
          ScrollState.COVER -> {
            getBinding().rootLayout.visibility =
              View.GONE

            getBinding().headerBinding.rootLayout.visibility =
              View.VISIBLE
          }
          else -> {

          }
        }
      }

      @SuppressLint("ResourceAsColor")
      override fun onScroll(
        dx: Int, dy: Int
      ) {
        // dy is taken here as the scroll offset itself, not as a step.
        val scrollY = dy

        // The divisor is 290dp plus the bottom of the real card; for example, with a 1000px
        // divisor a dy of 600 gives 0.6, which selects the dark style.
        val ratio =
          scrollY.toFloat() / (requireContext().dip(290) + getBinding().realItem.getCardViewBottom())
        getBinding().bannerContainer.alpha = ratio

        // Past halfway, dark icons and dark status-bar text are applied once; isTopBarDark makes
        // later events return early, and resetting the hidden flag lets the light branch run again
        // after scrolling back.
        if (ratio > 0.5F) {
          if (isTopBarDark) {
            return
          }
          getBinding().refreshIcon.setImageResource(R.drawable.mrhtq_ic_title_share_black)
          getBinding().bottomIcon.setImageResource(R.drawable.mrhtq_ic_setup_black)
          getBinding().shareIcon.setImageResource(R.drawable.ic_title_location_black)
          getBinding().titleText.setTextColor(
            resources.getColor(R.color.black)
          )

          setTopBarDark(true)
          setTopBarHidden(false)

          StatusBarUtils.setDarkFont(
            requireActivity(),
            true
          )
        } else {
          // Both flags start false, so the first event below 0.5 applies the light style; after
          // that the hidden flag blocks repeats until the dark branch clears it.
          if (isTopBarHidden()) {
            return
          }
          getBinding().titleText.textColor =
            resources.getColor(R.color.white)
          getBinding().refreshIcon.setImageResource(R.drawable.mrhtq_ic_title_share)
          getBinding().bottomIcon.setImageResource(R.drawable.mrhtq_icon_weather_setting)
          getBinding().shareIcon.setImageResource(R.drawable.ic_title_location)

          StatusBarUtils.setDarkFont(
            requireActivity(),
            false
          )

          setTopBarHidden(true)
          setTopBarDark(false)
        }
      }
    })
  }

  fun onEmptyStub() {
    // Intentionally empty.
  }

  fun getLifeItems() = lifeItemList
  /**
   * Three items: index 0 goes to the hours card, 1 to the days card and 2 to the life card.
   */
  private val lifeItemList: List<AdItem> by lazy {
    listOf(
      AdItem(
        requireContext(),
        "title_msg",
        TitleItemStyle(),
        requireActivity()
      ),
      AdItem(
        requireContext(),
        "title_msg",
        TitleItemStyle(),
        requireActivity()
      ),
      AdItem(
        requireContext(),
        "title_msg",
        TitleItemStyle(),
        requireActivity()
      )
    )
  }

  /**
   * 检测定位权限
   */
  private fun checkLocationPermission() {
    // Without fine location a tip dialog is shown first; accepting starts the system request with
    // LocationPermissionConsumer, and declining opens the city page.
    val activity = activity ?: return
    if (activity.checkSelfPermission(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      PermissionTipFragment {
        if (it) {
          //同意进入权限弹窗
          EventTracker.instance.trackLocateReqOpenClick()
          requestPermissions(
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            LocationPermissionConsumer
          )
        } else {
          Navigator.open(requireContext(), "/weather/city/fragment")
        }
        // Set after either choice, so returning to this fragment triggers the onResume refresh and
        // auto-location.
        setPermissionRequested(true)
      }.apply {
        show(activity.supportFragmentManager, "PermissionTipFragment")
      }
    } else {
      // When permission is already granted, auto-location starts at once.
      requestAutoLocation()
      AppLogger.debug("已申请到权限...")
      permissionRequested = true
    }
  }

  override fun initData() {

    // Items are bound before refreshItems so the reload reaches views that are already attached.
    updateStatusBar()
    bindClickListeners()

    setupScrollListener()
    bindItems()

    refreshItems()
  }

  fun setTopBarDark(value: Boolean) {
    isTopBarDark = value
  }

  fun isTopBarHidden(): Boolean {
    return isTopBarHidden
  }

  fun autoLocate() {
    requestAutoLocation()
  }

  fun setTopBarHidden(value: Boolean) {
    this.isTopBarHidden = value
  }

  fun updateStatusBar() {
    // Despite the name, this toggles the top icon from RedEntryConfig and themes the refresh
    // spinner.
    if (RedEntryConfig.isHidden()) {
      getBinding().topIcon.visibility =
        View.GONE
    } else {
      getBinding().topIcon.visibility =
        View.VISIBLE
    }


    // The spinner color comes from the theme's primary color, resolved against the application
    // context.
    getBinding().refreshLayout.setColorSchemeColors(
      ThemeUtils
        .primaryColor(
          AppContextHolder.context
        )
    )
  }

  fun setPermissionRequested(value: Boolean) {
    permissionRequested = value
  }

  fun openH5Play() {
    val activity = activity ?: return
    // The service is looked up at call time; a null lookup opens nothing.
    if (activity is Activity) {
      (ServiceRegistry.get("/h5/play") as H5Play?)
        ?.open(requireContext())
    }
  }

  fun isCityRequested(): Boolean {
    return cityRequested
  }

  fun loadNewsFragment() {
    val autoLocateView = getBinding().refreshLayout
    // Posted so the body runs after layout, when refreshLayout's height used below has been
    // measured.
    autoLocateView.post {
      // Exits at once when the news config is disabled.
      if (NewsConfig.isDisabled()) {
        return@post
      }

      val activity = requireActivity()
      newsDisposable?.dispose()
      // The loaded fragment replaces the news container through the parent manager;
      // commitAllowingStateLoss lets the commit go through even if state was already saved.
      newsDisposable = NewsFragmentLoader(
        null,
        activity,
        false,
        false,
      ).load()
        .subscribeBy(
          onError = {
            it.printStackTrace()
            AppLogger.warn("资讯fragment加载异常-->${it.message}")
          },
          onNext = {
            parentFragmentManager.beginTransaction()
              .replace(R.id.mrhtq_home_news, it)
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
              .commitAllowingStateLoss()

            val lp = getBinding().adContainer.layoutParams
            lp.height =
              getBinding().refreshLayout.height
            getBinding().adContainer.layoutParams = lp

            getBinding().coverScroll.setCoverEnabled(true)
          }
        )
    }

  }

  fun isTopBarDark() = isTopBarDark

  /**
   * Copies the first day's high and low onto the view model's current real-data object before
   * sharing; nothing is shown if either value is missing.
   */
  fun shareCity() {

    EventTracker.instance.trackTodayShare()
    val realData = getViewModel().realData().value
    val days = getViewModel().daysData().value
    val day = days?.items?.get(0)

    if (realData != null && day != null) {
      realData.temperatureHigh = day.temperatureHigh
      realData.temperatureLow = day.temperatureLow

      val share = ShareWeatherFragment(realData)
      share.show(parentFragmentManager, "ShareFragment")
    }
  }

  fun openAbout() {
    val w = requireContext()
    Navigator.openInContainer(
      w,
      "/open/activity/container_title",
      "/open/fragment/about"
    )
  }

  private fun bindClickListeners() {
    getBinding().topIcon.setOnClickListener(this)
    getBinding().bottomIcon.setOnClickListener(this)
    getBinding().bottomPanel.setOnClickListener(this)
    getBinding().refreshIcon.setOnClickListener(this)
    getBinding().headerBinding.newTopLayoutIv.setOnClickListener(
      this
    )
    getBinding().refreshLayout.setOnRefreshListener(this)

    // The refresh icon stays visible only when the package name equals the compared string.
    if (requireContext().packageName != "com.mc.mrhtq.tq") {
      getBinding().refreshIcon.visibility =
        View.GONE
    }
  }

  private fun bindItems() {
    // The indices match the list sizes: two news items and three life items.
    getBinding().adTop.addAdItem(getNewsItems()[0])
    getBinding().adBottom.addAdItem(getNewsItems()[1])

    getBinding().hoursItem.addAdView(getLifeItems()[0])
    getBinding().daysItem.addItemView(getLifeItems()[1])
    getBinding().lifeItem.addAdView(getLifeItems()[2])
  }

  fun setCityRequested(value: Boolean) {
    cityRequested = value
  }

  /**
   * Views are matched by identity against binding fields; the refresh icon opens sharing, not a
   * refresh.
   */
  override fun onClick(view: View?) {
    if (view == getBinding().headerBinding.newTopLayoutIv) {
      getBinding().coverScroll.scrollToTop()
    } else if (view == getBinding().bottomIcon) {
      openAbout()
    } else if (view == getBinding().topIcon) {
      openH5Play()
      EventTracker.instance.trackTodayRedClick()
    } else if (view == getBinding().bottomPanel) {
      EventTracker.instance.trackTodayCityClick()
      Navigator
        .open(requireContext(), "/weather/city/fragment")
    } else if (view == getBinding().refreshIcon) {
      shareCity()
    }
  }

  fun onEmptyInit() {
    // Intentionally empty.
  }

  fun setupRealView() {
    getBinding().realItem.attachLifecycle(this, parentFragmentManager)
  }

  /**
   * Clears a spinner that may have been left on while the fragment was paused.
   */
  override fun onResume() {
    super.onResume()

    AppLogger.debug("onResume...")
    getBinding().refreshLayout.isRefreshing =
      false

    if (permissionRequested) {
      // Refresh runs in the fragment's coroutine scope before auto-location is requested.
      fragmentScope.launch {
        getViewModel().refresh()
        requestAutoLocation()
      }
    }
  }

  override fun onDestroyView() {
    // Disposed before super so the news callback cannot touch the binding after the view is gone.
    newsDisposable?.dispose()
    newsDisposable = null
    super.onDestroyView()
  }

  private fun requestAutoLocation() {
    AppLogger.debug("尝试自动定位---")
    val pv = AutoLocationFragment()

    // The emitted values are ignored, so this only starts auto-location.
    pv.locateAutomatically(parentFragmentManager)
      .subscribeBy(
        onNext = {},
      )
  }

  /**
   * When the activity is an RxLifecycleHost, the stream is bound to that host's lifecycle;
   * otherwise it runs unbound.
   */
  fun loadCityWeather(city: CityInfo) {
    Observable
      .just(city)
      .let { observer ->
        val host = activity as? RxLifecycleHost
        if (host != null) {
          return@let observer.compose(
            host.lifecycleBinding()
          )
        }
        return@let observer
      }
      .flatMap { cityInfo ->
        if (cityInfo.hasLocation()) {
          return@flatMap Observable.just(cityInfo)
        }
        AppLogger.debug("request city location: $city")
        return@flatMap GeoCoder(AppContextHolder.context)
          .search(city.searchKey)
          .map { location ->
            cityInfo.latitude = location.latitude
            cityInfo.longitude = location.longitude
            AppLogger.debug("city location fetched: $city, ${cityInfo.latitude}, ${cityInfo.longitude}")
            cityInfo
          }
      }
      .observeOn(
        AndroidSchedulers.mainThread()
      )
      .subscribeBy(
        onError = {
          //失败
          ContextExtKt.tip(this, "定位获取失败,请检查网络是否开启")

          getViewModel()
            .onLocateFailed()

          getBinding().refreshLayout.isRefreshing =
            false
        },
        onNext = {
          getViewModel().loadWeather(it)

          if (!isCityRequested()) {
            onEmptyStub()
            setCityRequested(true)
          }
        }
      )
  }

  fun getNewsItems() = newsItemList

  /**
   * Called from initData and from every swipe refresh, it reloads all five ad items.
   */
  fun refreshItems() {
    //刷新Item
    getLifeItems().forEach {
      it.reload()
    }
    getNewsItems().forEach {
      it.reload()
    }
  }

  override fun getLayoutId() = R.layout.mrhtq_fragment_weather_home
}
