/*
 * Declares the binding for a status layout with two variables, a DailyServer item and a nullable
 * Boolean visibility, each assigned through an abstract setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import beans.DailyServer;

public abstract class StatusBinding extends ViewDataBinding {
  public static final int NONE;

  public DailyServer mItem;

  public Boolean mVisible;

  static {
    NONE = 0;
  }

  public StatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(DailyServer item);

  public abstract void setVisible(Boolean visible);
}
