/*
 * Declares the binding for a layout with a back image and a list whose adapter is a bindable
 * variable. The subclass keeps the list view and applies the adapter to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.list.ListRequestWrapper;

public abstract class ImageAdapterBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView backButton;

  public ListRequestWrapper mAdapter;

  static {
    NONE = 0;
  }

  public ImageAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
  }

  /**
   * The implementation stores the adapter in mAdapter and schedules a rebind rather than touching
   * the list view at once.
   */
  public abstract void setAdapter(ListRequestWrapper adapter);
}
