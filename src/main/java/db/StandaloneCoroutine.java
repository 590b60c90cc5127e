/*
 * Base job for launched coroutines; the lazy form passes active as false.
 */
package db;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** A launched coroutine: a failure it does not hand to a parent goes to the exception handler. */
public class StandaloneCoroutine extends AbstractCoroutine<Unit> {

    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        // Returning true marks the failure as handled, after the context's
        // CoroutineExceptionHandler, or the default one, has received it.
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
