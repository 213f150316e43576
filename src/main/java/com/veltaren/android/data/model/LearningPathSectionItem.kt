package com.veltaren.android.data.model

/** One item (lecture, course, link...) of a section of a learning path. */
data class LearningPathSectionItem(val id: Long)
