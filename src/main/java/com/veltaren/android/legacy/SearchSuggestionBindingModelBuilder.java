/*
 * Declares chained setters for a search suggestion item's query, hint, text and MovementMethod,
 * each returning the builder so calls can be strung together.
 */
package com.veltaren.android.legacy;

import android.text.method.MovementMethod;

public interface SearchSuggestionBindingModelBuilder {

  SearchSuggestionBindingModelBuilder query(String query);

  SearchSuggestionBindingModelBuilder hint(CharSequence hint);

  SearchSuggestionBindingModelBuilder text(CharSequence text);

  SearchSuggestionBindingModelBuilder movementMethod(MovementMethod movementMethod);
}
