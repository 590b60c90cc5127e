/*
 * Adapts PulesOnActivity into a no-argument Kotlin function that, when invoked, starts
 * PulesOnStartCoroutine for that activity on the main dispatcher within its lifecycle scope.
 * ScreenReadyHandler either runs it directly or hands it to FullScreenAdCallback.
 */
package com.torvavel.rapid.open;

import androidx.lifecycle.LifecycleCoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Запускает корутину PulesOnStartCoroutine в lifecycleScope активити на главном диспетчере
 */
public final class PulesOnLaunchTask extends Lambda implements Function0 {

    public final PulesOnActivity owner;

    public PulesOnLaunchTask(PulesOnActivity activity) {
        super(0);
        this.owner = activity;
    }

    @Override
    public Object invoke() {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
        // launch returns at once and the Job is not kept. The coroutine is cancelled when the
        // activity's lifecycle is destroyed.
        BuildersKt.launch(
                scope,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                (s, c) -> PulesOnStartCoroutineKt.PulesOnStartCoroutine(
                        owner,
                        c
                )
        );
        // Unit is returned as soon as the coroutine is scheduled, not when it finishes.
        return Unit.INSTANCE;
    }

}
