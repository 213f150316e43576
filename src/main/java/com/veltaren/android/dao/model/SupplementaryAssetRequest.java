package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** A page of a lecture's resources (supplementary assets) as the API returns it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupplementaryAssetRequest {
    private int count;
    private List<Asset> results;

    public int getCount() {
        return count;
    }

    public List<Asset> getResults() {
        return results;
    }

    public void setResults(List<Asset> results) {
        this.results = results;
    }
}
