package com.pixplicity.htmlcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Stand-in for the HtmlCompat library (not served by any registry): HTML read into styled text by
 * the framework's Html, with images fetched through the caller's image getter.
 */
public final class HtmlCompat {

    /** Supplies the drawable of an {@code <img>}; the attributes are the tag's (none here). */
    public interface ImageGetter {
        Drawable getDrawable(String source, Attributes attributes);
    }

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Attributes attributes, Editable output, XMLReader xmlReader);
    }

    private HtmlCompat() {
    }

    public static Spanned fromHtml(Context context, String source, int flags, ImageGetter imageGetter, TagHandler tagHandler) {
        Html.ImageGetter images = imageGetter == null ? null : src -> imageGetter.getDrawable(src, new AttributesImpl());
        Html.TagHandler tags = tagHandler == null ? null
                : (opening, tag, output, xmlReader) -> tagHandler.handleTag(opening, tag, new AttributesImpl(), output, xmlReader);
        return Html.fromHtml(source, flags, images, tags);
    }
}
