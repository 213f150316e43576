package zendesk.core;

/** Stand-in for the Zendesk SDK's signed-in identity (not served). */
public class JwtIdentity implements Identity {
    public final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }
}
