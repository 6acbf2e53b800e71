/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding object
 * for fifty-one layouts whose ids come from LayoutIds. getDataBinder first translates the resource
 * id through indexByLayoutId into a local index from 1 to 51. It then insists that the view
 * carries a tag and hands off to createLayoutBinding for indexes 1 to 50 or to
 * createProgressLayoutBinding for index 51. Each helper checks that the tag equals the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId runs the other way, from
 * such a tag string back to a resource id through LayoutTagMap, while collectDependencies returns
 * mapper objects from twenty other packages.
 */
package com.mc.cpyr.weather.bigFont;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.main.weather.res.LayoutIds;
import app.ui.main.weather.res.databinding2.HomeWeatherTipsBinding;
import app.ui.main.weather.res.databinding2.ItemFutureWeatherBinding;
import app.ui.main.weather.res.databinding2.WeatherRedpackRewardDoubleBinding;
import app.ui.databinding2.HomeFragmentBindingImpl;
import app.ui.databinding2.WeatherDetailBinding;
import app.ui.databinding2.MessageBinding;
import app.ui.databinding2.WeatherRedpacketBindingImpl;
import app.ui.databinding2.MenuListBindingImpl;
import app.ui.databinding2.CityBindingImpl;
import app.ui.databinding2.PlayerBindingImpl;
import app.ui.databinding2.WeatherItemBindingImpl;
import app.ui.databinding2.RootConstraintBinding;
import app.ui.databinding2.CityManagementBinding;
import app.ui.databinding2.ExoPlayerControlsBinding;
import app.ui.databinding2.HourlyForecastBinding;
import app.ui.databinding2.AdLayoutBinding;
import app.ui.databinding2.CornucopiaMainBinding;
import app.ui.databinding2.TodayMoneyBinding;
import app.ui.databinding2.RedPackHomeBinding;
import app.ui.main.weather.res.databinding2.HomeWeatherNowBinding;
import app.ui.databinding2.BaseQuavilorTab;
import app.ui.databinding2.WeatherDayBinding;
import app.ui.main.weather.res.databinding2.LayoutDelCityHeaderItemBinding;
import app.ui.main.weather.res.databinding2.LayoutDelCityFooterItemBinding;
import app.ui.main.weather.res.databinding2.FragmentRuleDialogBinding;
import app.ui.main.weather.res.databinding2.HomeDayItemBinding;
import app.ui.main.weather.res.databinding2.WeatherRedpacketProgressBinding;
import app.ui.main.weather.res.databinding2.FragmentPermissionDialogBinding;
import app.ui.main.weather.res.databinding2.ItemListAdLayoutBinding;
import app.ui.databinding2.PlayerToolbarBinding;
import app.ui.databinding2.RedPackMainBindingImpl;
import app.ui.main.weather.res.databinding2.LayoutToolbarWeatherBinding;
import app.ui.main.weather.res.databinding2.FragmentManualGpsBinding;
import app.ui.main.weather.res.databinding2.LayoutCityHeaderItemBinding;
import app.ui.main.weather.res.databinding2.ViewWeatherBgLayoutBinding;
import app.ui.main.weather.res.databinding2.WeatherRedpackAfterAdsBinding;
import app.ui.main.weather.res.databinding2.ItemWeatherNowBinding;
import app.ui.main.weather.res.databinding2.ViewWeatherTipsLayoutBinding;
import app.ui.main.weather.res.databinding2.BubbleGuideBinding;
import app.ui.main.weather.res.databinding2.ItemTopBannerBinding;
import app.ui.databinding2.ItemTodayBinding;
import app.ui.databinding2.WeatherAreaBinding;
import app.ui.databinding2.NewTopLayoutBinding;
import app.ui.databinding2.ShareLayoutBinding;
import app.ui.main.weather.res.databinding2.FragmentShareWeatherBinding;
import app.ui.databinding2.MenuItemBinding;
import app.ui.main.weather.res.databinding2.CardDayInfoDetailBinding;
import app.ui.main.weather.res.databinding2.DialogFreshmanRedpackBinding;
import app.ui.main.weather.res.databinding2.ErrorFutureWeatherBinding;
import app.ui.main.weather.res.databinding2.AwardBtnViewBinding;
import app.ui.main.weather.res.databinding2.ItemCardHolderDayBinding;

import ContextInitializer.binding.BindingComponent;
import ContextInitializer.binding.LaunchConfig;

/**
 * Holds no instance fields; every method reads only its arguments and the static tables, so any
 * two instances behave the same.
 */
public class DataBinderMapperImpl extends LaunchConfig {
  /**
   * The LAYOUT_ constants are local indexes, not resource ids: they run consecutively from 1 to 51
   * and serve as switch labels and as the values stored in indexByLayoutId. Zero is left unused
   * because SparseIntArray.get returns 0 for a missing key, so any result above zero means the
   * layout belongs to this mapper. Adding a layout takes a new constant, an entry in
   * indexByLayoutId, an entry in LayoutTagMap and a case in the helper that covers its block of
   * fifty.
   */
  private static final int LAYOUT_AWARDBTNVIEW = 1;
  private static final int LAYOUT_CARDDAYINFODETAIL = 2;
  private static final int LAYOUT_DIALOGFRESHMANREDPACK = 3;
  private static final int LAYOUT_ERRORFUTUREWEATHER = 4;
  private static final int LAYOUT_EXOPLAYERCONTROLLERVIEW = 5;
  private static final int LAYOUT_FRAGMENTAUTOGPS = 6;
  private static final int LAYOUT_FRAGMENTFUTUREWEATHERHOME = 7;
  private static final int LAYOUT_FRAGMENTMANUALGPS = 8;
  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 9;
  private static final int LAYOUT_FRAGMENTREDPACK = 10;
  private static final int LAYOUT_FRAGMENTRULEDIALOG = 11;
  private static final int LAYOUT_FRAGMENTSHAREWEATHER = 12;
  private static final int LAYOUT_FRAGMENTWEATHERCITY = 13;
  private static final int LAYOUT_FRAGMENTWXSHRE = 14;
  private static final int LAYOUT_ITEMCARDHOLDERDAY = 15;
  private static final int LAYOUT_ITEMFUTUREWEATHER = 16;
  private static final int LAYOUT_ITEMLISTADLAYOUT = 17;
  private static final int LAYOUT_ITEMREDPACKTASK = 18;
  private static final int LAYOUT_ITEMTOPBANNER = 19;
  private static final int LAYOUT_ITEMWEATHERMILIEU = 20;
  private static final int LAYOUT_ITEMWEATHERNOW = 21;
  private static final int LAYOUT_LAYOUTCITYFOOTERITEM = 22;
  private static final int LAYOUT_LAYOUTCITYHEADERITEM = 23;
  private static final int LAYOUT_LAYOUTCITYITEM = 24;
  private static final int LAYOUT_LAYOUTDELCITYFOOTERITEM = 25;
  private static final int LAYOUT_LAYOUTDELCITYHEADERITEM = 26;
  private static final int LAYOUT_LAYOUTDELCITYITEM = 27;
  private static final int LAYOUT_LAYOUTTOOLBARWEATHER = 28;
  private static final int LAYOUT_MRHTQACTIVITYVIDEO = 29;
  private static final int LAYOUT_MRHTQFRAGMENTVIDEO = 30;
  private static final int LAYOUT_MRHTQFRAGMENTWEATHERHOME = 31;
  private static final int LAYOUT_MRHTQITEMHOMEAD = 32;
  private static final int LAYOUT_MRHTQITEMHOMEDAY = 33;
  private static final int LAYOUT_MRHTQITEMHOMEHOUR = 34;
  private static final int LAYOUT_MRHTQITEMMENU = 35;
  private static final int LAYOUT_MRHTQITEMWEATHERDAYSPLIT = 36;
  private static final int LAYOUT_MRHTQITEMWEATHERHOURSPLIT = 37;
  private static final int LAYOUT_MRHTQITEMWEATHERLIFE = 38;
  private static final int LAYOUT_MRHTQITEMWEATHERNOW = 39;
  private static final int LAYOUT_MRHTQTOPNEWSBAR = 40;
  private static final int LAYOUT_MRHTQVIEWWEATHERTIPSLAYOUT = 41;
  private static final int LAYOUT_MRHTQWEATHERMRHTQBUBBLEGUIDE = 42;
  private static final int LAYOUT_SZTQVIEWWEATHERAWARDLAYOUT = 43;
  private static final int LAYOUT_VIEWREDPACKMAIN = 44;
  private static final int LAYOUT_VIEWREDPACKTASK = 45;
  private static final int LAYOUT_VIEWWEATHERBGLAYOUT = 46;
  private static final int LAYOUT_VIEWWEATHERTIPSLAYOUT = 47;
  private static final int LAYOUT_WEATHERREDPACKAFTERADS = 48;
  private static final int LAYOUT_WEATHERREDPACKREWARDDOUBLE = 49;
  private static final int LAYOUT_WEATHERREDPACKWITHDRAW = 50;
  /**
   * Index 51 is the only one past the first block of fifty, so getDataBinder routes it to
   * createProgressLayoutBinding: (51 - 1) / 50 = 1. Renumbering it to 50 or less would send it to
   * createLayoutBinding, which has no case for it, and the lookup would return null.
   */
  private static final int LAYOUT_WEATHERREDPACKETPROGRESS = 51;

  /**
   * Maps a LayoutIds resource id to its local LAYOUT_ index. getDataBinder and createDataBinding
   * both read it, and a result of 0 means the id is not one of this mapper's layouts.
   */
  public static final SparseIntArray indexByLayoutId;
  static {
    // The capacity of 51 matches the number of put calls below, one for each local index.
    indexByLayoutId = new SparseIntArray(51);
    // Each entry pairs a resource id with the constant of the same name, so the index found here
    // selects the switch case whose tag string names that same layout.
    indexByLayoutId.put(LayoutIds.award_btn_view, LAYOUT_AWARDBTNVIEW);
    indexByLayoutId.put(LayoutIds.card_day_info_detail, LAYOUT_CARDDAYINFODETAIL);
    indexByLayoutId.put(LayoutIds.dialog_freshman_redpack, LAYOUT_DIALOGFRESHMANREDPACK);
    indexByLayoutId.put(LayoutIds.error_future_weather, LAYOUT_ERRORFUTUREWEATHER);
    indexByLayoutId.put(LayoutIds.exoplayer_controller_view, LAYOUT_EXOPLAYERCONTROLLERVIEW);
    indexByLayoutId.put(LayoutIds.fragment_auto_gps, LAYOUT_FRAGMENTAUTOGPS);
    indexByLayoutId.put(LayoutIds.fragment_future_weather_home, LAYOUT_FRAGMENTFUTUREWEATHERHOME);
    indexByLayoutId.put(LayoutIds.fragment_manual_gps, LAYOUT_FRAGMENTMANUALGPS);
    indexByLayoutId.put(LayoutIds.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    indexByLayoutId.put(LayoutIds.fragment_redpack, LAYOUT_FRAGMENTREDPACK);
    indexByLayoutId.put(LayoutIds.fragment_rule_dialog, LAYOUT_FRAGMENTRULEDIALOG);
    indexByLayoutId.put(LayoutIds.fragment_share_weather, LAYOUT_FRAGMENTSHAREWEATHER);
    indexByLayoutId.put(LayoutIds.fragment_weather_city, LAYOUT_FRAGMENTWEATHERCITY);
    indexByLayoutId.put(LayoutIds.fragment_wx_shre, LAYOUT_FRAGMENTWXSHRE);
    indexByLayoutId.put(LayoutIds.item_card_holder_day, LAYOUT_ITEMCARDHOLDERDAY);
    indexByLayoutId.put(LayoutIds.item_future_weather, LAYOUT_ITEMFUTUREWEATHER);
    indexByLayoutId.put(LayoutIds.item_list_ad_layout, LAYOUT_ITEMLISTADLAYOUT);
    indexByLayoutId.put(LayoutIds.item_redpack_task, LAYOUT_ITEMREDPACKTASK);
    indexByLayoutId.put(LayoutIds.item_top_banner, LAYOUT_ITEMTOPBANNER);
    indexByLayoutId.put(LayoutIds.item_weather_milieu, LAYOUT_ITEMWEATHERMILIEU);
    indexByLayoutId.put(LayoutIds.item_weather_now, LAYOUT_ITEMWEATHERNOW);
    indexByLayoutId.put(LayoutIds.layout_city_footer_item, LAYOUT_LAYOUTCITYFOOTERITEM);
    indexByLayoutId.put(LayoutIds.layout_city_header_item, LAYOUT_LAYOUTCITYHEADERITEM);
    indexByLayoutId.put(LayoutIds.layout_city_item, LAYOUT_LAYOUTCITYITEM);
    indexByLayoutId.put(LayoutIds.layout_del_city_footer_item, LAYOUT_LAYOUTDELCITYFOOTERITEM);
    indexByLayoutId.put(LayoutIds.layout_del_city_header_item, LAYOUT_LAYOUTDELCITYHEADERITEM);
    indexByLayoutId.put(LayoutIds.layout_del_city_item, LAYOUT_LAYOUTDELCITYITEM);
    indexByLayoutId.put(LayoutIds.layout_toolbar_weather, LAYOUT_LAYOUTTOOLBARWEATHER);
    indexByLayoutId.put(LayoutIds.mrhtq_activity_video, LAYOUT_MRHTQACTIVITYVIDEO);
    indexByLayoutId.put(LayoutIds.mrhtq_fragment_video, LAYOUT_MRHTQFRAGMENTVIDEO);
    indexByLayoutId.put(LayoutIds.mrhtq_fragment_weather_home, LAYOUT_MRHTQFRAGMENTWEATHERHOME);
    indexByLayoutId.put(LayoutIds.mrhtq_item_home_ad, LAYOUT_MRHTQITEMHOMEAD);
    indexByLayoutId.put(LayoutIds.mrhtq_item_home_day, LAYOUT_MRHTQITEMHOMEDAY);
    indexByLayoutId.put(LayoutIds.mrhtq_item_home_hour, LAYOUT_MRHTQITEMHOMEHOUR);
    indexByLayoutId.put(LayoutIds.mrhtq_item_menu, LAYOUT_MRHTQITEMMENU);
    indexByLayoutId.put(LayoutIds.mrhtq_item_weather_day_split, LAYOUT_MRHTQITEMWEATHERDAYSPLIT);
    indexByLayoutId.put(LayoutIds.mrhtq_item_weather_hour_split, LAYOUT_MRHTQITEMWEATHERHOURSPLIT);
    indexByLayoutId.put(LayoutIds.mrhtq_item_weather_life, LAYOUT_MRHTQITEMWEATHERLIFE);
    indexByLayoutId.put(LayoutIds.mrhtq_item_weather_now, LAYOUT_MRHTQITEMWEATHERNOW);
    indexByLayoutId.put(LayoutIds.mrhtq_top_news_bar, LAYOUT_MRHTQTOPNEWSBAR);
    indexByLayoutId.put(LayoutIds.mrhtq_view_weather_tips_layout, LAYOUT_MRHTQVIEWWEATHERTIPSLAYOUT);
    indexByLayoutId.put(LayoutIds.mrhtq_weather_mrhtq_bubble_guide, LAYOUT_MRHTQWEATHERMRHTQBUBBLEGUIDE);
    indexByLayoutId.put(LayoutIds.sztq_view_weather_award_layout, LAYOUT_SZTQVIEWWEATHERAWARDLAYOUT);
    indexByLayoutId.put(LayoutIds.view_redpack_main, LAYOUT_VIEWREDPACKMAIN);
    indexByLayoutId.put(LayoutIds.view_redpack_task, LAYOUT_VIEWREDPACKTASK);
    indexByLayoutId.put(LayoutIds.view_weather_bg_layout, LAYOUT_VIEWWEATHERBGLAYOUT);
    indexByLayoutId.put(LayoutIds.view_weather_tips_layout, LAYOUT_VIEWWEATHERTIPSLAYOUT);
    indexByLayoutId.put(LayoutIds.weather_redpack_after_ads, LAYOUT_WEATHERREDPACKAFTERADS);
    indexByLayoutId.put(LayoutIds.weather_redpack_reward_double, LAYOUT_WEATHERREDPACKREWARDDOUBLE);
    indexByLayoutId.put(LayoutIds.weather_redpack_withdraw, LAYOUT_WEATHERREDPACKWITHDRAW);
    // This is the only entry whose index lies in the second block of fifty.
    indexByLayoutId.put(LayoutIds.weather_redpacket_progress, LAYOUT_WEATHERREDPACKETPROGRESS);
  }

  /**
   * Returns a new list of twenty mapper objects, one from each package named below, each typed as
   * LaunchConfig. New instances are made on every call; nothing in this class keeps or reuses
   * them.
   */
  @Override
  public List<LaunchConfig> collectDependencies() {
    // The initial capacity of 20 equals the number of add calls, so the list never has to grow
    // while it is filled.
    ArrayList<LaunchConfig> result = new ArrayList<LaunchConfig>(20);
    // The first entry comes from the androidx data binding library's baseAdapters package; the
    // other nineteen come from the application's own and third-party packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.weather.model.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    return result;
  }

  /**
   * Never builds a binding; it only enforces a precondition for the multi-view case. If views is
   * non-empty and internalId is one of this mapper's layouts, the first view must carry a tag, or
   * a RuntimeException is thrown. In every other case, including a tagged first view, the method
   * returns null.
   */
  @Override
  public ViewDataBinding createDataBinding(BindingComponent component, View[] views,
      int internalId) {
    // The null and length tests come first so views[0] is never read from a null or empty array.
    // Because indexByLayoutId.get returns 0 for an id it does not hold, an unknown internalId
    // skips the tag check entirely.
    if (views != null && views.length != 0 && indexByLayoutId.get(internalId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Worked case: internalId = LayoutIds.award_btn_view with a tagged views[0] looks up index 1,
    // passes the tag check and still ends here with null.
    return null;
  }

  /**
   * Builds bindings for local indexes 1 to 50, the first block of getDataBinder's split. For a
   * known index it compares tag with the one string accepted for that layout. A match returns a
   * new binding built from bindingComponent and view. Anything else, including null, throws
   * IllegalArgumentException naming the layout and the tag received. An index with no case, such
   * as 0 or 51, falls through to return null.
   */
  public final ViewDataBinding createLayoutBinding(BindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The switch expects the local index produced by indexByLayoutId, not the resource id that
    // getDataBinder receives.
    switch(localizedLayoutId) {
      case LAYOUT_AWARDBTNVIEW: {
        // The literal is the receiver of equals, so a null tag yields false instead of a
        // NullPointerException. Each tag string here must match a key in LayoutTagMap for
        // getLayoutId and this method to agree on the layout.
        if ("layout/award_btn_view_0".equals(tag)) {
          return new AwardBtnViewBinding(bindingComponent, view);
        }
        // Throwing instead of returning null surfaces a mismatched view. For example, a view
        // tagged "layout/card_day_info_detail_0" arriving with index 1 fails here with that tag in
        // the message rather than silently producing no binding.
        throw new IllegalArgumentException("The tag for award_btn_view is invalid. Received: " + tag);
      }
      case LAYOUT_CARDDAYINFODETAIL: {
        if ("layout/card_day_info_detail_0".equals(tag)) {
          return new CardDayInfoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_day_info_detail is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRESHMANREDPACK: {
        if ("layout/dialog_freshman_redpack_0".equals(tag)) {
          return new DialogFreshmanRedpackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_freshman_redpack is invalid. Received: " + tag);
      }
      case LAYOUT_ERRORFUTUREWEATHER: {
        if ("layout/error_future_weather_0".equals(tag)) {
          return new ErrorFutureWeatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for error_future_weather is invalid. Received: " + tag);
      }
      case LAYOUT_EXOPLAYERCONTROLLERVIEW: {
        if ("layout/exoplayer_controller_view_0".equals(tag)) {
          return new ExoPlayerControlsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exoplayer_controller_view is invalid. Received: " + tag);
      }
      // The binding built for fragment_auto_gps is MessageBinding. Several cases below also use
      // class names that do not follow the layout name, so trace a layout by its tag string, not
      // by its binding class.
      case LAYOUT_FRAGMENTAUTOGPS: {
        if ("layout/fragment_auto_gps_0".equals(tag)) {
          return new MessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_gps is invalid. Received: " + tag);
      }
      // fragment_future_weather_home is bound with BaseQuavilorTab, a class from the
      // app.ui.databinding2 package rather than the res.databinding2 package.
      case LAYOUT_FRAGMENTFUTUREWEATHERHOME: {
        if ("layout/fragment_future_weather_home_0".equals(tag)) {
          return new BaseQuavilorTab(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_weather_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMANUALGPS: {
        if ("layout/fragment_manual_gps_0".equals(tag)) {
          return new FragmentManualGpsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_gps is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          return new FragmentPermissionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
      }
      // fragment_redpack is bound with CornucopiaMainBinding. view_redpack_main at index 44 is a
      // separate layout that uses RedPackMainBindingImpl.
      case LAYOUT_FRAGMENTREDPACK: {
        if ("layout/fragment_redpack_0".equals(tag)) {
          return new CornucopiaMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redpack is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRULEDIALOG: {
        if ("layout/fragment_rule_dialog_0".equals(tag)) {
          return new FragmentRuleDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rule_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAREWEATHER: {
        if ("layout/fragment_share_weather_0".equals(tag)) {
          return new FragmentShareWeatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_weather is invalid. Received: " + tag);
      }
      // fragment_weather_city is bound with CityManagementBinding.
      case LAYOUT_FRAGMENTWEATHERCITY: {
        if ("layout/fragment_weather_city_0".equals(tag)) {
          return new CityManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_city is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWXSHRE: {
        if ("layout/fragment_wx_shre_0".equals(tag)) {
          return new ShareLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_shre is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCARDHOLDERDAY: {
        if ("layout/item_card_holder_day_0".equals(tag)) {
          return new ItemCardHolderDayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_holder_day is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFUTUREWEATHER: {
        if ("layout/item_future_weather_0".equals(tag)) {
          return new ItemFutureWeatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_future_weather is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLISTADLAYOUT: {
        if ("layout/item_list_ad_layout_0".equals(tag)) {
          return new ItemListAdLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_ad_layout is invalid. Received: " + tag);
      }
      // item_redpack_task is bound with ItemTodayBinding. The similarly named view_redpack_task at
      // index 45 is a different layout that uses TodayMoneyBinding.
      case LAYOUT_ITEMREDPACKTASK: {
        if ("layout/item_redpack_task_0".equals(tag)) {
          return new ItemTodayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_redpack_task is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTOPBANNER: {
        if ("layout/item_top_banner_0".equals(tag)) {
          return new ItemTopBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_top_banner is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWEATHERMILIEU: {
        if ("layout/item_weather_milieu_0".equals(tag)) {
          return new WeatherDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_milieu is invalid. Received: " + tag);
      }
      // item_weather_now at index 21 and mrhtq_item_weather_now at index 39 are distinct layouts
      // with distinct tags and binding classes (ItemWeatherNowBinding here, HomeWeatherNowBinding
      // there).
      case LAYOUT_ITEMWEATHERNOW: {
        if ("layout/item_weather_now_0".equals(tag)) {
          return new ItemWeatherNowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_now is invalid. Received: " + tag);
      }
      // layout_city_footer_item is bound with RootConstraintBinding, while its header counterpart
      // at index 23 uses LayoutCityHeaderItemBinding.
      case LAYOUT_LAYOUTCITYFOOTERITEM: {
        if ("layout/layout_city_footer_item_0".equals(tag)) {
          return new RootConstraintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_city_footer_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCITYHEADERITEM: {
        if ("layout/layout_city_header_item_0".equals(tag)) {
          return new LayoutCityHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_city_header_item is invalid. Received: " + tag);
      }
      // layout_city_item is bound with WeatherAreaBinding. The delete-list variant
      // layout_del_city_item at index 27 uses CityBindingImpl instead.
      case LAYOUT_LAYOUTCITYITEM: {
        if ("layout/layout_city_item_0".equals(tag)) {
          return new WeatherAreaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_city_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDELCITYFOOTERITEM: {
        if ("layout/layout_del_city_footer_item_0".equals(tag)) {
          return new LayoutDelCityFooterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_del_city_footer_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDELCITYHEADERITEM: {
        if ("layout/layout_del_city_header_item_0".equals(tag)) {
          return new LayoutDelCityHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_del_city_header_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDELCITYITEM: {
        if ("layout/layout_del_city_item_0".equals(tag)) {
          return new CityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_del_city_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTOOLBARWEATHER: {
        if ("layout/layout_toolbar_weather_0".equals(tag)) {
          return new LayoutToolbarWeatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_weather is invalid. Received: " + tag);
      }
      // The two video layouts differ: mrhtq_activity_video is bound with PlayerBindingImpl here,
      // and mrhtq_fragment_video with PlayerToolbarBinding in the next case.
      case LAYOUT_MRHTQACTIVITYVIDEO: {
        if ("layout/mrhtq_activity_video_0".equals(tag)) {
          return new PlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_activity_video is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQFRAGMENTVIDEO: {
        if ("layout/mrhtq_fragment_video_0".equals(tag)) {
          return new PlayerToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_fragment_video is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQFRAGMENTWEATHERHOME: {
        if ("layout/mrhtq_fragment_weather_home_0".equals(tag)) {
          return new HomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_fragment_weather_home is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMHOMEAD: {
        if ("layout/mrhtq_item_home_ad_0".equals(tag)) {
          return new AdLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_home_ad is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMHOMEDAY: {
        if ("layout/mrhtq_item_home_day_0".equals(tag)) {
          return new HomeDayItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_home_day is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMHOMEHOUR: {
        if ("layout/mrhtq_item_home_hour_0".equals(tag)) {
          return new HourlyForecastBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_home_hour is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMMENU: {
        if ("layout/mrhtq_item_menu_0".equals(tag)) {
          return new MenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_menu is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMWEATHERDAYSPLIT: {
        if ("layout/mrhtq_item_weather_day_split_0".equals(tag)) {
          return new WeatherDayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_weather_day_split is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMWEATHERHOURSPLIT: {
        if ("layout/mrhtq_item_weather_hour_split_0".equals(tag)) {
          return new WeatherItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_weather_hour_split is invalid. Received: " + tag);
      }
      // mrhtq_item_weather_life is bound with MenuListBindingImpl, while mrhtq_item_menu at index
      // 35 uses MenuItemBinding.
      case LAYOUT_MRHTQITEMWEATHERLIFE: {
        if ("layout/mrhtq_item_weather_life_0".equals(tag)) {
          return new MenuListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_weather_life is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQITEMWEATHERNOW: {
        if ("layout/mrhtq_item_weather_now_0".equals(tag)) {
          return new HomeWeatherNowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_item_weather_now is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQTOPNEWSBAR: {
        if ("layout/mrhtq_top_news_bar_0".equals(tag)) {
          return new NewTopLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_top_news_bar is invalid. Received: " + tag);
      }
      // mrhtq_view_weather_tips_layout (HomeWeatherTipsBinding) and view_weather_tips_layout at
      // index 47 (ViewWeatherTipsLayoutBinding) are separate layouts and must keep separate tags.
      case LAYOUT_MRHTQVIEWWEATHERTIPSLAYOUT: {
        if ("layout/mrhtq_view_weather_tips_layout_0".equals(tag)) {
          return new HomeWeatherTipsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_view_weather_tips_layout is invalid. Received: " + tag);
      }
      case LAYOUT_MRHTQWEATHERMRHTQBUBBLEGUIDE: {
        if ("layout/mrhtq_weather_mrhtq_bubble_guide_0".equals(tag)) {
          return new BubbleGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mrhtq_weather_mrhtq_bubble_guide is invalid. Received: " + tag);
      }
      // sztq_view_weather_award_layout, the only layout with this prefix, is bound with
      // RedPackHomeBinding.
      case LAYOUT_SZTQVIEWWEATHERAWARDLAYOUT: {
        if ("layout/sztq_view_weather_award_layout_0".equals(tag)) {
          return new RedPackHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sztq_view_weather_award_layout is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREDPACKMAIN: {
        if ("layout/view_redpack_main_0".equals(tag)) {
          return new RedPackMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_redpack_main is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREDPACKTASK: {
        if ("layout/view_redpack_task_0".equals(tag)) {
          return new TodayMoneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_redpack_task is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWEATHERBGLAYOUT: {
        if ("layout/view_weather_bg_layout_0".equals(tag)) {
          return new ViewWeatherBgLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_bg_layout is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWEATHERTIPSLAYOUT: {
        if ("layout/view_weather_tips_layout_0".equals(tag)) {
          return new ViewWeatherTipsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_tips_layout is invalid. Received: " + tag);
      }
      case LAYOUT_WEATHERREDPACKAFTERADS: {
        if ("layout/weather_redpack_after_ads_0".equals(tag)) {
          return new WeatherRedpackAfterAdsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for weather_redpack_after_ads is invalid. Received: " + tag);
      }
      case LAYOUT_WEATHERREDPACKREWARDDOUBLE: {
        if ("layout/weather_redpack_reward_double_0".equals(tag)) {
          return new WeatherRedpackRewardDoubleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for weather_redpack_reward_double is invalid. Received: " + tag);
      }
      // Index 50 is the top of the first block: (50 - 1) / 50 = 0 keeps it in this helper, and it
      // is the last case here.
      case LAYOUT_WEATHERREDPACKWITHDRAW: {
        if ("layout/weather_redpack_withdraw_0".equals(tag)) {
          return new WeatherRedpacketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for weather_redpack_withdraw is invalid. Received: " + tag);
      }
    }
    // Reached when localizedLayoutId matches no case. getDataBinder never sends 51 here, but a
    // direct caller passing 51, 0 or any unknown index gets null rather than an exception.
    return null;
  }

  /**
   * Returns the resource id named by a root view's tag string, or 0 when the tag is null or not a
   * key in LayoutTagMap. Example: "layout/fragment_redpack_0" gives LayoutIds.fragment_redpack,
   * while "layout/fragment_redpack_1" gives 0 because only the _0 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer an absent key gives below.
    if (tag == null) {
      return 0;
    }
    // The lookup result is kept boxed so an absent key can be detected before conversion to int.
    Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is mapped to 0
    // here instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles the second block, indexes 51 to 100. Only index 51 (weather_redpacket_progress) exists
   * there, so the switch has a single case and every other index returns null.
   */
  public final ViewDataBinding createProgressLayoutBinding(BindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Same tag rule as in createLayoutBinding: the tag must be exactly
      // "layout/weather_redpacket_progress_0", or an IllegalArgumentException reports what was
      // received.
      case LAYOUT_WEATHERREDPACKETPROGRESS: {
        if ("layout/weather_redpacket_progress_0".equals(tag)) {
          return new WeatherRedpacketProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for weather_redpacket_progress is invalid. Received: " + tag);
      }
    }
    // Reached for any index other than 51, including indexes 1 to 50 passed here directly.
    return null;
  }

  /**
   * Main entry point from a resource layout id and its root view to a binding. Unknown layout ids
   * return null without touching the view. Known ones need a non-null tag and are then dispatched
   * to a helper by block of fifty.
   */
  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
    // indexByLayoutId.get gives 0 for ids not registered here, so the test below,
    // localizedLayoutId > 0, is the membership check.
    int localizedLayoutId = indexByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the helper, which compares it with the expected string.
      // A missing tag fails here with a RuntimeException before any helper runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper method handles a block of 50 layouts
      int Value = (localizedLayoutId - 1) / 50;
      // Integer division groups indexes into blocks of fifty. Index 1 gives (1 - 1) / 50 = 0 and
      // index 50 gives 49 / 50 = 0, both going to createLayoutBinding, while index 51 gives 50 /
      // 50 = 1 and goes to createProgressLayoutBinding. A block number of 2 or more has no case
      // and falls through to null.
      switch(Value) {
        case 0: {
          return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createProgressLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids absent from indexByLayoutId, and when the chosen helper has no case
    // for the index.
    return null;
  }

  /**
   * Reverse table from tag string to resource id, read by getLayoutId in this file. Its keys are
   * the same strings the helper switches test, one for each layout.
   */
  public static class LayoutTagMap {
    /**
     * Filled once in the static block below and shared by all callers of getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIdByTag;

    static {
      // Fifty-one puts, one per layout, each keyed by the "layout/<name>_0" form of the tag.
      layoutIdByTag = new HashMap<String, Integer>(51);
      layoutIdByTag.put("layout/award_btn_view_0", LayoutIds.award_btn_view);
      layoutIdByTag.put("layout/card_day_info_detail_0", LayoutIds.card_day_info_detail);
      layoutIdByTag.put("layout/dialog_freshman_redpack_0", LayoutIds.dialog_freshman_redpack);
      layoutIdByTag.put("layout/error_future_weather_0", LayoutIds.error_future_weather);
      layoutIdByTag.put("layout/exoplayer_controller_view_0", LayoutIds.exoplayer_controller_view);
      layoutIdByTag.put("layout/fragment_auto_gps_0", LayoutIds.fragment_auto_gps);
      layoutIdByTag.put("layout/fragment_future_weather_home_0", LayoutIds.fragment_future_weather_home);
      layoutIdByTag.put("layout/fragment_manual_gps_0", LayoutIds.fragment_manual_gps);
      layoutIdByTag.put("layout/fragment_permission_dialog_0", LayoutIds.fragment_permission_dialog);
      layoutIdByTag.put("layout/fragment_redpack_0", LayoutIds.fragment_redpack);
      layoutIdByTag.put("layout/fragment_rule_dialog_0", LayoutIds.fragment_rule_dialog);
      layoutIdByTag.put("layout/fragment_share_weather_0", LayoutIds.fragment_share_weather);
      layoutIdByTag.put("layout/fragment_weather_city_0", LayoutIds.fragment_weather_city);
      layoutIdByTag.put("layout/fragment_wx_shre_0", LayoutIds.fragment_wx_shre);
      layoutIdByTag.put("layout/item_card_holder_day_0", LayoutIds.item_card_holder_day);
      layoutIdByTag.put("layout/item_future_weather_0", LayoutIds.item_future_weather);
      layoutIdByTag.put("layout/item_list_ad_layout_0", LayoutIds.item_list_ad_layout);
      layoutIdByTag.put("layout/item_redpack_task_0", LayoutIds.item_redpack_task);
      layoutIdByTag.put("layout/item_top_banner_0", LayoutIds.item_top_banner);
      layoutIdByTag.put("layout/item_weather_milieu_0", LayoutIds.item_weather_milieu);
      layoutIdByTag.put("layout/item_weather_now_0", LayoutIds.item_weather_now);
      layoutIdByTag.put("layout/layout_city_footer_item_0", LayoutIds.layout_city_footer_item);
      layoutIdByTag.put("layout/layout_city_header_item_0", LayoutIds.layout_city_header_item);
      layoutIdByTag.put("layout/layout_city_item_0", LayoutIds.layout_city_item);
      layoutIdByTag.put("layout/layout_del_city_footer_item_0", LayoutIds.layout_del_city_footer_item);
      layoutIdByTag.put("layout/layout_del_city_header_item_0", LayoutIds.layout_del_city_header_item);
      layoutIdByTag.put("layout/layout_del_city_item_0", LayoutIds.layout_del_city_item);
      layoutIdByTag.put("layout/layout_toolbar_weather_0", LayoutIds.layout_toolbar_weather);
      layoutIdByTag.put("layout/mrhtq_activity_video_0", LayoutIds.mrhtq_activity_video);
      layoutIdByTag.put("layout/mrhtq_fragment_video_0", LayoutIds.mrhtq_fragment_video);
      layoutIdByTag.put("layout/mrhtq_fragment_weather_home_0", LayoutIds.mrhtq_fragment_weather_home);
      layoutIdByTag.put("layout/mrhtq_item_home_ad_0", LayoutIds.mrhtq_item_home_ad);
      layoutIdByTag.put("layout/mrhtq_item_home_day_0", LayoutIds.mrhtq_item_home_day);
      layoutIdByTag.put("layout/mrhtq_item_home_hour_0", LayoutIds.mrhtq_item_home_hour);
      layoutIdByTag.put("layout/mrhtq_item_menu_0", LayoutIds.mrhtq_item_menu);
      layoutIdByTag.put("layout/mrhtq_item_weather_day_split_0", LayoutIds.mrhtq_item_weather_day_split);
      layoutIdByTag.put("layout/mrhtq_item_weather_hour_split_0", LayoutIds.mrhtq_item_weather_hour_split);
      layoutIdByTag.put("layout/mrhtq_item_weather_life_0", LayoutIds.mrhtq_item_weather_life);
      layoutIdByTag.put("layout/mrhtq_item_weather_now_0", LayoutIds.mrhtq_item_weather_now);
      layoutIdByTag.put("layout/mrhtq_top_news_bar_0", LayoutIds.mrhtq_top_news_bar);
      layoutIdByTag.put("layout/mrhtq_view_weather_tips_layout_0", LayoutIds.mrhtq_view_weather_tips_layout);
      layoutIdByTag.put("layout/mrhtq_weather_mrhtq_bubble_guide_0", LayoutIds.mrhtq_weather_mrhtq_bubble_guide);
      layoutIdByTag.put("layout/sztq_view_weather_award_layout_0", LayoutIds.sztq_view_weather_award_layout);
      layoutIdByTag.put("layout/view_redpack_main_0", LayoutIds.view_redpack_main);
      layoutIdByTag.put("layout/view_redpack_task_0", LayoutIds.view_redpack_task);
      layoutIdByTag.put("layout/view_weather_bg_layout_0", LayoutIds.view_weather_bg_layout);
      layoutIdByTag.put("layout/view_weather_tips_layout_0", LayoutIds.view_weather_tips_layout);
      layoutIdByTag.put("layout/weather_redpack_after_ads_0", LayoutIds.weather_redpack_after_ads);
      layoutIdByTag.put("layout/weather_redpack_reward_double_0", LayoutIds.weather_redpack_reward_double);
      layoutIdByTag.put("layout/weather_redpack_withdraw_0", LayoutIds.weather_redpack_withdraw);
      // The only key whose layout falls in the second block and is therefore bound by
      // createProgressLayoutBinding.
      layoutIdByTag.put("layout/weather_redpacket_progress_0", LayoutIds.weather_redpacket_progress);
    }
  }
}
