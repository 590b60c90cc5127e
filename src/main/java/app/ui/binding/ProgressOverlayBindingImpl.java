/*
 * Keeps the progress overlay views in step with a ProgressOverlayViewModel. Each of the model's
 * five observables is registered under a local field id. When one of them changes, onFieldChange
 * sets its dirty bit and a rebind follows. executeBindings snapshots and clears the bits, then
 * re-reads only those observables whose own bit, the model bit 0x20 or the initial bit 0x40 is
 * set. It re-registers listeners on whatever the current model returns and then writes the values
 * to the views. mDirtyFlags is read and written inside synchronized blocks because changes and
 * binding passes can interleave.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class ProgressOverlayBindingImpl extends ProgressOverlayBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression get slots 9 to 13. Slots 0 to 8 hold the views that are
        // bound, so v() fills a 14-slot array.
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.content_layout, 11);
        sViewsWithIds.put(R.id.view_background, 12);
        sViewsWithIds.put(R.id.ani_background, 13);
    }
    // views
    public final android.widget.TextView statusText;

    public ProgressOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, v(bindingComponent, root, 14, sViewsWithIds));
    }
    private ProgressOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of watched observables, matching local ids 0 to 4 in onFieldChange. The
        // casts map array slots to base fields; for example, slot 6 goes to titleText and slot 4
        // to subtitleText.
        super(bindingComponent, root, 5
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            );
        // Each bound view has its tag cleared once it is captured. The root instead gets this
        // binding stored under R.id.dataBinding below.
        this.imageOne.setTag(null);
        this.imageThree.setTag(null);
        this.imageTwo.setTag(null);
        this.layoutForm.setTag(null);
        this.linearProgress.setTag(null);
        this.lottieAnimationView.setTag(null);
        // statusText is held only in this class, not in the base, and shows the text of the
        // current link state.
        this.statusText = (android.widget.TextView) bindings[8];
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x40 is the initial-bind bit. Every branch mask (0x61, 0x62, 0x64, 0x68 and
                // 0x70) contains 0x40, so the first pass reads and applies every field.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.connect.ProgressOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks the model itself as replaced. Every branch mask also contains 0x20, so a
            // new model, or null, refreshes every bound view on the next pass.
            mDirtyFlags |= 0x20L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 daily
        // reference, 1 lottie progress, 2 subtitle, 3 link state, 4 progress value. Any other id
        // returns false and changes no flags.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDailyReference((androidx.databinding.ObservableField<beans.DailyServer>) object, fieldId);
            case 1 :
                return onChangeViewModelLottieProgress((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLinkState((androidx.databinding.ObservableField<app.adloader.ConnectionHelper.LinkState>) object, fieldId);
            case 4 :
                return onChangeViewModelProgressValue((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDailyReference(androidx.databinding.ObservableField<beans.DailyServer> ViewModelDailyReference, int fieldId) {
        // Only fieldId 0, a change to the observable's whole value, is recorded. Other ids return
        // false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLottieProgress(androidx.databinding.ObservableFloat ViewModelLottieProgress, int fieldId) {
        // Bit 0x2 is tested only by the mask 0x62, so a lottie progress change alone updates only
        // the animation view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkState(androidx.databinding.ObservableField<app.adloader.ConnectionHelper.LinkState> ViewModelLinkState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressValue(androidx.databinding.ObservableInt ViewModelProgressValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.connect.ProgressOverlayViewModel viewModel = mViewModel;
        java.lang.String viewModelDailyReferenceName = null;
        float viewModelLottieProgress = 0f;
        java.lang.String viewModelSubtitle = null;
        app.adloader.ConnectionHelper.LinkState viewModelLinkState = null;
        int viewModelProgressValue = 0;
        beans.DailyServer viewModelDailyReferenceGetValue = null;
        java.lang.String viewModelLinkStateText = null;
        androidx.databinding.ObservableField<beans.DailyServer> viewModelDailyReference = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleJavaLangObjectNull = null;
        androidx.databinding.ObservableField<app.adloader.ConnectionHelper.LinkState> viewModelLinkStateJavaLangObjectNull = null;
        androidx.databinding.ObservableInt viewModelProgressValueJavaLangObjectNull = null;
        androidx.databinding.ObservableFloat viewModelLottieProgressJavaLangObjectNull = null;

        // 0x7f covers bits 0 to 6, so any pending change enters the read phase. Each branch below
        // then tests its own field bit together with the model and initial bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs when the daily reference, the model or the initial bind is dirty. A null model,
            // a null observable or a null value leaves the name null, and that null is then passed
            // to both the image and the title.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null
                    viewModelDailyReference = (viewModel != null) ? viewModel.getDailyReference() : null;
                    // Registering at id 0 ties the listener to the current model's observable, or
                    // drops it when the observable is null. Later changes to it then arrive at
                    // onChangeViewModelDailyReference.
                    updateRegistration(0, viewModelDailyReference);
                    viewModelDailyReferenceGetValue = (viewModelDailyReference != null) ? viewModelDailyReference.get() : null;


                    if (viewModelDailyReferenceGetValue != null) {
                        // read viewModel.dailyReference.get().name
                        viewModelDailyReferenceName = viewModelDailyReferenceGetValue.getName();
                    }
            }
            // When the model or the observable is null the progress stays 0f, so the animation is
            // reset rather than left at its old frame.
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel != null
                    viewModelLottieProgressJavaLangObjectNull = (viewModel != null) ? viewModel.getLottieProgress() : null;
                    updateRegistration(1, viewModelLottieProgressJavaLangObjectNull);
                if (viewModelLottieProgressJavaLangObjectNull != null) {
                    // read viewModel.lottieProgress.get()
                    viewModelLottieProgress = viewModelLottieProgressJavaLangObjectNull.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null
                    viewModelSubtitleJavaLangObjectNull = (viewModel != null) ? viewModel.getSubtitle() : null;
                    updateRegistration(2, viewModelSubtitleJavaLangObjectNull);
                if (viewModelSubtitleJavaLangObjectNull != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitle = viewModelSubtitleJavaLangObjectNull.get();
                }
            }
            // Reads the link state and then its text. A null state leaves the text null, and the
            // null state is still passed to the enabled-state calls.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null
                    viewModelLinkStateJavaLangObjectNull = (viewModel != null) ? viewModel.getLinkState() : null;
                    updateRegistration(3, viewModelLinkStateJavaLangObjectNull);
                if (viewModelLinkStateJavaLangObjectNull != null) {
                    // read viewModel.linkState.get()
                    viewModelLinkState = viewModelLinkStateJavaLangObjectNull.get();
                }


                if (viewModelLinkState != null) {
                    // read viewModel.linkState.get().text
                    viewModelLinkStateText = viewModelLinkState.getText();
                }
            }
            // Progress value defaults to 0 when the model or the observable is null.
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel != null
                    viewModelProgressValueJavaLangObjectNull = (viewModel != null) ? viewModel.getProgressValue() : null;
                    updateRegistration(4, viewModelProgressValueJavaLangObjectNull);
                if (viewModelProgressValueJavaLangObjectNull != null) {
                    // read viewModel.progressValue.get()
                    viewModelProgressValue = viewModelProgressValueJavaLangObjectNull.get();
                }
            }
        }
        // The write phase reuses the read masks, so a view is written only when the value it
        // depends on was re-read above. For example, flags equal to 0x4 update only subtitleText.
        if ((dirtyFlags & 0x61L) != 0) {
            app.adloader.DailyUtilKt.setCountryFlag(this.imageOne, viewModelDailyReferenceName);
            app.ui.adapters.DialogAdaptersKt.bindText(this.titleText, viewModelDailyReferenceName);
        }
        // One link state sets the enabled state of both images and the progress bar and fills the
        // status text in the same pass.
        if ((dirtyFlags & 0x68L) != 0) {
            app.adloader.DailyUtilKt.setEnabledForState(this.imageThree, viewModelLinkState);
            app.adloader.DailyUtilKt.setEnabledForState(this.imageTwo, viewModelLinkState);
            app.adloader.DailyUtilKt.setEnabledForState(this.linearProgress, viewModelLinkState);
            app.ui.adapters.DialogAdaptersKt.bindText(this.statusText, viewModelLinkStateText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.linearProgress.setProgress(viewModelProgressValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.lottieAnimationView.setProgress(viewModelLottieProgress);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            app.ui.adapters.DialogAdaptersKt.bindText(this.subtitleText, viewModelSubtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dailyReference
        flag 1 (0x2L): viewModel.lottieProgress
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.linkState
        flag 4 (0x10L): viewModel.progressValue
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
