/*
 * Hands out the configuration held by ComposeSpansServiceLocator each time it is invoked.
 */
package com.instabug.apm.compose.compose_spans;

import com.instabug.apm.di.Provider;

public final class ComposeSpansConfigurationProvider implements Provider {
    @Override
    public final Object invoke() {
        ComposeSpansServiceLocator.INSTANCE.getClass();
        return ComposeSpansServiceLocator.getConfiguration();
    }
}
