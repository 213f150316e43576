package com.instabug.apm.handler.session;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for the APM session registry: the listeners told of each APM session started. */
public class SessionRegistry {
    public final Set<SessionListener> sessionListeners = new CopyOnWriteArraySet<>();
}
