package com.instabug.library.featuresflags.configs;

import com.instabug.library.internal.servicelocator.Provider;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONObject;

/**
 * Sends one config object to every provider's listener, in list order.
 */
public final class FeatureFlagsConfigsDispatcher implements FeatureFlagsConfigsListener {
    public final List<Provider<FeatureFlagsConfigsListener>> providers;

    public FeatureFlagsConfigsDispatcher(List<Provider<FeatureFlagsConfigsListener>> providers) {
        this.providers = providers;
    }

    @Override
    public void dispatchConfigs(JSONObject configs) {
        for (Provider<FeatureFlagsConfigsListener> provider : providers) {
            Object returnValue;
            // Each provider is resolved and called inside its own try, so a throwing provider or
            // listener does not stop the remaining ones. A null listener is skipped.
            try {
                int i = Result.b;
                FeatureFlagsConfigsListener listener = provider.get();
                if (listener != null) {
                    listener.dispatchConfigs(configs);
                    returnValue = Unit.INSTANCE;
                } else {
                    returnValue = null;
                }
            } catch (Throwable throwable) {
                int i = Result.b;
                returnValue = ResultKt.createFailure(throwable);
            }
            Throwable error = Result.a(returnValue);
            if (error != null) {
                androidx.media3.exoplayer.offline.b.A(null, error, 0, error, "IBG-Core", error);
            }
        }
    }
}
