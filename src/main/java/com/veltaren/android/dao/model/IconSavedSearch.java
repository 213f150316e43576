/*
 * Search suggestion holding the search text and an icon string, where the text is also the
 * suggestion's body. Only the search text goes to and from a Parcel, so an instance rebuilt
 * through CREATOR has a null icon.
 */
package com.veltaren.android.dao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class IconSavedSearch implements SearchSuggestion {

    private String search;
    private String icon;
    public static final String SEARCH_ICON = "&#xe72f";

    public IconSavedSearch(String search, String icon){
        this.search = search;
        this.icon = icon;
    }

    public String getIcon(){
        return icon;
    }

    public IconSavedSearch(Parcel source){
        search = source.readString();
    }

    @Override
    public String getBody() {
        return search;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(search);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw Creator type whose createFromParcel rebuilds each suggestion through the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public IconSavedSearch createFromParcel(Parcel in) {
            return new IconSavedSearch(in);
        }

        @Override
        public IconSavedSearch[] newArray(int size) {
            return new IconSavedSearch[size];
        }
    };
}
