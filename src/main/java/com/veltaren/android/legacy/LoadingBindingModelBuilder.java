package com.veltaren.android.legacy;

/** The loading row's model builder: the row takes no attributes. */
public interface LoadingBindingModelBuilder {
}
