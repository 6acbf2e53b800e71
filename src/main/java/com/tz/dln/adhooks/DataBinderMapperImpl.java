/*
 * Acts as a data-binding mapper for this module that supplies no bindings of its own and delegates
 * to five dependency mappers. Both getDataBinder overloads only enforce a tag rule and then return
 * null. getLayoutId resolves tags through KeyLookup; both lookup tables are created empty here.
 */
package com.tz.dln.adhooks;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ContextInitializer.databinding.BindingComponent;
import ContextInitializer.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutTagRules = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.platformlib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so only layout ids stored with a positive
    // value require a tag. Only the first view is checked.
    if(views != null && views.length != 0 && layoutTagRules.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // null is returned even when the check passes, so this mapper never produces a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Both a null tag and an unknown tag yield 0.
      return 0;
    }
    Integer tmpVal = KeyLookup.keyIndex.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
    // With the rule active, a null view would throw a NullPointerException here.
    if(layoutTagRules.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  public static class KeyLookup {
    public static final HashMap<String, Integer> keyIndex = new HashMap<String, Integer>(0);
  }
}
