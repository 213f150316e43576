package com.veltaren.android.student.discover.browse

import android.support.v4.app.Fragment

/** Lists the courses of a category; the discovery builds create it. */
open class BrowseFragment : Fragment()
