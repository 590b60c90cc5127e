/*
 * Declares the binding for a result card layout. It holds final references to a content frame, a
 * back image, an icon image and title and status texts, plus a ResultCardViewModel variable set
 * through setCardState. The subclass fills the icon and the texts from that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.connect.ResultCardViewModel;

public abstract class ResultCardBinding extends ViewDataBinding {
  public static final int NONE;

  public final FrameLayout contentLayout;

  public final ImageView backButton;

  public final ImageView iconView;

  public final TextView statusText;

  public final TextView titleText;

  /**
   * Assigned only through setCardState and may be null. The implementation then treats the enabled
   * flag as false and the strings as null.
   */
  public ResultCardViewModel mCardState;

  static {
    NONE = 0;
  }

  /**
   * The parameters list titleText before statusText, the reverse of the assignment order below, so
   * views must be passed by parameter position.
   */
  public ResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, ImageView backButton, ImageView iconView, TextView titleText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.iconView = iconView;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  public abstract void setCardState(ResultCardViewModel cardState);
}
