/*
 * Lets Java code start a coroutine in a scope through kotlinx.coroutines' launch, passing its own
 * context choice and always the DEFAULT start.
 */
package ag;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineUtils {
    /** CoroutineScope.launch with its defaults: a null context is the scope's own. */
    public static Job launch(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        // EmptyCoroutineContext adds no elements, so the coroutine takes the scope's context and
        // becomes a child of its Job.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
