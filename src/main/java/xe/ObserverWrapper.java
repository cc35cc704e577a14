/*
 * Adapts a Kotlin function to a lifecycle Observer: onChanged passes each value, null included, to
 * the function and drops whatever it returns.
 */
package xe;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Observer that hands each value to a function. */
public class ObserverWrapper<T> implements Observer<T> {
    private final Function1<? super T, ?> function;

    public ObserverWrapper(Function1<? super T, ?> function) {
        this.function = function;
    }

    @Override
    public void onChanged(T value) {
        function.invoke(value);
    }
}
