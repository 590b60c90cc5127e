/*
 * Wraps an activity as a no-argument Kotlin function that returns its ViewModelStore, so a
 * ViewModelLazy keeps its ViewModel in that activity's store.
 */
package com.torvavel.rapid.open;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Поставляет ViewModelStore активити
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The store is read on each invoke. ComponentActivity throws if asked before it is
        // attached to its application, so the lazy value must not be read during construction.
        ViewModelStore store = activity.getViewModelStore();
        // The message names the Kotlin property, so a failure here reports "viewModelStore".
        Intrinsics.checkNotNullExpressionValue(
                store,
                "viewModelStore");
        return store;
    }

}
