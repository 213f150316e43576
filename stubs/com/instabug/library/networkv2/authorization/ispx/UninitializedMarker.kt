package com.instabug.library.networkv2.authorization.ispx

/** Stand-in for the SDK's "not built yet" marker that DecoderHolder starts with. */
internal object UninitializedMarker
