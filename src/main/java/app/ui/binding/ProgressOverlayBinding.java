/*
 * Declares the binding for a progress overlay screen. It holds final references to two animation
 * views, three images, a form layout, a linear progress bar, title and subtitle texts and three
 * plain views. It also holds a ProgressOverlayViewModel variable that the implementation reads to
 * fill those views. The constructor only stores the views it is given; setViewModel and change
 * tracking are left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.connect.ProgressOverlayViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressOverlayBinding extends ViewDataBinding {
  public static final int NONE;

  public final LottieAnimationView aniBackground;

  public final FrameLayout contentLayout;

  public final ImageView imageOne;

  public final ImageView imageThree;

  public final ImageView imageTwo;

  public final ConstraintLayout layoutForm;

  public final LinearProgressIndicator linearProgress;

  public final LottieAnimationView lottieAnimationView;

  public final TextView subtitleText;

  public final TextView titleText;

  public final View view1;

  public final View view2;

  public final View viewBackground;

  /**
   * Assigned only through setViewModel and may be null. In that case the implementation writes
   * default values (null text, zero progress) to the views.
   */
  public ProgressOverlayViewModel mViewModel;

  static {
    NONE = 0;
  }

  /**
   * The parameters list titleText before subtitleText, which differs from the assignment order
   * below. Callers must pass views by parameter position, not by field order.
   */
  public ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView aniBackground, FrameLayout contentLayout, ImageView imageOne,
      ImageView imageThree, ImageView imageTwo, ConstraintLayout layoutForm, LinearProgressIndicator linearProgress,
      LottieAnimationView lottieAnimationView, TextView titleText, TextView subtitleText,
      View view1, View view2, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aniBackground = aniBackground;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.layoutForm = layoutForm;
    this.linearProgress = linearProgress;
    this.lottieAnimationView = lottieAnimationView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.view1 = view1;
    this.view2 = view2;
    this.viewBackground = viewBackground;
  }

  public abstract void setViewModel(ProgressOverlayViewModel viewModel);
}
