/*
 * Shows the detail page for one keyboard theme pack and drives its lock, unlock-by-ad, download
 * and apply flow. setupViews parses the launching intent into ThemeDetailViewModel and starts its
 * load. setupObservers then wires LiveData from that view model and UnlockViewModel into the
 * header, the action buttons and a two-column feed of related themes. Download progress and status
 * arrive as local broadcasts, matched against the view model's download URL. The ad managers
 * report through listeners that either insert a native ad into the feed or finish an unlock, and
 * these listeners and the receiver are removed in onDestroy.
 */
package com.bralerix.ui.themes.detail.style2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BindingActivity;

import bh.PackThemeManager;

import bp.ViewUtils;

import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.detail.ThemeDialogHelper;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import fl.DownloadStatus;
import fl.UnlockViewModel;

import g.DownloadDialog;

import gl.ThemeActionClickHandler;
import gl.ThemeDetailActionListener;
import gl.ThemeDetailAdapter;
import gl.ThemeDetailViewModel;
import gl.ThemeLayoutRunnable;
import gl.ThemeRetryListener;

import ii.ReportHelper;
import ii.Reporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import listeners.ClickHandler;

import ll.DownloadingThemes;

import ol.PageLayoutHelper;
import ol.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import pc.NativeAd;

import ph.AdHelper;
import ph.AdListener;

import qc.AdCallback;

import qd.AppContext;

import sg.EventMessage;

import sh.AdManager;
import sh.InstallManager;
import sh.ThemeLifecycleManager;

import we.EventTracker;

import xe.FunctionClickListener;
import xe.ObserverWrapper;

import zh.ThemeStyle2ActivityBinding;

/**
 * Holds no theme state beyond the UI wiring. The theme key, package, source, download URL and
 * unlock flags all live on ThemeDetailViewModel, so a re-parsed intent, a broadcast and an ad
 * callback all update one shared place.
 */
public final class ThemeDetailStyle2Activity extends BindingActivity<ThemeStyle2ActivityBinding> {
    /**
     * Adapter position that onNewIntent scrolls the feed back to, which is the top of the list.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Read by the downloadStarted observer. While the dialog it holds is showing, that observer
     * only advances the unlock dialog state instead of opening a second download dialog.
     */
    public ThemeDialogHelper dialogHelper;

    /**
     * Both view models are created lazily by ViewModelLazy on the first getValue and are scoped to
     * this activity's store owner. Every getThemeViewModel or getUnlockViewModel call therefore
     * returns the same instance, including calls from the receiver and the ad callbacks.
     */
    public final ViewModelLazy<ThemeDetailViewModel> themeViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), new ThemeDetailStoreOwner(this), new ThemeDetailFactory(this), new ThemeDetailExtrasProducer(this));
    public final ViewModelLazy<UnlockViewModel> unlockViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UnlockViewModel.class), new UnlockStoreOwner(this), new UnlockFactory(this), new UnlockExtrasProducer(this));
    /**
     * Feed adapter. The feedItems observer replaces its items list wholesale, and its view types
     * drive the grid span lookup.
     */
    public final ThemeDetailAdapter adapter = new ThemeDetailAdapter();

    /**
     * Listener for the install (unlock) ad. Closing the ad and failing to show it both end the
     * unlock attempt through onUnlockAdFinished with rewarded, so the outcome is decided by that
     * value, not by which callback fired.
     */
    public final AdListener installListener = new AdListener() {
        @Override
        public final void onAdClosed(String oid) {
            super.onAdClosed(oid);
            ThemeDetailStyle2Activity.onUnlockAdFinished(ThemeDetailStyle2Activity.this, rewarded);
        }

        @Override
        public final void onAdShowFailed(String oid) {
            super.onAdShowFailed(oid);
            ThemeDetailStyle2Activity.onUnlockAdFinished(ThemeDetailStyle2Activity.this, rewarded);
        }

        @Override
        public final void onAdLoaded(String oid) {
            ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
            // A freshly loaded ad is shown only if an unlock tap is still waiting for it
            // (waitingUnlockAd, set by the unlockEvent observer) and the activity is not
            // finishing. The loading bar shown during the wait is then hidden.
            if (!activity.isFinishing() && activity.getThemeViewModel().waitingUnlockAd) {
                InstallManager.INSTANCE.showAd(activity);
                ViewUtils.hide(activity.getBinding().loadingBar);
            }
        }
    };

    /**
     * Listener for native feed ads. Only onAdLoaded acts; the other callbacks are empty.
     */
    public final AdCallback nativeAdListener = new AdCallback() {
        @Override
        public final void onAdLoaded(String oid) {
            ThemeDetailViewModel viewModel = ThemeDetailStyle2Activity.this.getThemeViewModel();
            List<com.bralerix.data.model.Item> value = viewModel.mutableFeedItems.getValue();
            if (value != null) {
                // Only one native ad is inserted into the feed.
                Iterator<com.bralerix.data.model.Item> iterator = value.iterator();
                com.bralerix.data.model.Item existingAd;
                do {
                    if (!iterator.hasNext()) {
                        existingAd = null;
                        break;
                    }
                    existingAd = iterator.next();
                } while (!(existingAd instanceof NativeAdItem));
                // The do-while exits with existingAd set to the first NativeAdItem, or to null
                // once the iterator runs out. A non-null result ends the callback here.
                if (existingAd != null) {
                    return;
                }
                // If the manager has no native ad to hand out, the feed is left as it is.
                NativeAd nativeAd = AdManager.INSTANCE.getNativeAd();
                if (nativeAd == null) {
                    return;
                }
                // The ad is inserted into a copy of the current list, and the copy is then set as
                // the new value, so the list instance held by the LiveData is not modified in
                // place.
                ArrayList<com.bralerix.data.model.Item> listWithAd = new ArrayList<>();
                listWithAd.addAll(value);
                viewModel.insertNativeAd(listWithAd, nativeAd);
                viewModel.mutableFeedItems.setValue(listWithAd);
            }
        }

        @Override
        public final void onAdClosed(String oid) {
        }

        @Override
        public final void onAdShowFailed(String oid) {
        }

        @Override
        public final void onAdClicked(String oid) {
        }

        @Override
        public final void onAdImpression(String oid) {
        }

        @Override
        public final void onAdLoadFailed(String oid, String errorMsg) {
        }
    };

    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
            // While the activity is paused every download broadcast is dropped, progress and
            // status alike.
            if (activity.paused) {
                return;
            }
            ThemeDetailViewModel viewModel = activity.getThemeViewModel();
            if (intent != null) {
                String action = intent.getAction();
                // Only broadcasts for this page's download are handled. TextUtils.equals treats
                // two nulls as equal, so an intent without a url matches only while downloadUrl is
                // also null.
                if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadUrl)) {
                    if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                        // A missing progress extra becomes -1, which the downloadProgress observer
                        // ignores because it accepts only 0 to 100.
                        int progress = intent.getIntExtra("progress", -1);
                        viewModel.mutableDownloadProgress.setValue(progress);
                    } else if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                        int status = intent.getIntExtra("status", -1);
                        boolean showTip = intent.getBooleanExtra("show_tip", false);
                        // Status 1 is handled as success: the theme list is reloaded and event 46
                        // is posted before the view model records the result. Status 3 counts as a
                        // failure only when show_tip is true. Any other status, or 3 without the
                        // tip, leads only to the refresh below.
                        if (status == 1) {
                            PackThemeManager.Holder.INSTANCE.reloadThemes();
                            EventBus.getDefault().post(new EventMessage(46, null));
                            viewModel.onDownloadResult(true);
                        } else if (status == 3 && showTip) {
                            viewModel.mutableDownloadFailed.setValue(Boolean.TRUE);
                            viewModel.onDownloadResult(false);
                        }
                        // Runs for every status broadcast, whatever the status value.
                        viewModel.refreshDownloadStatus();
                    }
                }
            }
        }
    };

    /**
     * Ends an unlock attempt. With rewarded true, the theme is marked unlocked, the download
     * action appears with the success text and the download starts at once. Otherwise the loading
     * bar is swapped back for the unlock button and the unlock dialog returns to state 0. Nothing
     * happens once the activity is finishing, which leaves waitingUnlockAd as it was.
     */
    public static final void onUnlockAdFinished(ThemeDetailStyle2Activity activity, boolean rewarded) {
        if (!activity.isFinishing()) {
            activity.getThemeViewModel().waitingUnlockAd = false;
            if (rewarded) {
                activity.getThemeViewModel().unlocked = true;
                activity.showDownloadAction(true);
                activity.downloadTheme();
            } else {
                ViewUtils.hide(activity.getBinding().loadingBar);
                ViewUtils.show(activity.getBinding().btnUnlock);
                activity.getUnlockViewModel().setDialogState(0);
            }
        }
    }

    @Override
    public final ThemeStyle2ActivityBinding createViewBinding() {
        return ThemeStyle2ActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final String getPageName() {
        return "ThemeDetailStyle2Activity";
    }

    public final UnlockViewModel getUnlockViewModel() {
        return this.unlockViewModel.getValue();
    }

    public final ThemeDetailViewModel getThemeViewModel() {
        return this.themeViewModel.getValue();
    }

    @Override
    public final void initStatusBar() {
        StatusBarUtils.apply(this);
    }

    @Override
    public final void setupViews() {
        // parseIntent runs first so that the view model already has its key, package and source,
        // and has started loadData, before the list and header are wired.
        parseIntent();
        // Tapping a feed item opens another detail page for that item, tagged with source
        // theme_detail_feed. The item travels as key_item, which parseIntent reads when no
        // key_theme extra is present.
        this.adapter.onItemClickListener = item -> {
            Item pageItem = item.getPageItem().toItem();
            Intent intent = new Intent(this, ThemeDetailStyle2Activity.class);
            intent.putExtra("key_source", "theme_detail_feed");
            intent.putExtra("key_item", pageItem);
            startActivity(intent);
            return Unit.INSTANCE;
        };
        // Two columns; the span lookup below gives a native ad row both columns and every other
        // item one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Native ads take the full row.
                return ThemeDetailStyle2Activity.this.adapter.getItemViewType(position)
                        == com.ikeyboard.theme.chat.messenger.R.layout.native_ad_item ? 2 : 1;
            }
        });
        RecyclerView recyclerList = getBinding().recyclerList;
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(this.adapter);
        // Progress starts at 0, and its percentage label stays hidden until the DOWNLOADING status
        // shows it.
        getBinding().pbDownloadPercent.setProgress(0);
        getBinding().tvDownloadPercent.setText("0%");
        ViewUtils.hide(getBinding().tvDownloadPercent);
        int displayHeight = PageLayoutHelper.getDisplayHeight(this);
        int displayWidth = PageLayoutHelper.getDisplayWidth(this);
        // Height divided by width picks the header coefficients. A ratio of at least 1.9 uses 0.12
        // and 0.07, at least 1.8 uses 0.11 and 0.05, and anything lower uses 0.045 and 0.015. A
        // ratio of 1.85, for example, gives 0.11 and 0.05.
        float displayRate = ((float) displayHeight) / displayWidth;
        // The float cast in the ratio keeps the fraction. Integer division would truncate a ratio
        // such as 1.85 to 1 and miss both thresholds.
        float imgHeightCoefficient = 0.045f;
        float imgHolderCoefficient = 0.015f;
        if (displayRate >= 1.9d) {
            imgHeightCoefficient = 0.12f;
            imgHolderCoefficient = 0.07f;
        } else if (displayRate >= 1.8d) {
            imgHeightCoefficient = 0.11f;
            imgHolderCoefficient = 0.05f;
        }
        int paddingHorizontal = getResources().getDimensionPixelSize(com.ikeyboard.theme.chat.messenger.R.dimen.theme_detail_header_padding_horizontal);
        // Header sizing runs in a Runnable posted to the root view, so it executes on the UI
        // thread after setupViews returns. It receives the coefficients, the display size, the
        // ratio and the horizontal padding.
        getBinding().getRoot().post(new ThemeLayoutRunnable(imgHeightCoefficient, displayWidth, imgHolderCoefficient, this, paddingHorizontal, displayHeight, displayRate));
    }

    /**
     * Puts the page into its download-ready state. isUnlocked only chooses between the
     * unlock-success text and the plain download description. In both cases the download and
     * unlock frames are hidden in favour of the download action button.
     */
    public final void showDownloadAction(boolean isUnlocked) {
        TextView statusText;
        int textRes;
        if (isUnlocked) {
            statusText = getBinding().tvThemeStatus;
            textRes = com.ikeyboard.theme.chat.messenger.R.string.unlock_keyboard_successfully;
        } else {
            statusText = getBinding().tvThemeStatus;
            textRes = com.ikeyboard.theme.chat.messenger.R.string.download_theme_description;
        }
        statusText.setText(getString(textRes));
        ViewUtils.hide(getBinding().flDownload);
        ViewUtils.hide(getBinding().flUnlock);
        getBinding().tvAction.setText(getString(com.ikeyboard.theme.chat.messenger.R.string.download));
        ViewUtils.show(getBinding().tvAction);
    }

    /**
     * Fills ThemeDetailViewModel from the current intent and then starts loading. Extras are tried
     * in order: a Theme in key_theme, then an Item in key_item, then plain key and package_name
     * strings. A null key or package becomes an empty string, so this method never stores null for
     * either.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel themeViewModel = getThemeViewModel();
            String themePackage = "";
            Item item = intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String stringExtra = intent.getStringExtra("key_source");
            themeViewModel.source = stringExtra == null ? "" : stringExtra;
            String packageName;
            if (theme != null) {
                String key = theme.key;
                themeViewModel.themeKey = key == null ? "" : key;
                packageName = theme.pkg_name;
                if (packageName != null) {
                    themePackage = packageName;
                }
            } else if (item != null) {
                String key = item.key;
                themeViewModel.themeKey = key == null ? "" : key;
                packageName = item.pkgName;
                if (packageName != null) {
                    themePackage = packageName;
                }
            } else {
                String keyExtra = intent.getStringExtra("key");
                themeViewModel.themeKey = keyExtra == null ? "" : keyExtra;
                packageName = intent.getStringExtra("package_name");
                if (packageName != null) {
                    themePackage = packageName;
                }
            }
            themeViewModel.packageName = themePackage;
            // forVip defaults to false when the extra is absent.
            themeViewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = intent.getParcelableExtra("key_designer");
            EventTracker.EventParams params = ReportHelper.newParams(App.getContext());
            String reportKey;
            // When an Item extra exists, its name and pkgName are reported even if a Theme extra
            // supplied the view-model values. Otherwise the resolved package name becomes the key
            // and no name is sent.
            if (item != null) {
                params.put("name", item.name);
                reportKey = item.pkgName;
            } else {
                reportKey = themeViewModel.packageName;
            }
            params.put("key", reportKey);
            params.put("source", themeViewModel.source);
            Reporter.report("rs_detail_page", "show", params);
            // Called last so the load sees every field set above. onNewIntent reaches this line
            // again and reloads for the new theme.
            themeViewModel.loadData();
        }
    }

    @Override
    public final void setupObservers() {
        // The ad listeners and the broadcast receiver are registered here and removed in
        // onDestroy; the receiver is registered and unregistered through the same
        // application-context manager.
        InstallManager.INSTANCE.addListener(this.installListener);
        AdManager.INSTANCE.addListener(this.nativeAdListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.downloadReceiver, intentFilter);
        getBinding().ivClose.setOnClickListener(new ClickHandler(this));
        getBinding().statusView.setRetryListener(new ThemeRetryListener(this));
        getBinding().tvAction.setOnClickListener(new FunctionClickListener(new ThemeActionClickHandler(this)));
        getBinding().btnUnlock.setOnClickListener(new FunctionClickListener(new ThemeDetailActionListener(this)));

        // Each observer is bound to this activity as its lifecycle owner, so LiveData delivers
        // values only while the activity is started and drops the observer on destruction.
        getThemeViewModel().loading.observe(this, new ThemeDetailObserver((Function1<Boolean, Unit>) loading -> {
            getBinding().statusView.setLoadingVisible(loading);
            return Unit.INSTANCE;
        }));

        getThemeViewModel().theme.observe(this, new ThemeDetailObserver((Function1<Theme, Unit>) theme -> {
            Glide.with(this).load(theme.preview)
                    .placeholder(com.ikeyboard.theme.chat.messenger.R.drawable.promotion_theme_placeholder)
                    .into(getBinding().ivPreview);
            getBinding().tvName.setText(theme.name);
            return Unit.INSTANCE;
        }));

        getThemeViewModel().feedItems.observe(this, new ThemeDetailObserver((Function1<List, Unit>) list -> {
            // The adapter list is cleared, refilled from the new value and fully rebound. Nothing
            // is diffed, so inserting a native ad redraws the whole grid.
            this.adapter.items.clear();
            this.adapter.items.addAll(list);
            this.adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }));

        getThemeViewModel().dataError.observe(this, new ThemeDetailObserver((Function1<Boolean, Unit>) dataError -> {
            // The toast appears on each true value, while the error view simply follows the flag.
            if (dataError) {
                Toast.makeText(this, com.ikeyboard.theme.chat.messenger.R.string.connection_error_network, Toast.LENGTH_SHORT).show();
            }
            getBinding().statusView.setErrorVisible(dataError);
            return Unit.INSTANCE;
        }));

        getThemeViewModel().downloadStatus.observe(this, new ThemeDetailObserver((Function1<DownloadStatus, Unit>) status -> {
            // A null status leaves the views unchanged.
            if (status == null) {
                return Unit.INSTANCE;
            }
            // FAILED falls back to the same download-ready view as NOT_DOWNLOADED, so the download
            // action is shown again. DOWNLOADED and INSTALLED both switch the action text to
            // apply.
            switch (status) {
                case NOT_DOWNLOADED:
                case FAILED:
                    showDownloadAction(false);
                    break;
                case DOWNLOADED:
                case INSTALLED:
                    getBinding().tvThemeStatus.setText(getString(com.ikeyboard.theme.chat.messenger.R.string.download_theme_success_text));
                    ViewUtils.hide(getBinding().flUnlock);
                    ViewUtils.hide(getBinding().flDownload);
                    getBinding().tvAction.setText(getString(com.ikeyboard.theme.chat.messenger.R.string.action_apply_title));
                    ViewUtils.show(getBinding().tvAction);
                    break;
                case DOWNLOADING:
                    ViewUtils.show(getBinding().flDownload);
                    ViewUtils.show(getBinding().pbDownloadPercent);
                    ViewUtils.show(getBinding().tvDownloadPercent);
                    ViewUtils.hide(getBinding().tvAction);
                    break;
                // LOCKED resets the unlock controls to their idle look, hiding any loading bar
                // left from an earlier unlock attempt.
                case LOCKED:
                    getBinding().tvThemeStatus.setText(getString(com.ikeyboard.theme.chat.messenger.R.string.unlock_keyboard_theme_hint_text));
                    ViewUtils.show(getBinding().flUnlock);
                    ViewUtils.hide(getBinding().loadingBar);
                    ViewUtils.show(getBinding().btnUnlock);
                    ViewUtils.hide(getBinding().tvAction);
                    ViewUtils.hide(getBinding().flDownload);
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }));

        getThemeViewModel().downloadProgress.observe(this, new ThemeDetailObserver((Function1<Integer, Unit>) progress -> {
            // A value of 100 updates the bar and then tells the unlock view model the download
            // completed. Values outside 0 to 100, such as the receiver's -1 default, change
            // nothing.
            int intValue = progress;
            if (intValue >= 0 && intValue < 101) {
                getBinding().pbDownloadPercent.setProgress(intValue);
                getBinding().tvDownloadPercent.setText(intValue + "%");
                getUnlockViewModel().updateProgress(intValue);
            }
            if (intValue == 100) {
                getUnlockViewModel().onDownloadCompleted();
            }
            return Unit.INSTANCE;
        }));

        getThemeViewModel().downloadFailed.observe(this, new ThemeDetailObserver((Function1<Boolean, Unit>) failed -> {
            // Only a true value reports the failure: to the user by toast, and to the unlock
            // dialog through downloadError.
            if (failed) {
                showToast(com.ikeyboard.theme.chat.messenger.R.string.download_failed);
                getUnlockViewModel().downloadError.setValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }));

        // Fired by downloadTheme before the download service starts. Whatever the value, the
        // action and unlock frames give way to the progress frame. The dialog is then either
        // advanced to state 1 or, when none is showing, a new one is created and shown under the
        // tag DownloadDialog.
        getThemeViewModel().downloadStarted.observe(this, new ThemeDetailObserver((Function1<Boolean, Unit>) started -> {
            ViewUtils.hide(getBinding().tvAction);
            ViewUtils.hide(getBinding().flUnlock);
            ViewUtils.show(getBinding().flDownload);
            DownloadDialog dialog = this.dialogHelper;
            if (dialog != null && dialog.isDialogShowing()) {
                getUnlockViewModel().setDialogState(1);
            } else {
                DownloadDialog newDialog = ThemeDialogHelper.Companion.newInstance(null);
                newDialog.showDialog(getSupportFragmentManager(), "DownloadDialog");
            }
            return Unit.INSTANCE;
        }));

        // A refresh request asks the native ad manager again through AdHelper.show.
        getThemeViewModel().nativeAdRefresh.observe(this, new ThemeDetailObserver((Function1<Boolean, Unit>) refresh -> {
            AdHelper.show(AdManager.INSTANCE, this);
            return Unit.INSTANCE;
        }));

        // An unlock tap shows the install ad at once if it is loaded. Otherwise waitingUnlockAd is
        // set so that installListener.onAdLoaded can show the ad later, the loading bar replaces
        // the unlock button, and the manager is asked through AdHelper.show.
        getUnlockViewModel().unlockEvent.observe(this, new ObserverWrapper<>((Function1<Unit, Unit>) event -> {
            InstallManager installManager = InstallManager.INSTANCE;
            if (installManager.isAdLoaded()) {
                installManager.showAd(this);
            } else {
                getThemeViewModel().waitingUnlockAd = true;
                getUnlockViewModel().onUnlockStarted();
                getBinding().loadingBar.setVisibility(View.VISIBLE);
                ViewUtils.hide(getBinding().btnUnlock);
                AdHelper.show(installManager, this);
            }
            return Unit.INSTANCE;
        }));

        // An apply from the unlock popup is reported with operate set to popup.
        getUnlockViewModel().applyEvent.observe(this, new ObserverWrapper<>((Function1<Boolean, Unit>) apply -> {
            applyTheme("popup");
            return Unit.INSTANCE;
        }));
    }

    /**
     * Starts the pack download only when the view model has a non-blank downloadUrl and package
     * name. If either is blank, for example a url of spaces, nothing is flagged, started or
     * reported. downloadStarted is set first, so the progress frame and dialog are set up before
     * the service is asked to start.
     */
    public final void downloadTheme() {
        ThemeDetailViewModel viewModel = getThemeViewModel();
        String url = viewModel.downloadUrl;
        if (url != null && !StringsKt.isBlank(url) && !StringsKt.isBlank(viewModel.packageName)) {
            viewModel.mutableDownloadStarted.setValue(Boolean.TRUE);
            // The package is recorded in DownloadingThemes before the service call.
            DownloadingThemes.getInstance().add(viewModel.packageName);
            Theme theme = viewModel.theme.getValue();
            String name = theme != null ? theme.name : null;
            String themeName = name == null ? "" : name;
            PackThemeDownloadService.startDownload(AppContext.getInstance().getContext(), themeName, url, viewModel.packageName);
            EventTracker.EventParams params = ReportHelper.newParams(App.getContext());
            // The report takes its name and key from the loaded Theme, not from the view model's
            // packageName. Both fall back to empty strings when no theme has loaded.
            Theme currentTheme = viewModel.theme.getValue();
            String currentName = currentTheme != null ? currentTheme.name : null;
            params.put("name", currentName == null ? "" : currentName);
            String pkgName = currentTheme != null ? currentTheme.pkg_name : null;
            params.put("key", pkgName != null ? pkgName : "");
            params.put("source", viewModel.source);
            Reporter.report("rs_detail_page", "download", params);
        }
    }

    /**
     * Opens the tryout keyboard with type 3 and this theme's package and source, reports the apply
     * with the given operate label, and then finishes. finish in turn calls the lifecycle ad
     * manager.
     */
    public final void applyTheme(String operate) {
        String themePackageName = getThemeViewModel().packageName;
        String source = getThemeViewModel().source;
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", themePackageName);
        intent.putExtra("key_source", source);
        startActivity(intent);
        ThemeDetailViewModel viewModel = getThemeViewModel();
        EventTracker.EventParams params = ReportHelper.newParams(getApplicationContext());
        Theme theme = viewModel.theme.getValue();
        String name = theme != null ? theme.name : null;
        params.put("name", name == null ? "" : name);
        String pkgName = theme != null ? theme.pkg_name : null;
        params.put("key", pkgName != null ? pkgName : "");
        params.put("source", viewModel.source);
        params.put("operate", operate);
        Reporter.report("rs_detail_page", "apply", params);
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because parseIntent reads getIntent; without it the old extras
        // would be parsed again.
        setIntent(intent);
        parseIntent();
        // After reloading for the new theme, the header is expanded and the feed scrolls back to
        // the top.
        getBinding().appBarLayout.setExpanded(true, true);
        getBinding().recyclerList.smoothScrollToPosition(DEFAULT_POSITION);
    }

    @Override
    public final void finish() {
        // Every finish of this page, including the one after applyTheme, goes through the
        // lifecycle ad manager first.
        ThemeLifecycleManager.INSTANCE.showAd(this);
        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Removes exactly what setupObservers added, using the same listener objects and the same
        // application-context broadcast manager, so the managers stop holding this activity's
        // listeners.
        InstallManager.INSTANCE.removeListener(this.installListener);
        AdManager.INSTANCE.removeListener(this.nativeAdListener);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume calls AdHelper.show for the lifecycle, install and native ad managers, in
        // that order.
        AdHelper.show(ThemeLifecycleManager.INSTANCE, this);
        AdHelper.show(InstallManager.INSTANCE, this);
        AdHelper.show(AdManager.INSTANCE, this);
    }
}
