package com.instabug.crash.utils

import android.content.Context
import com.instabug.crash.cache.CrashesCache
import com.instabug.crash.models.CrashModel

/** Stand-in for the SDK crash module's crash removal: the crash leaves the crashes cache. */
fun deleteCrash(context: Context?, crash: CrashModel) = CrashesCache.delete(crash.id)
