package zendesk.support.guide;

import java.util.List;

import zendesk.support.UiConfig;

/** Stand-in for the Zendesk help center configuration (not served). */
public class HelpCenterUiConfig implements UiConfig {
    public final List<Long> categoryIds;

    HelpCenterUiConfig(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * Keeps only category ids, unlike Zendesk's builder, which has more options.
     */
    public static class Builder {
        private List<Long> categoryIds;

        public Builder withArticlesForCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public UiConfig config() {
            return new HelpCenterUiConfig(categoryIds);
        }
    }
}
