package com.veltaren.android.util.checks

import com.veltaren.android.dao.model.Jul2016ToS

/** A terms-of-service answer; in cooldown right after the user changed it, when it is not asked again. */
data class TosStatus(val tos: Jul2016ToS, val isInCooldown: Boolean)
