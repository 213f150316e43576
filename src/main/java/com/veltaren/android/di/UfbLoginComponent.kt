/*
 * Dagger subcomponent that injects UfbLoginActivity, created through its no-argument builder.
 */
package com.veltaren.android.di

import com.veltaren.android.UfbLoginActivity
import dagger.Subcomponent

@Subcomponent
interface UfbLoginComponent {
    fun inject(instance: UfbLoginActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): UfbLoginComponent
    }
}
