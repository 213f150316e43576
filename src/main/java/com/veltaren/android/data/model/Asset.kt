package com.veltaren.android.data.model

/** The downloaders' name for a lecture's asset: the same model the course-taking screens keep. */
typealias Asset = com.veltaren.android.dao.model.Asset
