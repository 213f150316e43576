package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.UiConfig;

/**
 * Stand-in for the Zendesk help center screen (not served): the help center is opened as the
 * account's web page in a browser, and the configurations it was given are kept for a look.
 */
public final class HelpCenterActivity {
    private static List<UiConfig> lastOpened;

    private HelpCenterActivity() {
    }

    /** The configurations of the help center opened last (categories, request subject, tags, form). */
    public static List<UiConfig> lastOpened() {
        return lastOpened;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Intent intent(Context context, List<UiConfig> configs) {
            lastOpened = configs;
            return new Intent(Intent.ACTION_VIEW, Uri.parse(Zendesk.INSTANCE.getUrl()));
        }
    }
}
