/*
 * Passes the function straight to the xe.ObserverWrapper constructor and adds nothing.
 */
package com.bralerix.ui.settings;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper<T> extends xe.ObserverWrapper<T> {
    public ObserverWrapper(Function1<? super T, ?> function) {
        super(function);
    }
}
