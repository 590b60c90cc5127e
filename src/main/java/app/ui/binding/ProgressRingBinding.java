/*
 * Declares the binding for a progress ring layout with a PulesOnViewModel variable named
 * progressState, whose progress the subclass writes to a progress bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.connect.PulesOnViewModel;

public abstract class ProgressRingBinding extends ViewDataBinding {
  public static final int NONE;

  public PulesOnViewModel mProgressState;

  static {
    NONE = 0;
  }

  public ProgressRingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pulesIcon) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model and marks it dirty, so the bar updates on the next pass.
   */
  public abstract void setProgressState(PulesOnViewModel progressState);
}
