/*
 * Shows a web page inside the activity. It inflates a layout holding a back button and a WebView,
 * routes the button to ActivityClickListener, installs WwebViewClient so followed links load in
 * the same view, and then loads a fixed starting address.
 */
package com.torvavel.rapid.open;

import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.WebViewBinding;
import app.ui.ActivityClickListener;
import app.ui.BaseBindingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WwebActivity extends BaseBindingActivity {

    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent and a false attach flag leave attaching the root view to the caller.
        WebViewBinding inflate = (WebViewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_wweb, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void initViews() {
        ((WebViewBinding) getBinding()).backButton.setOnClickListener(new ActivityClickListener(this));
        WebView webView = ((WebViewBinding) getBinding()).webView;
        // The client is set before the first load, so navigations from the starting page already
        // go through it.
        webView.setWebViewClient(new WwebViewClient());
        webView.loadUrl("https://app-site.example/home");
    }
}
