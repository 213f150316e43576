package com.veltaren.android

/** The portal name matches no organization. */
class NoOrganizationFoundException : Exception()

/** The organization is suspended. */
class SuspendedOrganizationException : Exception()

/** The organization has the mobile app switched off. */
class MobileAppNotEnabledException : Exception()
