package com.veltaren.android.coursetaking.nonvideo.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An article lecture as the API returns it for reading or downloading: its asset with the body. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Article {
    @JsonProperty("asset")
    private ArticleAsset articleAsset;

    public Article() {
    }

    public Article(ArticleAsset articleAsset) {
        this.articleAsset = articleAsset;
    }

    public ArticleAsset getArticleAsset() {
        return articleAsset;
    }
}
