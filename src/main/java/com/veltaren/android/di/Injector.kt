package com.veltaren.android.di

/**
 * Holds the app-wide Dagger component, set once at start, and the component of the current user,
 * replaced on every user change.
 */
object Injector {
    private var app: AppComponent by WriteOnceProperty()
    private var user: UserComponent? = null

    @JvmStatic
    fun getAppInjector(): AppComponent = app

    @JvmStatic
    fun getUserInjector(): UserComponent =
        user ?: throw IllegalStateException("userInjector has not been set")

    internal fun set(component: AppComponent) {
        app = component
    }

    internal fun set(component: UserComponent) {
        user = component
    }
}

val appInjector: AppComponent
    get() = Injector.getAppInjector()

fun setAppInjector(component: AppComponent) = Injector.set(component)

fun setUserInjector(component: UserComponent) = Injector.set(component)
