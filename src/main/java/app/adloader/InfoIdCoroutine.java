package app.adloader;

import com.torvavel.rapid.open.DailyApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import db.CoroutineScope;

import ja.Unit;

import n6.qb_2;

import na.Continuation;

import pa.DebugMetadata;
import pa.SuspendLambda;

import ua.Function2;

/**
 * Reads the advertising ID. It keeps the ID in AnalyticsLogger and under "gid", and sets adGroup
 * from the limit-ad-tracking flag.
 */
@DebugMetadata(c = "com.torvavel.rapid.open.helper.DailyLogEvent$infoId$1", f = "DailyLogEvent.kt", l = {}, m = "invokeSuspend")
public final class InfoIdCoroutine extends SuspendLambda implements Function2 {
    public Object scope;

    public InfoIdCoroutine(Continuation<? super InfoIdCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    // Each call builds a fresh instance bound to the given scope and runs it at once.
    @Override
    public Object h(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        InfoIdCoroutine infoIdCoroutine = new InfoIdCoroutine(continuation);
        infoIdCoroutine.scope = coroutineScope;
        Unit unit = Unit.a;
        infoIdCoroutine.i(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> a(Object obj, Continuation<?> continuation) {
        InfoIdCoroutine infoIdCoroutine = new InfoIdCoroutine((Continuation) continuation);
        infoIdCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) infoIdCoroutine;
    }

    // getAdvertisingIdInfo blocks, and the library rejects calls made on the main thread.
    @Override
    public final Object i(Object obj) {
        e.j_2.i(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(DailyApp.getInstance());
            AnalyticsLogger dailyLogEvent = AnalyticsLogger.instance;
            String id = advertisingIdInfo.getId();
            // A null ID is kept as "", so "gid" never holds null.
            if (id == null) {
                id = "";
            }
            AnalyticsLogger.advertisingId = id;
            CacheStore cacheStore = CacheStore.instance;
            String advertisingId = AnalyticsLogger.advertisingId;
            qb_2.e(advertisingId, "value");
            CacheStore.store.d("gid", advertisingId);
            AnalyticsLogger.adGroup = advertisingIdInfo.isLimitAdTrackingEnabled() ? "kowloon" : "peccary";
        } catch (Throwable th) {
            e.j_2.c(th);
        }
        return Unit.a;
    }
}
