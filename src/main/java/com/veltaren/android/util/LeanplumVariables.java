package com.veltaren.android.util;

import com.leanplum.annotations.Variable;

/**
 * Remote flags shared by all builds, registered with Leanplum under these names. The initial
 * values are the defaults, and the values the app runs with: this build starts no Leanplum.
 */
public class LeanplumVariables {
    @Variable(name = "Enable post enrollment page") public static boolean enablePostEnrollmentPage = true;
    @Variable(name = "Days of consumption") public static int daysOfConsumption = 7;
    @Variable(name = "Enable course surveys") public static boolean enableCourseSurveys = true;
    @Variable(name = "Playtime until next survey seconds") public static long playtimeUntilNextSurveySeconds = 600;
    @Variable(name = "Enforce MP4 video") public static boolean isMP4VideoEnforced = false;
    @Variable(name = "New lecture taking experience") public static boolean newLectureTakingExperience = false;
}
