package com.instabug.featuresrequest.ui.custom;

/** Stand-in for a toolbar action of the feature-request screens: icon, label, callback and style. */
public class ActionItem {
    public final int icon;
    public final int title;
    public final ActionItemListener listener;
    public final ActionItemStyle style;

    public ActionItem(int icon, int title, ActionItemListener listener, ActionItemStyle style) {
        this.icon = icon;
        this.title = title;
        this.listener = listener;
        this.style = style;
    }
}
