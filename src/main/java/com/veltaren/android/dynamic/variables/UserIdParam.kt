package com.veltaren.android.dynamic.variables

import com.veltaren.android.usecase.UseCaseParams

/** The user whose remote variables are asked for; null for nobody signed in. */
data class UserIdParam(val id: Long?) : UseCaseParams
