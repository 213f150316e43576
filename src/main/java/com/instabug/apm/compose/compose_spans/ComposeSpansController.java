/*
 * Bundles the compose spans handler, the span and session mappers and the compose spans
 * configuration behind ComposeSpansManager. Every collaborator comes through the constructor and
 * is kept in a final field.
 */
package com.instabug.apm.compose.compose_spans;

import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationSettings;
import com.instabug.apm.compose.compose_spans.configuration.SharedPreferencesComposeSpansConfiguration;
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansHandler;
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansMapper;
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansSessionMapper;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.library.map.Mapper;
import com.instabug.library.util.collections.LimitedLinkedHashmap;

public final class ComposeSpansController implements ComposeSpansManager {
    /**
     * Declared as the generic Mapper, although the constructor receives a
     * ComposeSpansSessionMapper.
     */
    public final Mapper sessionMapper;
    public final Mapper spansMapper;
    /**
     * Exposed through the settings interface, so users of the controller see only the settings
     * operations and not the shared-preferences implementation passed in.
     */
    public final ComposeSpansConfigurationSettings configuration;
    public final ComposeSpansHandler handler;

    public ComposeSpansController(
            ComposeSpansHandler handler,
            SessionHandler sessionController,
            ComposeSpansMapper spansMapper,
            ComposeSpansSessionMapper sessionMapper,
            SharedPreferencesComposeSpansConfiguration configuration) {
        this.handler = handler;
        this.spansMapper = spansMapper;
        this.sessionMapper = sessionMapper;
        this.configuration = configuration;
        new LimitedLinkedHashmap(50);
    }
}
