package com.instabug.featuresrequest.ui.custom;

/** Stand-in for the SDK's toolbar action callback. */
public interface ActionItemListener {
    void onActionClicked();
}
