/*
 * Wraps an activity as a no-argument Kotlin function that returns its default ViewModel provider
 * factory, so it can serve as the factory supplier of a ViewModelLazy.
 */
package com.torvavel.rapid.open;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Поставляет фабрику ViewModel по умолчанию из активити
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The factory is looked up on every invoke and is not cached here.
        return activity.getDefaultViewModelProviderFactory();
    }

}
