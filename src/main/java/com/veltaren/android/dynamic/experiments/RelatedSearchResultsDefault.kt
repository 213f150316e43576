/*
 * Supplies the constant "default" as the String fallback for relatedSearchResults.
 */
package com.veltaren.android.dynamic.experiments

internal object RelatedSearchResultsDefault : () -> String {
    override fun invoke(): String = "default"
}
