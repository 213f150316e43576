package com.veltaren.android.viewmodel

import javax.inject.Inject

/** The model of the account's about page, bound to its layout. */
class AboutUdemyViewModel @Inject constructor()
