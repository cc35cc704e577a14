/*
 * Hands a Kotlin one-argument function to xe.ObserverWrapper unchanged and adds no members of its
 * own.
 */
package com.bralerix.ui.themes.detail.style2;

import kotlin.jvm.functions.Function1;

public final class ThemeDetailObserver<T> extends xe.ObserverWrapper<T> {
    public ThemeDetailObserver(Function1<? super T, ?> function) {
        super(function);
    }
}
