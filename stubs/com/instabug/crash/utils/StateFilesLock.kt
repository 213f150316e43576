package com.instabug.crash.utils

/** Stand-in for the SDK crash module's lock over the incidents' state files (its class monitor). */
class StateFilesLock
