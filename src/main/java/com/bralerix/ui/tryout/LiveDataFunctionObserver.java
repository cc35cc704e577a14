/*
 * Hands a Kotlin one-argument function to xe.ObserverWrapper unchanged for the try-out page and
 * adds no members.
 */
package com.bralerix.ui.tryout;

import kotlin.jvm.functions.Function1;

public final class LiveDataFunctionObserver<T> extends xe.ObserverWrapper<T> {
    public LiveDataFunctionObserver(Function1<? super T, ?> function) {
        super(function);
    }
}
