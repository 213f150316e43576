/*
 * Checks that AppUpgrade.handleUpgrade, given preferences laid out like an older install, turns
 * the stored subscriber course ids into curriculum fetches. It expects the lecture model to end up
 * with four lectures for course 1002 and the old preference key to be removed.
 */
package com.veltaren.android;

import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.util.AppUpgrade;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DataMigrationTest extends MainScreenTestSupport {

    @Test
    public void anUpgradeMovesTheCourseIdsAnOlderVersionKeptToCurriculumFetches() throws Exception {
        startMainScreen();
        // What an older version of the app left: its version code and the subscriber's course ids.
        prefs().put(AppUpgrade.VERSION_CODE, 1);
        prefs().putStringSet(Constants.PREF_SUBSCRIBER_COURSE_IDS, Collections.singleton("1002"));

        UdemyApplication.getInstance().appUpgrade.handleUpgrade();

        LectureModel lectures = new LectureModel(UdemyApplication.getInstance().getAppComponent().studentDatabase());
        await(() -> lectures.getCurriculum(1002L).size() == 4);
        // The old key is gone once it has been migrated.
        assertFalse(prefs().contains(Constants.PREF_SUBSCRIBER_COURSE_IDS));
    }
}
