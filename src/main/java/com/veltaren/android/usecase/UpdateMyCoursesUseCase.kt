package com.veltaren.android.usecase

import javax.inject.Inject

/** Refreshes the signed-in user's course list; bound to the user's component. */
class UpdateMyCoursesUseCase @Inject constructor()
