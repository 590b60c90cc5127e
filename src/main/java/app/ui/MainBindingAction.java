package app.ui;

import com.torvavel.rapid.open.MainActivity;

public final class MainBindingAction extends va.j_2 implements ua.a_2 {
    public final MainActivity activity;

    public MainBindingAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    /**
     * Shows the popular ad for the held activity, then returns ja.k_2.a.
     */
    @Override
    public Object b() {
        MainActivity.showPopularAd(this.activity);
        return ja.k_2.a;
    }
}
