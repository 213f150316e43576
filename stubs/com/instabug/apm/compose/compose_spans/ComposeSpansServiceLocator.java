package com.instabug.apm.compose.compose_spans;

import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationParser;
import com.instabug.apm.compose.compose_spans.configuration.SharedPreferencesComposeSpansConfiguration;
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansCacheHandler;
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansHandler;
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansStorage;
import com.instabug.apm.compose.compose_spans.model.transform.ComposableTraceNameMapper;
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansContentValuesMapper;
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansJsonTransformer;
import com.instabug.apm.configuration.ConfigPreferencesEditorHolder;
import com.instabug.apm.configuration.ConfigPreferencesHolder;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.util.LimitConstraintsApplierImpl;

/**
 * Stand-in for the Compose spans service locator: builds the Compose spans parts over the APM
 * preferences and database of the context the SDK core runs with.
 */
public final class ComposeSpansServiceLocator {
    public static final ComposeSpansServiceLocator INSTANCE = new ComposeSpansServiceLocator();

    private ComposeSpansServiceLocator() {
    }

    public static SharedPreferencesComposeSpansConfiguration getConfiguration() {
        android.content.SharedPreferences preferences = ServiceLocator.getApmConfigurationProvider().sharedPreferences;
        return new SharedPreferencesComposeSpansConfiguration(ServiceLocator.getApmConfigurationProvider(),
                new LimitConstraintsApplierImpl(), new ConfigPreferencesHolder(preferences), new ConfigPreferencesEditorHolder(preferences));
    }

    public static ComposeSpansConfigurationParser getConfigurationParser() {
        return new ComposeSpansConfigurationParser(getConfiguration());
    }

    public static ComposeSpansHandler getHandler() {
        return new ComposeSpansCacheHandler(new ComposeSpansStorage(), ServiceLocator.getSessionStore(), getConfiguration(),
                ServiceLocator.getApmLogger());
    }

    public static ComposeSpansSessionAssigner getSessionAssigner() {
        return new ComposeSpansSessionAssigner(getHandler());
    }

    public static ComposeSpansJsonWriter getJsonWriter() {
        return new ComposeSpansJsonWriter(new ComposeSpansJsonTransformer(new ComposeSpansConfigurationProvider()));
    }

    public static ComposeSpansManager getManager() {
        return new ComposeSpansController(getHandler(), ServiceLocator.getSessionHandler(),
                new ComposableTraceNameMapper(ServiceLocator.getApmLogger()), new ComposeSpansContentValuesMapper(), getConfiguration());
    }
}
