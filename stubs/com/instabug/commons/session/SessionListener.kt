package com.instabug.commons.session

/** Stand-in for the SDK commons' session-incidents listener type. */
interface SessionListener
