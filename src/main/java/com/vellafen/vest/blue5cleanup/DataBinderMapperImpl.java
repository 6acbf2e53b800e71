/*
 * Resolves data-binding layouts for this module by turning a layout id into a local index from 1
 * to 8 through resIdToIndex. The view's tag string is then checked against the expected
 * "layout/<name>_0" tag before the matching binding class is built. LayoutTagMap holds the reverse
 * direction, from tag string to layout id, and getLayoutId reads it. collectDependencies returns
 * other modules' mappers, while every lookup here returns null or 0 for an id or tag it does not
 * know. Both tables are filled in static initializers and are only read afterwards in the shown
 * code.
 */
package com.vellafen.vest.blue5cleanup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.layout.res.LayoutIds;
import app.ui.layout.binding.AdBinding;
import app.ui.layout.binding.CleanupFragmentHomeBinding;
import app.ui.layout.binding.CleanupItemMenuRecommendBinding;
import app.ui.layout.binding.CleanupItemMenuTitleBinding;
import app.ui.layout.binding.MenuItemBinding;
import app.ui.layout.binding.ScanningBinding;
import app.ui.layout.binding.ScenesItemHomeFooterBinding;
import app.ui.layout.binding.ScenesItemMenuTitleBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each known layout id to a local index from 1 to 8. SparseIntArray.get returns 0 for an
   * absent key, so 0 means "not handled here" in both getDataBinder methods. The capacity of 8
   * matches the eight entries.
   */
  public static final SparseIntArray resIdToIndex = new SparseIntArray(8);

  static {
    resIdToIndex.put(LayoutIds.ad_render_tip_white_native, 1);
    resIdToIndex.put(LayoutIds.cleanup_fragment_home, 2);
    resIdToIndex.put(LayoutIds.cleanup_fragment_home_header, 3);
    resIdToIndex.put(LayoutIds.cleanup_item_menu_home, 4);
    resIdToIndex.put(LayoutIds.cleanup_item_menu_recommend, 5);
    resIdToIndex.put(LayoutIds.cleanup_item_menu_title, 6);
    resIdToIndex.put(LayoutIds.scenes_item_home_footer, 7);
    resIdToIndex.put(LayoutIds.scenes_item_menu_title, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 20 matches the twenty mappers added below. A fresh instance of each is
    // created on every call, and the list keeps this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.cleancore.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.module.cleanup.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.vellafen.sceneslib.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Only layouts known to this mapper are checked; none of them is built from multiple views.
    if (views != null && views.length != 0 && resIdToIndex.get(layoutId) > 0) {
      // The first view must carry the layout tag.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null even when the tag check passes, so no binding is built from a view array for
    // any layout. A null or empty array skips the check entirely.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/cleanup_fragment_home_0" yields LayoutIds.cleanup_fragment_home. Any
    // other string gives null, which becomes 0.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Maps the layout id to its local index and creates the matching binding.
    int localizedLayoutId = resIdToIndex.get(layoutId);
    // An unknown id gives index 0 and goes straight to returning null without reading the view, so
    // layouts outside this table need no tag.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For layoutId LayoutIds.cleanup_item_menu_home the index is 4. The tag must then equal
      // "layout/cleanup_item_menu_home_0" to get a MenuItemBinding, and any other tag throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/ad_render_tip_white_native_0".equals(tag)) {
            return new AdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ad_render_tip_white_native is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/cleanup_fragment_home_0".equals(tag)) {
            return new CleanupFragmentHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cleanup_fragment_home is invalid. Received: " + tag);
        }
        // Index 3 builds a ScanningBinding for the header layout. The binding class is chosen case
        // by case and is not derived from the layout name.
        case  3: {
          if ("layout/cleanup_fragment_home_header_0".equals(tag)) {
            return new ScanningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cleanup_fragment_home_header is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/cleanup_item_menu_home_0".equals(tag)) {
            return new MenuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cleanup_item_menu_home is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/cleanup_item_menu_recommend_0".equals(tag)) {
            return new CleanupItemMenuRecommendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cleanup_item_menu_recommend is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/cleanup_item_menu_title_0".equals(tag)) {
            return new CleanupItemMenuTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cleanup_item_menu_title is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/scenes_item_home_footer_0".equals(tag)) {
            return new ScenesItemHomeFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenes_item_home_footer is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/scenes_item_menu_title_0".equals(tag)) {
            return new ScenesItemMenuTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenes_item_menu_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layout id, because each case from 1 to 8 either returns or
    // throws.
    return null;
  }

  /**
   * Inverse lookup from the tag string a tagged root view carries to its layout id. Its keys are
   * exactly the eight strings the switch in getDataBinder compares against.
   */
  public static class LayoutTagMap {

    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(8);

    static {
      // Every key ends in "_0", the same form getDataBinder requires. A tag with another suffix is
      // absent here and maps to 0 in getLayoutId.
      layoutIdsByTag.put("layout/ad_render_tip_white_native_0", LayoutIds.ad_render_tip_white_native);
      layoutIdsByTag.put("layout/cleanup_fragment_home_0", LayoutIds.cleanup_fragment_home);
      layoutIdsByTag.put("layout/cleanup_fragment_home_header_0", LayoutIds.cleanup_fragment_home_header);
      layoutIdsByTag.put("layout/cleanup_item_menu_home_0", LayoutIds.cleanup_item_menu_home);
      layoutIdsByTag.put("layout/cleanup_item_menu_recommend_0", LayoutIds.cleanup_item_menu_recommend);
      layoutIdsByTag.put("layout/cleanup_item_menu_title_0", LayoutIds.cleanup_item_menu_title);
      layoutIdsByTag.put("layout/scenes_item_home_footer_0", LayoutIds.scenes_item_home_footer);
      layoutIdsByTag.put("layout/scenes_item_menu_title_0", LayoutIds.scenes_item_menu_title);
    }
  }
}
