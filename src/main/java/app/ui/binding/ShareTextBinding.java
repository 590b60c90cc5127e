/*
 * Declares the binding for a layout with two text views and no bindable variables; construction
 * goes straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShareTextBinding extends ViewDataBinding {

  public ShareTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shareText, TextView wwText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
