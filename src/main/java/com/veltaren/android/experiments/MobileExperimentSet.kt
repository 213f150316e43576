package com.veltaren.android.experiments

/** The experiments shared by the mobile apps (key "mob"); none is read by this build's screens. */
class MobileExperimentSet : MappedContainer()
