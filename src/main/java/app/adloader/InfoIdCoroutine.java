/*
 * Coroutine body that reads the device advertising ID through Google Play services. It stores the
 * ID in AnalyticsLogger.advertisingId and in CacheStore under "gid", then sets
 * AnalyticsLogger.adGroup from the limit-ad-tracking flag. The body has no suspension points, so
 * it finishes in a single step. create and invoke each build a fresh instance that carries the
 * scope.
 */
package app.adloader;

import com.torvavel.rapid.open.DailyApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.torvavel.rapid.open.helper.DailyLogEvent$infoId$1", f = "DailyLogEvent.kt", l = {}, m = "invokeSuspend")
public final class InfoIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public InfoIdCoroutine(Continuation<? super InfoIdCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        InfoIdCoroutine infoIdCoroutine = new InfoIdCoroutine(continuation);
        infoIdCoroutine.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        // invoke runs the body at once on the calling thread and returns Unit, discarding the
        // body's own result.
        infoIdCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InfoIdCoroutine infoIdCoroutine = new InfoIdCoroutine((Continuation) continuation);
        infoIdCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) infoIdCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            // getAdvertisingIdInfo is a blocking Play services call that throws on the main
            // thread. That exception, like any other here, is swallowed by the catch, and the
            // fields keep their earlier values.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(DailyApp.getInstance());
            AnalyticsLogger dailyLogEvent = AnalyticsLogger.INSTANCE;
            String id = advertisingIdInfo.getId();
            // A null id is stored as "", so advertisingId and the "gid" entry are never null.
            if (id == null) {
                id = "";
            }
            AnalyticsLogger.advertisingId = id;
            CacheStore cacheStore = CacheStore.INSTANCE;
            String advertisingId = AnalyticsLogger.advertisingId;
            Intrinsics.checkNotNullParameter(advertisingId, "value");
            CacheStore.store.encode("gid", advertisingId);
            // This runs after the store write, so a failure while saving "gid" leaves adGroup
            // unchanged.
            AnalyticsLogger.adGroup = advertisingIdInfo.isLimitAdTrackingEnabled() ? "kowloon" : "peccary";
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
