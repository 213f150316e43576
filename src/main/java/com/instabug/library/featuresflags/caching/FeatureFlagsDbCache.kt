/*
 * Stores feature flags in the features_flags table through an optional IBGDbManager. If the
 * manager is null, every operation does nothing: countFlags returns zero and getFlags returns an
 * empty list. countFlags trims the table down to its newest rows. getFlags reads a number of rows
 * scaled from the store limit, which comes from the FeaturesFlagServiceLocator configs provider.
 * clearCache empties the table. Errors while trimming or reading are logged or reported, not
 * rethrown.
 */
package com.instabug.library.featuresflags.caching

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg
import com.instabug.library.util.extenstions.logFailure
import kotlin.math.roundToInt

internal class FeatureFlagsDbCache(private val dbManager: IBGDbManager?) : FeatureFlagsCache {

    // Deletes every flag after the newest [limit] ones and returns the number of deleted rows.
    override fun countFlags(limit: Int): Int {
        var deletedCount = 0
        runCatching {
            val deleteArgs = arrayListOf<IBGWhereArg>().apply {
                // In SQLite a LIMIT of -1 means no upper bound, and the OFFSET skips the newest
                // [limit] ids. For example, with ids 1 to 10 and limit 3, ids 1 to 7 are deleted.
                add(IBGWhereArg("-1", true))
                add(IBGWhereArg(limit.toString(), true))
            }
            val deleteQuery =
                "features_flags_id IN (SELECT features_flags_id \n" +
                        "FROM features_flags\n" +
                        "ORDER BY features_flags_id DESC LIMIT ? OFFSET ?)"
            if (dbManager != null) {
                deletedCount = dbManager.delete(
                    "features_flags",
                    deleteQuery,
                    deleteArgs
                )
            }
        }.logFailure("Delete features flags from DataBase when reached limit failed", "IBG-Core", 2)
        return deletedCount
    }

    override fun getFlags(percentage: Float): ArrayList<IBGFeatureFlag> {
        var cursor: IBGCursor? = null
        val allFlags = ArrayList<IBGFeatureFlag>()
        val rate = FeaturesFlagServiceLocator.getFeatureFlagsConfigsProvider().getStoreLimit()
        // The row count is the store limit times percentage, rounded to the nearest whole number.
        // For example, a limit of 200 and 0.25 gives 50, which is passed as the query's last
        // argument.
        val fraction = (rate * percentage).roundToInt()
        try {
            // No ordering is given, so the database decides which rows come back.
            cursor =
                dbManager?.query(
                    "features_flags", null, null,
                    null, null, null, null,
                    fraction.toString()
                )
            // If moveToFirst returns false the result is empty, and the list stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    allFlags.add(
                        IBGFeatureFlag(
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "features_flags_key"
                                )
                            ),
                            cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    "features_flags_value"
                                )
                            )
                        )
                    )
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // The error is reported as non-fatal, and any rows already read are still returned.
            IBGDiagnostics.reportNonFatal("Error while getting Features flags from DB:  ${e.message}", "IBG-Core", e)
        } finally {
            cursor?.close()
        }
        return allFlags
    }

    override fun clearCache() {
        // A null where clause deletes every row. Unlike the other methods, this one does not catch
        // errors.
        dbManager?.delete("features_flags", null, null)
    }
}
