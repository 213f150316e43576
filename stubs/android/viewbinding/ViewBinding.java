// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, not served): the supertype
// of the old data-binding library's ViewDataBinding.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
