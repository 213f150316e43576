/*
 * Course-taking configuration that supplies the current user's encryptedOrgUserId and does nothing
 * on course and lecture events.
 */
package com.veltaren.android.helper

import com.veltaren.android.interfaces.CourseTakingConfiguration
import com.veltaren.android.user.UserManager

class B2BCourseTakingConfiguration(val userManager: UserManager) : CourseTakingConfiguration {
    override fun getEncryptedOrgUserId2(): String? {
        // Anonymous users get null instead of an id.
        return if (userManager.currentUser.isAnonymous) null else userManager.currentUser.encryptedOrgUserId
    }

    override fun onCourseOpened() {
        // do nothing
    }

    override fun onCourseClosed() {
        // do nothing
    }

    override fun onLectureChanged() {
        // do nothing
    }
}
