/*
 * Holds an article lecture's HTML body as Jackson reads it. "description" is accepted as another
 * name for the body, and unknown keys are ignored.
 */
package com.veltaren.android.coursetaking.nonvideo.article;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The HTML body of an article lecture. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleAsset {
    @JsonAlias("description")
    private String body;

    public ArticleAsset() {
    }

    public ArticleAsset(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
