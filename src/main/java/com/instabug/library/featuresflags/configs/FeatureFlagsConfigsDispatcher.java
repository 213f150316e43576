/*
 * Sends one config payload to each listener supplied by the provider list, in list order. Each
 * provider call and listener call runs in its own try block. A null listener is skipped, and a
 * provider or listener that throws is reported without stopping the listeners after it.
 */
package com.instabug.library.featuresflags.configs;

import com.instabug.library.internal.servicelocator.Provider;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONObject;

public final class FeatureFlagsConfigsDispatcher implements FeatureFlagsConfigsListener {
    public final List<Provider<FeatureFlagsConfigsListener>> providers;

    public FeatureFlagsConfigsDispatcher(List<Provider<FeatureFlagsConfigsListener>> providers) {
        this.providers = providers;
    }

    @Override
    public void dispatchConfigs(JSONObject configs) {
        for (Provider<FeatureFlagsConfigsListener> provider : providers) {
            Object returnValue;
            try {
                FeatureFlagsConfigsListener listener = provider.get();
                if (listener != null) {
                    listener.dispatchConfigs(configs);
                    returnValue = Unit.INSTANCE;
                } else {
                    returnValue = null;
                }
            } catch (Throwable throwable) {
                // The throwable is wrapped as a Kotlin Result failure so the check below can pull
                // it out. Success and a null listener leave no error.
                returnValue = ResultKt.createFailure(throwable);
            }
            Throwable error = returnValue instanceof Result.Failure ? ((Result.Failure) returnValue).exception : null;
            if (error != null) {
                // The message goes through String.valueOf, so a null message is passed on as the
                // text "null" to both reporting calls.
                com.instabug.library.diagnostics.nonfatals.c.c(String.valueOf(error.getMessage()), 0, error);
                com.instabug.library.util.InstabugSDKLogger.logError("IBG-Core", String.valueOf(error.getMessage()), error);
            }
        }
    }
}
