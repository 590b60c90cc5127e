package app.ui;

import com.torvavel.rapid.open.MainActivity;

public final class MainBindingAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MainActivity activity;

    public MainBindingAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    /**
     * Shows the popular ad for the held activity, then returns kotlin.Unit.
     */
    @Override
    public kotlin.Unit invoke() {
        MainActivity.showPopularAd(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
