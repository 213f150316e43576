/*
 * Declares chained setters for a smart bar item: an OnSmartBarExpiredListener, a label, a click
 * listener and the SmartBar data, each returning the builder so calls can be strung together.
 */
package com.veltaren.android.legacy;

import android.view.View;

import com.veltaren.android.dao.model.featured.SmartBar;
import com.veltaren.android.subview.OnSmartBarExpiredListener;

public interface SmartBarBindingModelBuilder {

  SmartBarBindingModelBuilder expiredListener(OnSmartBarExpiredListener expiredListener);

  SmartBarBindingModelBuilder label(CharSequence label);

  SmartBarBindingModelBuilder clickListener(View.OnClickListener clickListener);

  SmartBarBindingModelBuilder smartBar(SmartBar smartBar);
}
