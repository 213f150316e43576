package com.veltaren.android.viewmodel.coursetaking.more;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.viewmodel.LegacyViewModel;

/**
 * Base for More-screen items. Setting the title notifies BR.itemTitle listeners.
 */
public abstract class BaseMoreInfoItemViewModel extends LegacyViewModel {
    protected String title;
    public void setTitle(final String title) {
        this.title = title;
        notifyPropertyChanged(BR.itemTitle);
    }
}
