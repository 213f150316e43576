package com.veltaren.android.secrets

import javax.inject.Inject

/** The app's service keys; the business app uses none of them. */
class Secrets @Inject constructor()
