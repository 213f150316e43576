/*
 * Registers one anonymous mapper with the merged mapper, which consults its added mappers when a
 * binding is needed. This mapper binds only fragment_about_udemy. It answers null or 0 for every
 * other layout, tag, multi-root request and property id.
 */
package androidx.databinding;

import android.view.View;

import com.veltaren.android.legacy.databinding.FragmentAboutUdemyBinding;
import com.veltaren.android.ufb.R;

/** The app's data-binding mapper: the layouts bound through DataBindingUtil and their binding classes. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Added once, at construction, so the merged mapper holds it for its whole life.
        addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                return layoutId == R.layout.fragment_about_udemy ? new FragmentAboutUdemyBinding(component, view) : null;
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                return 0;
            }

            @Override
            public String convertBrIdToString(int id) {
                return null;
            }
        });
    }
}
