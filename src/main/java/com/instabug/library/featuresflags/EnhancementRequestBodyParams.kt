/*
 * Turns a list of state items into a request-body map and reshapes the "ff" item according to a
 * mode number. The list is copied first, so removing or adding items leaves the caller's list
 * unchanged. Items with a null key are dropped before the map is built. A null state gives an
 * empty map.
 */
package com.instabug.library.featuresflags

import com.instabug.library.featuresflags.mappers.toFeaturesFlagsJsonObject
import com.instabug.library.model.State.StateItem
import org.json.JSONArray

internal object EnhancementRequestBodyParams {
    /**
     * get request body params according to the mode.
     * mode 0: the standard one, `ff` is left out
     * mode 1: `ff` comes as a json object
     * mode 2: `ff` data merges with `experiments`
     */
    fun getRequestBodyParams(mode: Int, state: ArrayList<StateItem>?): Map<String, Any?> {
        val stateCopy: MutableList<StateItem>? = state?.toMutableList()
        return when (mode) {
            0 -> stateCopy?.filter { it.key != "ff" }?.filter { it.key != null }.toParamsMap()
            1 -> {
                // Mode 1 removes the ff item and appends a new one whose value is the JSONArray
                // converted by toFeaturesFlagsJsonObject. The cast throws ClassCastException if
                // the value is not a JSONArray.
                stateCopy?.firstOrNull { it.key == "ff" }?.also {
                    stateCopy.remove(it)
                    val ffAsJson = it.value as JSONArray
                    val ffAsJsonObject = ffAsJson.toFeaturesFlagsJsonObject()
                    stateCopy.add(StateItem("ff", ffAsJsonObject))
                }
                stateCopy?.filter { it.key != null }.toParamsMap()
            }

            2 -> {
                // Mode 2 drops the ff item and turns each of its objects into a string with
                // toExperimentString. For example, two flags with an existing experiments item add
                // two strings to that item's own JSONArray.
                stateCopy?.firstOrNull { it.key == "ff" }?.also {
                    stateCopy.remove(it)
                    val ffAsArray = it.value as JSONArray
                    val experiment = stateCopy.firstOrNull { it.key == "experiments" }
                    if (experiment != null) {
                        for (i in 0 until ffAsArray.length()) {
                            val ffJsonObject = ffAsArray.getJSONObject(i)
                            val ffAsExperiment = ffJsonObject.toExperimentString()
                            (experiment.value as JSONArray).put(ffAsExperiment)
                        }
                    } else {
                        // When there is no experiments item, a new one holding only the flag
                        // strings is appended.
                        val experimentsArray = JSONArray()
                        for (i in 0 until ffAsArray.length()) {
                            val ffJsonObject = ffAsArray.getJSONObject(i)
                            experimentsArray.put(ffJsonObject.toExperimentString())
                        }
                        stateCopy.add(
                            StateItem(
                                "experiments",
                                experimentsArray
                            )
                        )
                    }
                }

                stateCopy?.filter { it.key != null }.toParamsMap()
            }

            else -> {
                stateCopy?.filter { it.key != null }.toParamsMap()
            }
        }
    }

    /**
     * The !! relies on callers filtering out null keys first. If two items share a key, associate
     * keeps the last value.
     */
    private fun List<StateItem>?.toParamsMap(): Map<String, Any?> =
        this?.associate { it.key!! to it.value }.orEmpty()
}
