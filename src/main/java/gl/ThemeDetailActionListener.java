/*
 * Click callback that sets Unit on the unlock view model's unlockEvent and leaves the rest to
 * whoever observes that LiveData.
 */
package gl;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The unlock button: asks for the unlock ad. */
public final class ThemeDetailActionListener implements Function1<View, Unit> {
    private final ThemeDetailStyle2Activity activity;

    public ThemeDetailActionListener(ThemeDetailStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        // LiveData notifies active observers even when the same Unit is set again, so every tap
        // counts. setValue requires the main thread, which is where click callbacks run.
        activity.getUnlockViewModel().unlockEvent.setValue(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
