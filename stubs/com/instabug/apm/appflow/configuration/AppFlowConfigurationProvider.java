package com.instabug.apm.appflow.configuration;

import com.instabug.apm.configuration.ApmConfigSource;

/** Stand-in for the app-flow configuration: the app-flow flags the backend sent with the APM configuration. */
public class AppFlowConfigurationProvider {
    private final ApmConfigSource configuration;

    public AppFlowConfigurationProvider(ApmConfigSource configuration) {
        this.configuration = configuration;
    }

    public boolean isAppFlowEnabled() {
        return configuration.flag("app_flows_enabled");
    }

    public boolean isFlowAttributeEnabled() {
        return configuration.flag("app_flow_attributes_enabled");
    }
}
