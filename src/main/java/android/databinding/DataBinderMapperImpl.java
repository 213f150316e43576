package android.databinding;

import android.view.View;

import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.ClpBuyNowFooterBindingImpl;
import com.veltaren.android.legacy.databinding.ViewClpPillsBinding;
import com.veltaren.android.legacy.databinding.WhatWillILearnContentViewBinding;
import com.veltaren.android.legacy.databinding.WhatWillILearnItemBinding;

/**
 * The app's mapper for the older data-binding library (DataBindingUtil makes it by this name):
 * the layouts bound through it and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.clp_buy_now_footer) {
            return new ClpBuyNowFooterBindingImpl(component, view);
        } else if (layoutId == R.layout.view_clp_pills) {
            return new ViewClpPillsBinding(component, view);
        } else if (layoutId == R.layout.what_will_i_learn_content_view) {
            return new WhatWillILearnContentViewBinding(component, view);
        } else if (layoutId == R.layout.what_will_i_learn_item) {
            return new WhatWillILearnItemBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a bound root view, by the tag its layout gives it. */
    @Override
    public int getLayoutId(String tag) {
        return "layout/clp_buy_now_footer_0".equals(tag) ? R.layout.clp_buy_now_footer : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
