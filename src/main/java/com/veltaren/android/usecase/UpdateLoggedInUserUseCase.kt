package com.veltaren.android.usecase

import javax.inject.Inject

/** Refreshes the signed-in user; bound to the user's component. */
class UpdateLoggedInUserUseCase @Inject constructor()
