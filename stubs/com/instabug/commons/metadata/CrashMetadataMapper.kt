package com.instabug.commons.metadata

import com.instabug.anr.model.AnrModel
import com.instabug.crash.models.CrashMetadata
import com.instabug.crash.models.CrashModel

/** Stand-in for the SDK commons' mapper of sent crashes and ANRs to the metadata the host is told of. */
interface CrashMetadataMapper {
    fun toCrashMetadata(crash: CrashModel): CrashMetadata

    fun anrToCrashMetadata(anr: AnrModel): CrashMetadata
}
