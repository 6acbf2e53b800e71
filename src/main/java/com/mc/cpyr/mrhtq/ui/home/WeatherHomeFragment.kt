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
import com.base.lib.core.ui.component.BaseApp
import com.base.lib.core.ui.component.FragmentReadyHelper
import com.base.lib.core.ui.component.RxLifecycleHost
import com.base.lib.core.ui.component.ext.showToast
import com.base.lib.core.ui.state.DataState
import com.base.lib.core.ui.task.SafeRunnable
import com.base.lib.core.util.log.LogUtils
import com.base.lib.core.util.theme.ThemeUtils
import com.common.ad.style.NewsItemStyle
import com.common.ad.style.TitleItemStyle
import com.common.router.nav.Navigator
import com.common.router.nav.NewsConfig
import com.common.ui.base.fragment.BaseVMFragment
import com.feed.sdk.news.loader.NewsFragmentLoader
import com.feed.sdk.service.ServiceRegistry
import com.mc.cpyr.common.util.StatusBarUtils
import com.mc.cpyr.mrhtq.R
import com.mc.cpyr.mrhtq.app.databinding.MrhtqFragmentWeatherHomeBinding
import com.mc.cpyr.mrhtq.data.geo.GeoCoder
import app.weather.core.feature.today.data.CityInfo
import com.mc.cpyr.mrhtq.data.repo.CityRepository
import com.mc.cpyr.mrhtq.data.repo.MinuteRepository
import com.mc.cpyr.mrhtq.data.repo.RedEntryConfig
import app.event.tracking.EventTracker
import com.mc.cpyr.mrhtq.data.view.AdItem
import com.mc.cpyr.mrhtq.data.view.OnScrollEventListener
import com.mc.cpyr.mrhtq.data.view.ScrollState
import app.update.scheduler.UpdateWorkScheduler
import com.mc.cpyr.weather.ui.location.AutoLocator
import com.mc.cpyr.weather.ui.location.LocationPermissionConsumer
import com.mc.cpyr.weather.ui.location.ManualGpsFragment
import com.mc.cpyr.weather.ui.location.PermissionTipFragment
import com.mc.cpyr.weather.ui.share.ShareFragment
import com.mc.cpyr.weather.vm.WeatherHomeViewModel
import com.mc.cpyr.weather.vm.WeatherViewModelFactory
import app.weather.notification.WeatherService
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tz.gg.pipe.h5.H5Play
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

@Route(path = "/weather/home/fragment")
class WeatherHomeFragment : BaseVMFragment<MrhtqFragmentWeatherHomeBinding, WeatherHomeViewModel>(), View.OnClickListener,
  SwipeRefreshLayout.OnRefreshListener {

  private var cityRequested: Boolean = false
  private var permissionRequested: Boolean = false
  /**
   * Lazy because requireContext() and requireActivity() need an attached fragment. The first
   * access comes from bindItems() in initData().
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
  private var isTopBarDark: Boolean = false
  private var isTopBarHidden: Boolean = false

  override fun createViewModel(): WeatherHomeViewModel {
    // Scoped to the activity, so the same instance is shared with other fragments of that activity
    // and outlives this fragment's view.
    return ViewModelProvider(requireActivity(), WeatherViewModelFactory()).get(WeatherHomeViewModel::class.java)
  }

  private val cityHelperHolder by lazy { FragmentReadyHelper(this) }
  fun getCityHelper(): FragmentReadyHelper {
    return cityHelperHolder
  }

  override fun onRefresh() {
    val city = CityRepository.currentCity().value
    LogUtils.d("-----主页刷新-->$city")

    refreshItems()
    // With no successfully resolved city there is nothing to load, so the spinner is stopped and
    // the user is asked to pick a location. The tag lookup keeps repeated pulls from stacking
    // dialogs.
    if (city != null && city.isSuccess()) {
      loadCityWeather(city.data!!)
    } else {
      getBinding().refreshing.isRefreshing =
        false

      val activity = requireActivity()
      val manager = activity.supportFragmentManager

      if (manager.findFragmentByTag("manualGps") == null) {
        val gps = ManualGpsFragment()
        gps.show(manager, "manualGps")
      }
    }
  }

  override fun onFirstVisible() {
    getCityHelper().runOnReady(Runnable {
      // Runtime location permission and Activity.checkSelfPermission exist only from API 23. Older
      // devices locate directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        checkLocationPermission()
      } else {
        autoLocate()
      }

    })

    locationRefresher.run()
  }

  private val locationRefresher: Runnable = object : SafeRunnable() {
    override fun safeRun() {
      WeatherService.start(requireContext())
    }
  }

  private fun requestPermissions(
    permissions: Array<out String>,
    cb: Consumer<Int>
  ) {
    // If the fragment is detached, this returns without ever invoking the callback.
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

    EventTracker.instance.trackLocateSysReq()
    // The callback gets permissions.size on grant, denial and error alike. The consumer cannot
    // tell the outcome from this argument.
    rp
      .request(*permissions)
      .subscribeBy(
        onError = { cb.accept(permissions.size) },
        onNext = { cb.accept(permissions.size) },
      )
  }

  override fun initObserver() {
    super.initObserver()

    LogUtils.d("---homeFragmentinit--Observer-")
    val life = lifecycle
    life.addObserver(object : LifecycleEventObserver {
      override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
      ) {
        LogUtils.d("---homeFragment当前lifecycle状态-->$event")
      }
    })
    loadNewsFragment()
    setupRealView()

    onEmptyInit()

    CityRepository.currentCity().observe(this, Observer {
      val state: MrhtqFragmentWeatherHomeBinding
      val city: CityInfo?
      if (it is DataState.Loading) {
        state = getBinding()
        city = CityInfo()
          .also {
            it.name = "定位中..."
          }
      } else if (it is DataState.Error) {
        state = getBinding()
        city = null
      } else if (it is DataState.Success) {
        LogUtils.d("kai currentCity:${it.data.toString()}")
        getBinding().setCity(it.data)

        loadCityWeather(it.data!!)
        return@Observer
      } else {
        return@Observer
      }

      state.setCity(city)
    })
    getViewModel().loadState().observe(this, Observer {
      if (it.isSuccess()) {
        getBinding().refreshing.isRefreshing =
          false
        // The notification is refreshed only after a successful weather load.
        UpdateWorkScheduler.INSTANCE.enqueueNotificationWork(requireContext(), 1L)
      } else if (it.isError()) {
        getBinding().refreshing.isRefreshing =
          false
      } else if (it.isLoading()) {
        getBinding().refreshing.isRefreshing =
          true
      }
    })

    getViewModel().realData().observe(this, Observer {
      val realData = it
        ?: return@Observer

      getBinding().homeItemReal.setRealData(realData)
    })

    getViewModel().daysData().observe(this, Observer {
      val days = it
        ?: return@Observer
      getBinding().homeItemReal.setDaysData(days)
      getBinding().homeItemDays.setData(days)
      // get(0) needs at least one item. A null items list passes null instead.
      getBinding().homeItemLife.setData(
        days.items?.get(0)
      )
    })

    getViewModel().hoursData().observe(this, Observer {
      val hours = it
        ?: return@Observer
      getBinding().homeItemHours.bindHours(
        hours,
        hours.items?.get(0)
      )

      getBinding().homeItemReal.setHoursData(hours)
    })

    MinuteRepository
      .minuteData().observe(this, Observer {
        val dataState = it
        if (dataState.isSuccess()) {
          if (dataState.data != null) {
            getBinding().homeItemReal.setMinuteData(
              dataState.data!!
            )
          }
        }
      })
    MinuteRepository
      .minuteData().observe(this, Observer {
        if (it.isSuccess()) {
          if (it.data != null) {
            getBinding().homeItemReal.setMinuteData(
              it.data!!
            )
          }
        }
      })
  }

  fun setupScrollListener() {
    getBinding().homeScrollLayout.setOnScrollEventListener(object :
      OnScrollEventListener {
      @SuppressLint("ResourceAsColor")
      override fun onStateChanged(state: ScrollState) {
        when (state) {
          ScrollState.DEFAULT -> {
            getBinding().homeTopBar.visibility =
              View.VISIBLE

            getBinding().topNewsBar.newTopLayout.visibility =
              View.GONE
          }
          ScrollState.COVER -> {
            getBinding().homeTopBar.visibility =
              View.GONE

            getBinding().topNewsBar.newTopLayout.visibility =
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
        val scrollY = dy

        // Alpha grows linearly with scroll distance over the header height plus the real-weather
        // card's bottom. For example, a 290dp header at 2x density (580px) plus a card bottom of
        // 420px gives 1000px, so dy = 500 yields alpha 0.5.
        val ratio =
          scrollY.toFloat() / (requireContext().dip(290) + getBinding().homeItemReal.cardViewBottom)
        getBinding().topBgView.alpha = ratio

        // Past the halfway point the bar switches to dark icons. The isTopBarDark guard makes the
        // swap run once per crossing instead of on every scroll event.
        if (ratio > 0.5F) {
          if (isTopBarDark) {
            return
          }
          getBinding().homeTopShareIv.setImageResource(R.drawable.mrhtq_ic_title_share_black)
          getBinding().homeTopSettingIv.setImageResource(R.drawable.mrhtq_ic_setup_black)
          getBinding().homeTopLocationIv.setImageResource(R.drawable.ic_title_location_black)
          getBinding().selectedLocation.setTextColor(
            resources.getColor(R.color.black)
          )

          setTopBarDark(true)
          setTopBarHidden(false)

          StatusBarUtils.setDarkFont(
            requireActivity(),
            true
          )
        } else {
          // isTopBarHidden marks that the light style is already applied. The two flags are always
          // flipped together, so only the branch matching the current side ever does work.
          if (isTopBarHidden()) {
            return
          }
          getBinding().selectedLocation.textColor =
            resources.getColor(R.color.white)
          getBinding().homeTopShareIv.setImageResource(R.drawable.mrhtq_ic_title_share)
          getBinding().homeTopSettingIv.setImageResource(R.drawable.mrhtq_icon_weather_setting)
          getBinding().homeTopLocationIv.setImageResource(R.drawable.ic_title_location)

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
        // Set after either choice, so the next onResume refreshes and retries location.
        setPermissionRequested(true)
      }.apply {
        show(activity.supportFragmentManager, "PermissionTipFragment")
      }
    } else {
      requestAutoLocation()
      LogUtils.d("已申请到权限...")
      permissionRequested = true
    }
  }

  override fun initData() {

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
    if (RedEntryConfig.isHidden()) {
      getBinding().homeTopRedIv.visibility =
        View.GONE
    } else {
      getBinding().homeTopRedIv.visibility =
        View.VISIBLE
    }


    getBinding().refreshing.setColorSchemeColors(
      ThemeUtils
        .primaryColor(
          BaseApp.appContext()
        )
    )
  }

  fun setPermissionRequested(value: Boolean) {
    permissionRequested = value
  }

  fun openH5Play() {
    val activity = activity ?: return
    if (activity is Activity) {
      (ServiceRegistry.get("/h5/play") as H5Play?)
        ?.open(requireContext())
    }
  }

  fun isCityRequested(): Boolean {
    return cityRequested
  }

  fun loadNewsFragment() {
    val autoLocateView = getBinding().refreshing
    // Posted so the loader runs after layout, when refreshing.height is measured and can size the
    // news container.
    autoLocateView.post {
      if (NewsConfig.isDisabled()) {
        return@post
      }

      val activity = requireActivity()
      NewsFragmentLoader(
        null,
        activity,
        false,
        false,
      ).load()
        .subscribeBy(
          onError = {
            it.printStackTrace()
            LogUtils.e("资讯fragment加载异常-->${it.message}")
          },
          onNext = {
            parentFragmentManager.beginTransaction()
              .replace(R.id.mrhtq_home_news, it)
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
              .commit()

            val lp = getBinding().mrhtqHomeNews.layoutParams
            lp.height =
              getBinding().refreshing.height
            getBinding().mrhtqHomeNews.layoutParams = lp

            getBinding().homeScrollLayout.setCoverEnabled(true)
          }
        )
    }

  }

  fun isTopBarDark() = isTopBarDark

  fun shareCity() {

    EventTracker.instance.trackTodayShare()
    val realData = getViewModel().realData().value
    val days = getViewModel().daysData().value
    val day = days?.items?.get(0)

    // Sharing needs both the current conditions and today's forecast. Today's max and min are
    // written onto the live realData object itself.
    if (realData != null && day != null) {
      realData.maxTemp = day.maxTemp
      realData.minTemp = day.minTemp

      val share = ShareFragment(realData)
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
    getBinding().homeTopRedIv.setOnClickListener(this)
    getBinding().homeTopSettingIv.setOnClickListener(this)
    getBinding().homeTopLocationLayout.setOnClickListener(this)
    getBinding().homeTopShareIv.setOnClickListener(this)
    getBinding().topNewsBar.newTopBack.setOnClickListener(
      this
    )
    getBinding().refreshing.setOnRefreshListener(this)

    // The share button is shown only when the package name equals this id.
    if (requireContext().packageName != "com.mc.mrhtq.tq") {
      getBinding().homeTopShareIv.visibility =
        View.GONE
    }
  }

  private fun bindItems() {
    // Indices must match the list sizes: two news items here and three life items below.
    getBinding().homeNewsItemFirst.bindItem(getNewsItems()[0])
    getBinding().homeNewsItemSecond.bindItem(getNewsItems()[1])

    getBinding().homeItemHours.bindItem(getLifeItems()[0])
    getBinding().homeItemDays.bindItem(getLifeItems()[1])
    getBinding().homeItemLife.bindItem(getLifeItems()[2])
  }

  fun setCityRequested(value: Boolean) {
    cityRequested = value
  }

  override fun onClick(view: View?) {
    if (view == getBinding().topNewsBar.newTopBack) {
      getBinding().homeScrollLayout.scrollToTop()
    } else if (view == getBinding().homeTopSettingIv) {
      openAbout()
    } else if (view == getBinding().homeTopRedIv) {
      openH5Play()
      EventTracker.instance.trackTodayRedClick()
    } else if (view == getBinding().homeTopLocationLayout) {
      EventTracker.instance.trackTodayCityClick()
      Navigator
        .open(requireContext(), "/weather/city/fragment")
    } else if (view == getBinding().homeTopShareIv) {
      shareCity()
    }
  }

  fun onEmptyInit() {
    // Intentionally empty.
  }

  fun setupRealView() {
    getBinding().homeItemReal.setup(this, parentFragmentManager)
  }

  override fun onResume() {
    super.onResume()

    LogUtils.d("onResume...")
    // Clears any spinner left running while the fragment was paused.
    getBinding().refreshing.isRefreshing =
      false

    // Refresh on resume only after the permission flow has run at least once.
    if (permissionRequested) {
      fragmentScope.launch {
        getViewModel().refresh()
        requestAutoLocation()
      }
    }
  }

  private fun requestAutoLocation() {
    LogUtils.d("尝试自动定位---")
    val pv = AutoLocator()

    pv.locate(parentFragmentManager)
      .subscribeBy(
        onNext = {},
      )
  }

  fun loadCityWeather(city: CityInfo) {
    Observable
      .just(city)
      .let { observer ->
        val host = activity as? RxLifecycleHost
        if (host != null) {
          return@let observer.OoooOO0(
            host.lifecycleBinding()
          )
        }
        return@let observer
      }
      .flatMap { cityInfo ->
        if (cityInfo.hasLocation()) {
          return@flatMap Observable.just(cityInfo)
        }
        LogUtils.d("request city location: $city")
        return@flatMap GeoCoder(BaseApp.appContext())
          .search(city.searchKey)
          .map { location ->
            cityInfo.latitude = location.latitude
            cityInfo.longitude = location.longitude
            LogUtils.d("city location fetched: $city, ${cityInfo.latitude}, ${cityInfo.longitude}")
            cityInfo
          }
          .oooo0O0O()
      }
      .observeOn(
        AndroidSchedulers.mainThread()
      )
      .subscribeBy(
        onError = {
          //失败
          showToast("定位获取失败,请检查网络是否开启")

          getViewModel()
            .onLocateFailed()

          getBinding().refreshing.isRefreshing =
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
