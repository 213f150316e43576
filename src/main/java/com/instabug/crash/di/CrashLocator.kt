/*
 * Holds the crash module's shared singletons, each created by its factory object on first access
 * and reused afterwards. Kotlin's lazy uses its default synchronized mode here, so concurrent
 * first calls still share one instance. The JvmName annotations rename the private property
 * getters so they do not clash with the public JvmStatic getX methods on the JVM.
 */
package com.instabug.crash.di

import com.instabug.commons.SdkCoreEventSubscriber
import com.instabug.crash.configurations.CrashConfiguration
import com.instabug.crash.configurations.CrashReproConfigurationsProvider
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler

object CrashLocator {

    @get:JvmName("modulesValue") private val modules by lazy(ModulesFactory)
    @get:JvmName("configurationsValue") private val configurations by lazy(ConfigurationsFactory)
    @get:JvmName("reproConfigurationsValue") private val reproConfigurations by lazy(ReproConfigurationsFactory)
    @get:JvmName("reproHandlerValue") private val reproHandler by lazy(ReproHandlerFactory)

    @JvmStatic
    fun getModules(): List<SdkCoreEventSubscriber> = modules

    @JvmStatic
    fun getConfigurations(): CrashConfiguration = configurations

    @JvmStatic
    fun getReproConfigurations(): CrashReproConfigurationsProvider = reproConfigurations

    @JvmStatic
    fun getReproHandler(): ReproRuntimeConfigurationsHandler = reproHandler
}
