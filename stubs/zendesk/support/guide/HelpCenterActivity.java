package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.UiConfig;

/**
 * Stand-in for the Zendesk help center screen (not served): the help center is opened as the
 * account's web page in a browser.
 */
public final class HelpCenterActivity {
    private HelpCenterActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Intent intent(Context context, List<UiConfig> configs) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(Zendesk.INSTANCE.getUrl()));
        }
    }
}
