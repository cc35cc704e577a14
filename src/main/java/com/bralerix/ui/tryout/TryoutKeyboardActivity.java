/*
 * Runs a screen for trying out a keyboard theme in a text field, with a preview panel, an item
 * list and an ad slot. Intents built by Companion carry a tryout type, a package name and a
 * source, and initViews reads them back. The type selects one handler to load on open and another
 * to load on finish and on resume. Types 1 and 3 also drive the keyboard container's set, pause
 * and resume calls. initObservers seeds the view model and routes its LiveData into the adapter
 * and into checkAndShowPreview. refreshInstallState resolves the package through the theme
 * repository and posts the outcome to installState.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ag.CoroutineUtils;

import b2.RateEventLogger;

import base.BindingActivity;

import bh.ThemeInfo;
import bh.ThemeRepository;

import bp.ViewUtils;

import ch.ThemeSaveInfo;

import com.ikeyboard.theme.chat.messenger.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardAd;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import dh.ThemeItem;

import eg.ActionClickListener;

import eh.ThemeEntry;

import ei.RateDialogHelper;

import fh.DiyTheme;

import hh.KeyboardStateUtils;

import ii.EventReporter;
import ii.EventUtils;

import il.TryoutAdapter;
import il.TryoutLoader;
import il.TryoutViewModel;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ni.PreviewHelper;

import ol.WindowUtils;

import org.greenrobot.eventbus.EventBus;

import ph.AdLoaderUtils;
import ph.AdManager;

import pl.KeyboardShowUtils;
import pl.ThemeSaveHelper;
import pl.ThemeSaveUtils;

import qh.StickerMoreHandler;
import qh.StickerTryoutHandler;

import rh.AdViewHelperProvider;
import rh.ApplyMoreHandler;
import rh.ApplyTryoutHandler;

import sg.EventMessage;

import sh.DefaultTryoutHandler;
import sh.MoreKeyboardHandler;
import sh.ResumeHandler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import vh.ThemeMoreHandler;
import vh.ThemeTryoutHandler;

import we.Events;

import wh.DiyTryoutHandler;
import wh.MoreTryoutHandler;

import yj.ThemeCountUtils;

import zh.TryoutKeyboardBinding;

public final class TryoutKeyboardActivity extends BindingActivity<TryoutKeyboardBinding> {

    /**
     * Holds the intent builders; the static launch method delegates to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created in initObservers and null until then, which is why onDestroy checks it before
     * unregistering.
     */
    public PreviewHelper previewHelper;
    /**
     * Registered while the activity is being constructed, since AndroidX requires result launchers
     * to be registered before the activity is started; results go to the callback built around
     * this activity.
     */
    public final ActivityResultLauncher<Intent> launcher;
    /**
     * Resolved on the first getValue call in getViewModel, using store, factory and extras
     * producers built from this activity.
     */
    public final ViewModelLazy viewModel;
    /**
     * Falls back to 1 when the intent has no type extra. It drives isTryoutMode, the event branch
     * in initViews and both handler lookups.
     */
    public int tryoutType;
    /**
     * Kept non-null: initViews turns each missing extra into an empty string, and the switches on
     * source would throw on null.
     */
    public String packageName;
    public String source;
    public String target;
    public final TryoutAdapter adapter;
    /**
     * Posted by showPreview with a 200 ms delay; the same instance is reused on every post.
     */
    public final HideSoftInputTask showPreviewRunnable;
    /**
     * Added to PreviewHelper's listeners in initObservers; only onKeyboardShown does any work.
     */
    public final PreviewHelper.PreviewListener previewListener;

    public TryoutKeyboardActivity() {
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReloadAfterSetupCallback(this));
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactory(this), new ViewModelExtrasProducer(this));
        this.tryoutType = 1;
        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        this.showPreviewRunnable = new HideSoftInputTask(this);
        this.previewListener = new PreviewHelper.PreviewListener() {
            @Override
            public final void onKeyboardShown() {
                TryoutKeyboardActivity tryoutKeyboardActivity = TryoutKeyboardActivity.this;
                RateDialogHelper rateDialogHelper = new RateDialogHelper(tryoutKeyboardActivity);
                boolean canShow = rateDialogHelper.canShow();
                // Worked count: a stored 0 becomes 1 with no dialog; a stored 1 becomes 2 and
                // shows the dialog; from 2 onward the whole block is skipped.
                int completeCount = rateDialogHelper.prefs.getInt("setup_keyboard_complete_count", 0);
                if (completeCount < 2 && canShow) {
                    int newCount = completeCount + 1;
                    // The rate dialog is shown once, on the second completed keyboard setup
                    if (newCount == 2) {
                        rateDialogHelper.show(tryoutKeyboardActivity, null);
                        // Sets the rate flag in the same preferences right after the dialog is
                        // shown.
                        rateDialogHelper.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                        RateEventLogger.log(tryoutKeyboardActivity, "theme_rate_dialog", "rate_dialog_show");
                    }
                    // The count is written even when no dialog was shown, so it keeps climbing
                    // until it reaches the limit of 2.
                    rateDialogHelper.prefs.edit().putInt("setup_keyboard_complete_count", newCount).apply();
                }
            }

            @Override
            public final void onKeyboardHidden() {
            }
        };
    }

    /**
     * Replaces the adapter contents wholesale and signals a full data change, so no per-item diff
     * is computed.
     */
    private Unit onItemsChanged(List it) {
        TryoutAdapter tryoutAdapter = this.adapter;
        tryoutAdapter.items.clear();
        tryoutAdapter.items.addAll(it);
        tryoutAdapter.notifyDataSetChanged();
        // Reads tryoutItems, a LiveData separate from the displayItems list that delivered it.
        List<Multiple> value = getViewModel().tryoutItems.getValue();
        // True only when a list is present and none of its items is an ad
        boolean withoutAd = false;
        if (value != null) {
            withoutAd = true;
            Iterator<Multiple> iterator = value.iterator();
            while (iterator.hasNext()) {
                Multiple multiple = iterator.next();
                if (multiple instanceof TryoutKeyboardAd) {
                    withoutAd = false;
                    break;
                }
            }
        }
        if (withoutAd) {
            View view = getBinding().flPreview;
            view.getVisibility();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the preview only for TRUE. A null value would throw when unboxed by the if.
     */
    private Unit onInstallStateChanged(Boolean it) {
        if (it) {
            checkAndShowPreview();
        }
        return Unit.INSTANCE;
    }

    /**
     * Type 1 comes from createThemeIntent or a missing extra, and type 3 from createDiyIntent.
     * Only these two get the keyboard container calls.
     */
    public final boolean isTryoutMode() {
        int type = this.tryoutType;
        return type == 1 || type == 3;
    }

    /**
     * A null theme falls through to the last branch of createIntent, so this yields type 15 with
     * an empty package and an empty source.
     */
    public static final Intent launch(Context context) {
        return Companion.createIntent(context, "", null);
    }

    /**
     * Lookup order is findTheme, then findLocalTheme, then findOnlineTheme, and the first non-null
     * result wins. A found theme becomes the current theme before TRUE is posted. setValue must
     * run on the main thread.
     */
    public final void refreshInstallState() {
        TryoutViewModel viewModel = getViewModel();
        String packageName = this.packageName;
        ThemeRepository repository = ThemeRepository.Companion.instance;
        ThemeInfo theme = repository.findTheme(packageName);
        if (theme == null) {
            theme = repository.findLocalTheme(packageName);
        }
        if (theme == null) {
            // Scans the theme items up to the matching package; the match itself is not kept
            Iterator iterator = repository.getThemeItems().iterator();
            while (iterator.hasNext() && !Objects.equals(((ThemeItem) iterator.next()).id, packageName)) {
            }
        }
        if (theme == null) {
            theme = ThemeRepository.Companion.instance.findOnlineTheme(packageName);
        }
        MutableLiveData<Boolean> installState;
        Boolean installed;
        if (theme == null) {
            installState = viewModel.installState;
            installed = Boolean.FALSE;
        } else {
            ThemeRepository.Companion.instance.setCurrentTheme(theme);
            installState = viewModel.installState;
            installed = Boolean.TRUE;
        }
        installState.setValue(installed);
    }

    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModel.getValue();
    }

    /**
     * Shows the preview frame and the activate label first, then schedules the runnable on the
     * edit text's handler.
     */
    public final void showPreview() {
        ViewUtils.setVisible(getBinding().flPreview);
        ViewUtils.setVisible(getBinding().tvActivate);
        getBinding().etKeyboardTry.postDelayed(this.showPreviewRunnable, 200L);
    }

    @Override
    public final TryoutKeyboardBinding inflateBinding() {
        // Inflated with no parent; the root is cast to ConstraintLayout below, so the layout's
        // root must be one.
        View view = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        // missingId is updated before each lookup, so when a view is not found it still holds the
        // id of the first view that was absent.
        int missingId = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            missingId = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
            if (adContainer != null) {
                missingId = R.id.bgIV;
                AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bgIV);
                if (bgIV != null) {
                    missingId = R.id.et_keyboard_try;
                    AppCompatEditText etKeyboardTry = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.et_keyboard_try);
                    if (etKeyboardTry != null) {
                        missingId = R.id.flActivate;
                        FrameLayout flActivate = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flActivate);
                        if (flActivate != null) {
                            missingId = R.id.flPreview;
                            FrameLayout flPreview = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flPreview);
                            if (flPreview != null) {
                                missingId = R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(view, R.id.inputView);
                                if (inputView != null) {
                                    missingId = R.id.ivEmojiAction;
                                    // Views like this one are checked only for presence and are
                                    // not passed into the binding.
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivEmojiAction) != null) {
                                        missingId = R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                            missingId = R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                                missingId = R.id.keyboardParent;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.keyboardParent) != null) {
                                                    missingId = R.id.keyboardView;
                                                    if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                                        missingId = R.id.moreOptionIV;
                                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                                            missingId = R.id.recyclerList;
                                                            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerList);
                                                            if (recyclerList != null) {
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                missingId = R.id.stickerIV;
                                                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                                                    missingId = R.id.stripeView;
                                                                    FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                                                    if (stripeView != null) {
                                                                        missingId = R.id.toolBar;
                                                                        TryToolBarLayout toolBar = (TryToolBarLayout) ViewBindings.findChildViewById(view, R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            missingId = R.id.tvActivate;
                                                                            AppCompatTextView tvActivate = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvActivate);
                                                                            if (tvActivate != null) {
                                                                                // rootLayout fills two constructor slots, both as
                                                                                // the binding root and as its rootLayout field.
                                                                                return new TryoutKeyboardBinding(rootLayout, keyboardContainer, adContainer, bgIV,
                                                                                        etKeyboardTry, flActivate, flPreview, inputView, recyclerList,
                                                                                        rootLayout, stripeView, toolBar, tvActivate);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if flPreview is absent, missingId still holds R.id.flPreview and the
        // message ends with that resource's name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view model starts with one title item stamped with the current time, such as "14:05",
     * formatted as HH:mm in the default locale.
     */
    @Override
    public final void initObservers() {
        TryoutViewModel viewModel = getViewModel();
        KeyboardStateUtils.isKeyboardActive(this);
        ArrayList<Multiple> items = new ArrayList<>(2);
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        items.add(new TryoutKeyboardTitle(0, currentTime));
        viewModel.tryoutItems.setValue(items);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        int layoutOffset = ThemeSaveHelper.getLayoutOffset(this);
        // PreviewHelper is built from the root layout and a layout offset. onDestroy later removes
        // it from the root's view tree observer.
        PreviewHelper previewHelper = this.previewHelper = new PreviewHelper(constraintLayout, layoutOffset);
        previewHelper.listeners.add(this.previewListener);
        // Each observer is tied to this activity's lifecycle, so updates arrive only while the
        // activity is at least started and stop at destroy.
        getViewModel().displayItems.observe(this, new LiveDataFunctionObserver<>(value -> onItemsChanged(value)));
        getViewModel().installStateLiveData.observe(this, new LiveDataFunctionObserver<>(value -> onInstallStateChanged(value)));
        getViewModel().status.observe(this, new LiveDataFunctionObserver<>(value -> Unit.INSTANCE));
        AdViewHelperProvider.INSTANCE.show(getBinding().adContainer, this);
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type defaults to 1, so a bare intent is treated as tryout mode.
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String stringExtra = intent.getStringExtra("key_package_name");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.packageName = stringExtra;
            String stringExtra2 = intent.getStringExtra("key_source");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.source = stringExtra2;
            String stringExtra3 = intent.getStringExtra("key_target");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            this.target = stringExtra3;
        }
        if (isTryoutMode()) {
            // The container receives the package only in tryout modes, matching the pause and
            // resume guards.
            getBinding().keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerView = getBinding().recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // Runs TryoutLoader in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new TryoutLoader(this, null), 3);
        // Binding the theme here supplies the name that getTryoutThemeName reads in its default
        // case.
        getBinding().toolBar.bindTheme(this.packageName);
        // Cases: an empty package shows the preview; an active keyboard does nothing; an inactive
        // keyboard with a bundled theme shows the preview; an inactive keyboard with any other
        // theme refreshes the install state.
        if (this.packageName.length() != 0) {
            boolean keyboardActive = KeyboardStateUtils.isKeyboardActive(this);
            boolean bundled = ThemeRepository.Companion.instance.isBundledTheme(this.packageName);
            if (!keyboardActive) {
                if (!bundled) {
                    refreshInstallState();
                } else {
                    checkAndShowPreview();
                }
            }
        } else {
            checkAndShowPreview();
        }
        // Hides the soft input before finishing. finish() also runs the overridden finish, which
        // loads the type's handler.
        getBinding().toolBar.setNavigationListener(new Function0() {
            @Override
            public final Object invoke() {
                ThemeSaveUtils.hideSoftInput(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        getBinding().tvActivate.setOnClickListener(new ActionClickListener(this));
        int type = this.tryoutType;
        // Types 1, 3 and 9 report through the view model. Type 15 reports with base params only.
        // Every other type sends a theme apply page event with name, key, count and source.
        if (!(type == 1 || type == 3 || type == 9)) {
            Events.EventParams eventParams;
            String action = "show";
            String name = "theme_apply_page";
            if (type == 15) {
                name = "check_out_activity_layout";
                action = "check_out_activity_layout_kb_open";
                eventParams = EventUtils.newParams(App.getContext());
            } else {
                eventParams = EventUtils.newParams(App.getContext());
                eventParams.put("name", getTryoutThemeName());
                eventParams.put("key", getTryoutPackageName());
                eventParams.put("n", String.valueOf(ThemeCountUtils.getCount(this)));
                eventParams.put("source", this.source);
            }
            EventReporter.report(name, action, eventParams);
        } else {
            getViewModel().trackEvent(getIntent(), "show");
        }
        int handlerType = this.tryoutType;
        (handlerType != 5 ? handlerType != 9 ? handlerType != 11 ? handlerType != 13 ? DefaultTryoutHandler.INSTANCE
                : DiyTryoutHandler.INSTANCE : ThemeTryoutHandler.INSTANCE : ApplyTryoutHandler.INSTANCE
                : StickerTryoutHandler.INSTANCE).load(this);
    }

    /**
     * Skips the preview while the soft input is visible on the try field. Unlike onPostResume, it
     * does not check whether the keyboard is active.
     */
    public final void checkAndShowPreview() {
        if (!ThemeSaveUtils.isSoftInputShown(this, getBinding().etKeyboardTry)) {
            showPreview();
        }
    }

    public final AdManager getTryoutTypeHandler() {
        int type = this.tryoutType;
        // Mapping: 5 gives StickerMoreHandler, 9 gives ApplyMoreHandler, 11 gives
        // ThemeMoreHandler, 13 gives MoreTryoutHandler, and any other type gives
        // MoreKeyboardHandler.
        return type != 5 ? type != 9 ? type != 11 ? type != 13 ? MoreKeyboardHandler.INSTANCE : MoreTryoutHandler.INSTANCE
                : ThemeMoreHandler.INSTANCE : ApplyMoreHandler.INSTANCE : StickerMoreHandler.INSTANCE;
    }

    /**
     * The sources "keyboard" and "diy" return themselves, and "more_keyboard" returns target.
     * Anything else, including the empty default, returns packageName.
     */
    public final String getTryoutPackageName() {
        switch (this.source) {
            case "keyboard":
                return "keyboard";
            case "diy":
                return "diy";
            case "more_keyboard":
                return this.target;
            default:
                return this.packageName;
        }
    }

    /**
     * Same cases as getTryoutPackageName, except that the default reads the name the toolbar
     * received in initViews.
     */
    public final String getTryoutThemeName() {
        switch (this.source) {
            case "keyboard":
                return "keyboard";
            case "diy":
                return "diy";
            case "more_keyboard":
                return this.target;
            default:
                return getBinding().toolBar.getThemeName();
        }
    }

    @Override
    public final void finish() {
        // Loads the type's handler before the activity actually finishes; the navigation button
        // also reaches it.
        getTryoutTypeHandler().load(this);
        super.finish();
    }

    @Override
    public final void onDestroy() {
        PreviewHelper previewHelper = this.previewHelper;
        if (previewHelper != null) {
            // Unregisters the helper from the root's global layout callbacks so it no longer
            // receives them once the activity is gone.
            previewHelper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(previewHelper);
        }
        // Posts the event to the default EventBus before the superclass teardown runs.
        EventBus.getDefault().post(new EventMessage(23, null));
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paused only in tryout modes, mirroring the resume call.
        if (isTryoutMode()) {
            getBinding().keyboardContainer.pause();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Shows the preview only when the keyboard is inactive and the soft input is hidden.
        if (!KeyboardStateUtils.isKeyboardActive(this) && !ThemeSaveUtils.isSoftInputShown(this, getBinding().etKeyboardTry)) {
            showPreview();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The type-specific handler is shown first and ResumeHandler last, with the container
        // resume in between.
        AdLoaderUtils.showAd(getTryoutTypeHandler(), this);
        if (isTryoutMode()) {
            getBinding().keyboardContainer.resume();
        }
        AdLoaderUtils.showAd(ResumeHandler.INSTANCE, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set true here and cleared in onStop, so the flag is true only while the activity is
        // started.
        KeyboardShowUtils.setShowing(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        KeyboardShowUtils.setShowing(false);
    }

    @Override
    public final void initWindow() {
        super.initWindow();
        WindowUtils.apply(this);
    }

    public static final class Companion {

        public Companion() {
        }

        public final Intent createThemeIntent(Context context, String packageName, String source) {
            Intent intent = createTypeIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Sets no package extra, so initViews falls back to an empty packageName.
         */
        public final Intent createTypeIntent(Context context, int type, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", type);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Dispatch: ThemeItem gives type 4 with its id; ThemeEntry gives type 1; DiyTheme gives
         * type 3; ThemeSaveInfo gives type 5 with its id. Anything else, including null, gives
         * type 15 with an empty package.
         */
        public final Intent createIntent(Context context, String source, ThemeInfo themeInfo) {
            Intent intent;
            ThemeInfo theme;
            if (themeInfo instanceof ThemeItem) {
                intent = createTypeIntent(context, 4, source);
                theme = (ThemeItem) themeInfo;
            } else if (themeInfo instanceof ThemeEntry) {
                String packageName = ((ThemeEntry) themeInfo).packageName;
                return createThemeIntent(context, packageName, source);
            } else if (themeInfo instanceof DiyTheme) {
                String packageName2 = ((DiyTheme) themeInfo).packageName;
                return createDiyIntent(context, packageName2, source);
            } else if (themeInfo instanceof ThemeSaveInfo) {
                intent = createTypeIntent(context, 5, source);
                theme = (ThemeSaveInfo) themeInfo;
            } else {
                Intent moreIntent = new Intent(context, TryoutKeyboardActivity.class);
                moreIntent.putExtra("key_tryout_type", 15);
                moreIntent.putExtra("key_package_name", "");
                intent = moreIntent.putExtra("key_source", source);
                return intent;
            }
            // Shared by the ThemeItem and ThemeSaveInfo branches; both take the package from the
            // theme's id.
            intent.putExtra("key_package_name", theme.id);
            return intent;
        }

        /**
         * Type 3 counts as tryout mode in isTryoutMode.
         */
        public final Intent createDiyIntent(Context context, String packageName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }

    @Override
    public final String getTargetTag() {
        return "TryoutKeyboardActivity";
    }
}
