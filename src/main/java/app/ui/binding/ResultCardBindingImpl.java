/*
 * Renders a result card from a ResultCardViewModel. The model's enabled flag picks both the card
 * background and a status icon, its title and subtitle fill two texts, and its flag string goes to
 * setCountryFlag for the icon view. Four observables are registered under local ids 0 to 3, and a
 * change to one sets its dirty bit through onFieldChange. setCardState sets bit 0x10, and the
 * constructor starts with 0x20. executeBindings takes and clears the bits, re-reads only the
 * affected observables, resolves drawables from resources, and then writes to the views under the
 * same masks.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class ResultCardBindingImpl extends ResultCardBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The back image and the content frame take slots 5 and 6. Slots 0 to 4 hold the bound
        // views, so v() fills 7 slots.
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.ImageView mboundView1;

    public ResultCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, v(bindingComponent, root, 7, sViewsWithIds));
    }
    private ResultCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of watched observables. The casts map slot 2 to iconView, slot 4 to
        // titleText and slot 3 to statusText.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.iconView.setTag(null);
        // The root layout, whose background follows the enabled flag; mboundView1 is the image
        // whose drawable also follows that flag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x20 is the initial-bind bit. Every branch mask (0x31, 0x32, 0x34 and 0x38)
                // contains both it and the model bit 0x10, so the first pass or a new model
                // updates all views.
                mDirtyFlags = 0x20L;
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
    public void setCardState(app.connect.ResultCardViewModel CardState) {
        this.mCardState = CardState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // property id of the cardState variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 enabled, 1 title, 2 subtitle, 3 flag.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardStateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCardStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCardStateSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCardStateFlag((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardStateEnabled(androidx.databinding.ObservableBoolean CardStateEnabled, int fieldId) {
        // Only whole-value changes (fieldId 0) are recorded; any other field id leaves the flags
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardStateTitle(androidx.databinding.ObservableField<java.lang.String> CardStateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardStateSubtitle(androidx.databinding.ObservableField<java.lang.String> CardStateSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardStateFlag(androidx.databinding.ObservableField<java.lang.String> CardStateFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        boolean cardStateEnabledGet = false;
        java.lang.String cardStateFlagGet = null;
        app.connect.ResultCardViewModel cardState = mCardState;
        int cardStateEnabledGetDrawableR0DrawableSuccessDrawableCardStateEnabledGetDrawableIntR0DrawableFailedDrawable = 0;
        int statusIconRes = 0;
        androidx.databinding.ObservableField<java.lang.String> cardStateSubtitle = null;
        java.lang.String cardStateSubtitleGet = null;
        android.graphics.drawable.Drawable cardStateEnabledGetMboundView0JavaLangObjectNullAndroidGraphicsDrawableDrawableNull = null;
        android.graphics.drawable.Drawable statusIconDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> cardStateFlag = null;
        androidx.databinding.ObservableField<java.lang.String> cardStateTitle = null;
        androidx.databinding.ObservableBoolean cardStateEnabledJavaLangObjectNull = null;
        java.lang.String cardStateTitleGet = null;

        // 0x3f covers bits 0 to 5, that is, any observable, the model or the initial bind.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The enabled value defaults to false when the model or the observable is null. A
            // missing model therefore shows the failed background and the moon icon.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read cardState != null
                    cardStateEnabledJavaLangObjectNull = (cardState != null) ? cardState.getEnabled() : null;
                    updateRegistration(0, cardStateEnabledJavaLangObjectNull);
                if (cardStateEnabledJavaLangObjectNull != null) {
                    // read cardState.enabled.get()
                    cardStateEnabledGet = cardStateEnabledJavaLangObjectNull.get();
                }
                // Records in the local copy of the flags which side of the enabled choice applies,
                // as listed in the flag mapping at the end.
                if((dirtyFlags & 0x31L) != 0) {
                    if(cardStateEnabledGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read cardState.enabled.get() ? R.mipmap.sun_icon : R.mipmap.moon_icon
                statusIconRes = ((cardStateEnabledGet) ? (R.mipmap.sun_icon) : (R.mipmap.moon_icon));
                // read cardState.enabled.get() ? R.drawable.result_success_drawable : R.drawable.result_failed_drawable
                cardStateEnabledGetDrawableR0DrawableSuccessDrawableCardStateEnabledGetDrawableIntR0DrawableFailedDrawable = ((cardStateEnabledGet) ? (R.drawable.result_success_drawable) : (R.drawable.result_failed_drawable));
                // Example: when enabled is true the code resolves result_success_drawable and
                // sun_icon; when false it resolves result_failed_drawable and moon_icon. The
                // background is loaded through AppCompatResources with the layout's context, and
                // the icon through ContextCompat with the root's context.
                cardStateEnabledGetMboundView0JavaLangObjectNullAndroidGraphicsDrawableDrawableNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), cardStateEnabledGetDrawableR0DrawableSuccessDrawableCardStateEnabledGetDrawableIntR0DrawableFailedDrawable);
                statusIconDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), statusIconRes);
            }
            // The title is re-read only when bit 0x2, the model bit or the initial bit is set. A
            // null model or observable leaves the text null.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read cardState != null
                    cardStateTitle = (cardState != null) ? cardState.getTitle() : null;
                    updateRegistration(1, cardStateTitle);
                if (cardStateTitle != null) {
                    // read cardState.title.get()
                    cardStateTitleGet = cardStateTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read cardState != null
                    cardStateSubtitle = (cardState != null) ? cardState.getSubtitle() : null;
                    updateRegistration(2, cardStateSubtitle);
                if (cardStateSubtitle != null) {
                    // read cardState.subtitle.get()
                    cardStateSubtitleGet = cardStateSubtitle.get();
                }
            }
            // The flag string defaults to null and is passed unchanged to setCountryFlag.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read cardState != null
                    cardStateFlag = (cardState != null) ? cardState.getFlag() : null;
                    updateRegistration(3, cardStateFlag);
                if (cardStateFlag != null) {
                    // read cardState.flag.get()
                    cardStateFlagGet = cardStateFlag.get();
                }
            }
        }
        // The write phase reuses the read masks. For example, a subtitle change alone (0x4)
        // rewrites only statusText.
        if ((dirtyFlags & 0x38L) != 0) {
            app.adloader.DailyUtilKt.setCountryFlag(this.iconView, cardStateFlagGet);
        }
        // The background and the status icon change together, both keyed to the enabled bit or the
        // model and initial bits.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView0.setBackground(cardStateEnabledGetMboundView0JavaLangObjectNullAndroidGraphicsDrawableDrawableNull);
            this.mboundView1.setImageDrawable(statusIconDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            app.ui.adapters.DialogAdaptersKt.bindText(this.statusText, cardStateSubtitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            app.ui.adapters.DialogAdaptersKt.bindText(this.titleText, cardStateTitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardState.enabled
        flag 1 (0x2L): cardState.title
        flag 2 (0x4L): cardState.subtitle
        flag 3 (0x8L): cardState.flag
        flag 4 (0x10L): cardState
        flag 5 (0x20L): null
        flag 6 (0x40L): cardState.enabled.get() == false
        flag 7 (0x80L): cardState.enabled.get() == true
        flag 8 (0x100L): cardState.enabled.get() == false
        flag 9 (0x200L): cardState.enabled.get() == true
    flag mapping end*/
}
