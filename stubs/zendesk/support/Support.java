package zendesk.support;

import zendesk.core.Zendesk;

/** Stand-in for the Zendesk Support SDK (not served): remembers the core instance it runs on. */
public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }
}
