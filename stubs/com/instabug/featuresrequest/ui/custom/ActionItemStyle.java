package com.instabug.featuresrequest.ui.custom;

/** Stand-in for how a toolbar action shows: as its icon or as its label. */
public enum ActionItemStyle {
    ICON,
    TEXT
}
