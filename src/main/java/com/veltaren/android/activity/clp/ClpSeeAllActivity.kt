package com.veltaren.android.activity.clp

import com.veltaren.android.core.activity.UserBoundActivity

/** All courses of a course landing page section. */
class ClpSeeAllActivity : UserBoundActivity()
