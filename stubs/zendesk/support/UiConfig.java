package zendesk.support;

/** Stand-in for the Zendesk Support SDK's screen configuration (not served). */
public interface UiConfig {
}
