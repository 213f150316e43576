package zendesk.support.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import zendesk.core.Zendesk;

import java.util.List;

import zendesk.support.UiConfig;

/** Stand-in for the Zendesk request screen and its configuration (not served); keeps what it showed. */
public final class RequestActivity {
    private static UiConfig[] lastShown;

    private RequestActivity() {
    }

    /** The configurations of the request screen shown last (subject, tags, form). */
    public static UiConfig[] lastShown() {
        return lastShown;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements UiConfig {
        public String subject;
        public List<String> tags;
        public Long ticketFormId;

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder withTicketForm(Long ticketFormId, List<Object> fields) {
            this.ticketFormId = ticketFormId;
            return this;
        }

        public UiConfig config() {
            return this;
        }

        /** Opens a new request: the help center's page for new requests, in a browser. */
        public void show(Context context, UiConfig... configs) {
            lastShown = configs;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Zendesk.INSTANCE.getUrl() + "/requests/new")));
        }
    }
}
