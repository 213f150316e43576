package com.veltaren.android.dao.model.featured

/** A discovery unit whose kind the API names at run time (a course list, a carousel ...). */
interface DynamicDiscoveryUnit
