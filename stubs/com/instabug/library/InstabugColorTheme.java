package com.instabug.library;

/** Stand-in for the SDK's colour themes. */
public enum InstabugColorTheme {
    InstabugColorThemeLight,
    InstabugColorThemeDark
}
