package xe;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click listener that hands the clicked view to a function. */
public final class FunctionClickListener implements View.OnClickListener {
    private final Function1<? super View, ?> function;

    public FunctionClickListener(Function1<? super View, ?> function) {
        this.function = function;
    }

    @Override
    public void onClick(View view) {
        function.invoke(view);
    }
}
