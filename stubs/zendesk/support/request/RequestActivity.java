package zendesk.support.request;

import java.util.List;

import zendesk.support.UiConfig;

/** Stand-in for the Zendesk request screen's configuration (not served). */
public final class RequestActivity {
    private RequestActivity() {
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
    }
}
