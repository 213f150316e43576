/*
 * Identity function that returns its string argument unchanged.
 */
package com.veltaren.android.graphql.internal

@Suppress("FunctionNaming")
internal object InternalGraphqlClientToInstructorText : (String) -> String {
    override fun invoke(p1: String) = p1
}
