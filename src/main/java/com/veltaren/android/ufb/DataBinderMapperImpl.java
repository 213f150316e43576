/*
 * Routes data-binding lookups for the app module. collectDependencies hands back the mappers of
 * the library and feature modules. This mapper's own tables, LAYOUT_IDS and
 * InnerLayoutIdLookup.sKeys, start empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0 unless entries are added to them.
 */
package com.veltaren.android.ufb;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Read with SparseIntArray.get, which yields 0 for a missing key, so an unknown layout id fails
   * the "> 0" tests below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Eleven mappers are added, one per module, matching the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.veltaren.android.b2b.DataBinderMapperImpl());
    result.add(new com.veltaren.android.commonui.DataBinderMapperImpl());
    result.add(new com.veltaren.android.core.DataBinderMapperImpl());
    result.add(new com.veltaren.android.diagnostics.DataBinderMapperImpl());
    result.add(new com.veltaren.android.legacy.DataBinderMapperImpl());
    result.add(new com.veltaren.android.payment.DataBinderMapperImpl());
    result.add(new com.veltaren.android.report_abuse.DataBinderMapperImpl());
    result.add(new com.veltaren.android.shoppingcart.DataBinderMapperImpl());
    result.add(new com.veltaren.android.student.DataBinderMapperImpl());
    result.add(new com.veltaren.android.user.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only a known layout with an untagged view throws; every other path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no root view to read a tag from, so it returns null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
