/*
 * Checks, ignoring case, whether an id starts with the ratelimited_ prefix.
 */
package com.instabug.commons.utils

fun isRateLimited(id: String): Boolean {
    return id.startsWith("ratelimited_", true)
}
