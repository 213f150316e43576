/*
 * The constructor throws when the source view holds no WebView with the id web_view, since
 * findRequiredViewAsType demands one. unbind forgets the target before it nulls the field, so a
 * second unbind finds null and throws IllegalStateException.
 */
package com.veltaren.android.view.coursetaking.secondary;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

/** Binds the page's WebView to the fragment's field; unbind clears it again. */
public class QuizFragmentNew_ViewBinding implements Unbinder {
  private QuizFragmentNew target;

  public QuizFragmentNew_ViewBinding(QuizFragmentNew target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    QuizFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
  }
}
