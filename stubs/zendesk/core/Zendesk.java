package zendesk.core;

import android.content.Context;

/**
 * Stand-in for the Zendesk SDK (not served; help-desk service): keeps the account settings and
 * the identity the app sets, for the support screens' stand-ins.
 */
public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    public void init(Context context, String url, String appId, String oauthClientId) {
        this.url = url;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public String getUrl() {
        return url;
    }

    public Identity getIdentity() {
        return identity;
    }
}
