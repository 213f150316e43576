/*
 * Carries the header and query key sets for automatic masking together as one value.
 */
package com.instabug.library.networkinterception.sanitization

class AutoMaskingKeys(
    val autoMaskingHeaderKeys: Set<String>,
    val autoMaskingQueryKeys: Set<String>
)
