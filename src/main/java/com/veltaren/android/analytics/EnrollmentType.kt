package com.veltaren.android.analytics

/** How a course was enrolled in, as enrollment events report it. */
enum class EnrollmentType {
    FREE,
    PAID,
    SUBSCRIPTION
}
