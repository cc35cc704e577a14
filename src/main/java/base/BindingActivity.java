package base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import hh.KeyboardStateUtils;

/**
 * Base of the screens built on a view binding. onCreate inflates the binding, sets it as the
 * content and then calls the hooks in a fixed order; subclasses override the ones they need.
 */
public abstract class BindingActivity<B extends ViewBinding> extends AppCompatActivity {
    private B binding;
    /** True between onPause and onResume. */
    public boolean paused;
    /** True from startActivity(SetupKeyboardActivity) until the keyboard is enabled on a resume. */
    private boolean setupStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initStatusBar();
        setupStatusBar();
        initViews();
        setupViews();
        initObservers();
        observeViewModel();
        observeViewModels();
        setupObservers();
    }

    public B inflateBinding() {
        return createViewBinding();
    }

    public B createViewBinding() {
        return null;
    }

    public final B getBinding() {
        return binding;
    }

    public final B getViewBinding() {
        return binding;
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (setupStarted && KeyboardStateUtils.isKeyboardEnabled(this)) {
            setupStarted = false;
            onSetupComplete();
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        setupStarted |= intent.getComponent() != null
                && SetupKeyboardActivity.class.getName().equals(intent.getComponent().getClassName());
        super.startActivity(intent, options);
    }

    public void initWindow() {
    }

    public void initStatusBar() {
    }

    public void setupStatusBar() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initObservers() {
    }

    public void observeViewModel() {
    }

    public void observeViewModels() {
    }

    public void setupObservers() {
    }

    public String getTargetTag() {
        return null;
    }

    public String getPageName() {
        return null;
    }

    public String getScreenName() {
        return null;
    }

    /** Called when a keyboard setup that this screen sent the user to has finished. */
    public void onSetupComplete() {
    }
}
