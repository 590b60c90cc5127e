/*
 * Declares the binding for a screen with a back image and a WebView, exposing both as final
 * fields. It has no bindable variables, so callers work with the views directly.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView backButton;

  public final WebView webView;

  static {
    NONE = 0;
  }

  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.webView = webView;
  }
}
