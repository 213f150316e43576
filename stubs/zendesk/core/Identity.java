package zendesk.core;

/** Stand-in for the Zendesk SDK's user identity (not served). */
public interface Identity {
}
