package com.instabug.apm.handler.session;

import com.instabug.apm.di.ServiceLocator;

/**
 * Registers session listeners with the shared session registry.
 */
public abstract class SessionListeners {

    /**
     * This throws ClassCastException unless the registry returned is a SessionRegistry.
     */
    public static void addSessionListener(SessionListener sessionListener) {
        ((SessionRegistry) ServiceLocator.getSessionRegistry()).sessionListeners.add(sessionListener);
    }
}
