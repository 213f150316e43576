/*
 * Builds CrashMetadata from stored crash and ANR records by reading the error object out of each
 * record's JSON details and translating its type into a display state.
 */
package com.instabug.commons.metadata

import com.instabug.anr.model.AnrModel
import com.instabug.commons.models.Incident
import com.instabug.commons.utils.isRateLimited
import com.instabug.commons.utils.toMap
import com.instabug.crash.models.CrashMetadata
import com.instabug.crash.models.CrashModel
import org.json.JSONObject

/**
 * An implementation of [CrashMetadataMapper]
 */
public class CrashMetadataFactory : CrashMetadataMapper {

    override fun toCrashMetadata(crash: CrashModel): CrashMetadata {
        val crashId = crash.id.toString()
        // Invalid JSON in details makes the JSONObject constructor throw; without an error object,
        // details is null and name becomes empty.
        val details = crash.details?.let { JSONObject(it).optJSONObject("error") }
        val type = crash.type
        val crashMetadata = CrashMetadata(
            crashId = crashId,
            name = details?.optString("name").orEmpty(),
            state = when (type) {
                // FATAL and NON_FATAL get display labels; any other type shows its enum name.
                Incident.Type.NON_FATAL -> "Non-Fatal"
                Incident.Type.FATAL -> "Crash"
                else -> type.name
            },
            stacktrace = details?.optString("message"),
            appMetaData = crash.state?.toMap(),
            rateLimited = isRateLimited(crash.temporaryServerToken.orEmpty())
        )

        return crashMetadata
    }

    override fun anrToCrashMetadata(anr: AnrModel): CrashMetadata {
        val details = anr.details?.let { JSONObject(it).optJSONObject("error") }
        // Only an appStatus of foreground counts as ANR; any other value, or a null state, gives
        // BG_ANR, so state below becomes "ANR" or "BG_ANR".
        val type = if (anr.state?.appStatus == "foreground") {
            Incident.Type.ANR
        } else {
            Incident.Type.BG_ANR
        }
        // A missing or blank exception falls back to a fixed not-responding message.
        val anrMetadata = CrashMetadata(
            crashId = anr.temporaryServerToken,
            name = "ANRError",
            state = when (type) {
                Incident.Type.NON_FATAL -> "Non-Fatal"
                Incident.Type.FATAL -> "Crash"
                else -> type.name
            },
            stacktrace = details?.optString("exception")?.takeUnless { it.isBlank() }
                ?: "Application Not Responding for at least 5000 ms.",
            appMetaData = anr.state?.toMap(),
            rateLimited = isRateLimited(anr.temporaryServerToken)
        )
        return anrMetadata
    }
}
