/*
 * Two feature switches exposed to Leanplum under the given names; each starts false until Leanplum
 * supplies a value.
 */
package com.veltaren.android.util;

import com.leanplum.annotations.Variable;

public class UfbLeanplumVariables {
    @Variable(name = "Is ChromeCustomTabs enabled") public static boolean isChromeCustomTabsEnabled = false;
    @Variable(name = "Is Mark as Complete option enabled") public static boolean isMarkAsCompleteOptionEnabled = false;
}
