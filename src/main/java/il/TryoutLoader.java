/*
 * A coroutine body for the try-out screen that acts only when this app's keyboard is the active
 * input method. It then hides the preview frame and the Activate label, focuses the try field and
 * asks the input method manager to show the soft keyboard on it. Otherwise it changes nothing, and
 * it returns Unit either way.
 */
package il;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import bp.ViewUtils;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import hh.KeyboardStateUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import zh.TryoutKeyboardBinding;

/**
 * Readies the try field: with this app's keyboard active, the preview and Activate go away and
 * the keyboard opens on the field.
 */
public final class TryoutLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public TryoutLoader(TryoutKeyboardActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (KeyboardStateUtils.isKeyboardActive(activity)) {
            TryoutKeyboardBinding binding = activity.getBinding();
            ViewUtils.hide(binding.flPreview);
            ViewUtils.hide(binding.tvActivate);
            // Focus comes first because showSoftInput acts on the focused view; without focus the
            // request can be ignored.
            binding.etKeyboardTry.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard without forced or implicit mode.
            imm.showSoftInput(binding.etKeyboardTry, 0);
        }
        return Unit.INSTANCE;
    }
}
