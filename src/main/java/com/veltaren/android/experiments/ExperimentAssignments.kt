package com.veltaren.android.experiments

import com.veltaren.android.dynamic.experiments.AndroidExperimentSet

// Keys under which the experiment sets are requested and stored
internal const val IID = "mob"
internal const val ID = "and"

/**
 * Each set is read under its short key, the same keys the fetch requests.
 */
class ExperimentAssignments : MappedRoot() {
    val mobile by mappedObject<MobileExperimentSet>(overrideKey = IID) { MobileExperimentSet() }
    val android by mappedObject<AndroidExperimentSet>(overrideKey = ID) { AndroidExperimentSet() }
}
