/*
 * Hosts the app's settings menu: a RecyclerView whose rows come from a lazily created
 * SettingsViewModel and whose clicks are routed by item type. ItemsObserver copies each non-null
 * list the view model publishes into the adapter. ItemClickListener maps a row's type to an action
 * such as the system user dictionary, the language chooser, keyboard settings, a feedback email, a
 * FAQ page, the About screen or a share sheet. Rows that need the keyboard set up first call
 * openSetupIfNeeded, which starts setup through a result launcher and tells the caller to stop;
 * completed actions are logged as "app_menu" events.
 */
package com.bralerix.ui.settings;

import loader.SetupUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import setup.SetupInfo;
import setup.SetupManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.chat.messenger.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import databinding.AppSettingsBinding;

import extras.BundleUtils;

import keyboard.SetupChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import language.LanguageManager;

import listeners.ClickHandler;

import launcher.LauncherUtils;

import java.util.List;
import java.util.Locale;

import menu.SettingItem;
import menu.SettingsAdapter;
import menu.SettingsViewModel;

import text.StringUtils;

public final class AppSettingsActivity extends BindingActivity {
    /**
     * Static entry point: Companion.start(context) opens this screen with a plain intent and no
     * flags.
     */
    public static final Starter Companion = new Starter();
    public final ViewModelLazy viewModel;
    public final SettingsAdapter adapter;
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public AppSettingsActivity() {
        // No view model is built here; ViewModelLazy creates or fetches it from this activity's
        // store on the first getValue call, which happens in observeViewModel.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new StoreProducer(this),
                new FactoryProducer(this),
                new ExtrasProducer(this));
        // Starts empty; rows arrive only through ItemsObserver, and its click callback is attached
        // in observeViewModel.
        adapter = new SettingsAdapter();
        // The result launcher must be registered before the activity starts, which is why it is
        // created in the constructor. The setup result itself is not used.
        this.settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                });
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // i holds the ID being looked up, so the exception below names the first missing view:
        // recycler_list1 if the list is absent, tool_bar if only the toolbar is.
        int i = R.id.recycler_list1;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_list1);
        if (recyclerView != null) {
            i = R.id.tool_bar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.tool_bar);
            if (toolbar != null) {
                // Both children must be present, and the layout's root is cast to LinearLayout, so
                // it must be of that type.
                return new AppSettingsBinding((LinearLayout) inflate, recyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void observeViewModel() {
        ((SettingsViewModel) viewModel.getValue()).items.observe(this, new ObserverWrapper(new ItemsObserver()));
        // Every row click in the adapter is routed to ItemClickListener.
        adapter.onItemClick = new ItemClickListener();
    }

    @Override
    public final void setupViews() {
        ((AppSettingsBinding) getBinding()).recyclerView.setAdapter(adapter);
        Toolbar toolbar = ((AppSettingsBinding) getBinding()).toolbar;
        toolbar.setNavigationOnClickListener(new ClickHandler(this));
    }

    private final class ItemsObserver extends Lambda implements Function1 {
        ItemsObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // A null list is ignored and the adapter keeps its old rows; an empty list clears
            // them.
            List list = (List) obj;
            SettingsAdapter settingsAdapter = adapter;
            if (list != null) {
                // The adapter's list is replaced rather than merged, so rows from earlier updates
                // cannot pile up; the whole list is then redrawn.
                settingsAdapter.items.clear();
                settingsAdapter.items.addAll(list);
                settingsAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
    }

    private final class ItemClickListener extends Lambda implements Function1 {
        ItemClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            String str;
            Intent intent;
            SettingItem settingItem = (SettingItem) obj;
            AppSettingsActivity activity = AppSettingsActivity.this;
            Intent intent2 = null;
            // Types 1, 3 and 5 check keyboard setup first, and when setup is launched they return
            // early without logging; any type with no case here reaches default and does nothing.
            switch (settingItem.type) {
                case 1:
                    if (!activity.openSetupIfNeeded()) {
                        intent2 = new Intent();
                        intent2.setAction("android.settings.USER_DICTIONARY_SETTINGS");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent2);
                        str = "personal_dictionary";
                        break;
                    }
                    return Unit.INSTANCE;
                case 3:
                    if (!activity.openSetupIfNeeded()) {
                        // The language chooser opens only when LanguageManager has a current
                        // language; otherwise the tap is ignored and not logged.
                        if (LanguageManager.instance.current != null) {
                            intent2 = new Intent();
                            intent2.setClass(activity, LanguageChooserActivity.class);
                            // CLEAR_TOP with NEW_TASK brings back an existing chooser and clears
                            // the screens above it instead of stacking another copy.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            activity.startActivity(intent2);
                            str = "language";
                            break;
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                case 5:
                    if (!activity.openSetupIfNeeded()) {
                        // If the settings module is not ready, a toast is shown instead, but the
                        // tap is still logged as "settings".
                        if (SetupUtils.isReady()) {
                            intent2 = new Intent(activity, SettingsActivity.class);
                            activity.startActivity(intent2);
                        } else {
                            activity.showToast(R.string.setting_load_failed);
                        }
                        str = "settings";
                        break;
                    }
                    return Unit.INSTANCE;
                case 6:
                    String string = activity.getString(R.string.email);
                    String string2 = activity.getString(R.string.title_feedback);
                    try {
                        // The address comes from the email string resource and the subject from
                        // title_feedback; if no app accepts the mailto intent, the failure toast
                        // is shown and nothing is logged.
                        Uri parse = Uri.parse("mailto:" + string);
                        Intent intent3 = new Intent("android.intent.action.SENDTO");
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent3.setData(parse);
                        intent3.putExtra("android.intent.extra.SUBJECT", string2);
                        intent3.putExtra("android.intent.extra.TEXT", "");
                        activity.startActivity(intent3);
                    } catch (Exception e) {
                        activity.showToast(R.string.feedback_failed);
                        return Unit.INSTANCE;
                    }
                    str = "feedback";
                    break;
                case 7:
                    // The language comes from the resource configuration's locale, while the
                    // country comes from the default locale, with "US" kept if that lookup throws.
                    // Example: an English UI with a German default locale gives lang=en and
                    // country=DE.
                    Locale locale = activity.getResources().getConfiguration().locale;
                    String str2 = "https://api.assets-service.example/assets/getAssets?packageName=com.neon.led.theme.keyboard&lang=" + locale.getLanguage() + "&country=";
                    str = "US";
                    try {
                        str = Locale.getDefault().getCountry();
                    } catch (Exception e) {
                    }
                    // StringUtils.appendToString receives the builder with the version parameter
                    // added, Build.MANUFACTURER and the trailing type parameter; str is reused
                    // afterwards to hold the event name.
                    str = StringUtils.appendToString((new StringBuilder(str2).append(str)
                            .append("&version=1&phone=")), Build.MANUFACTURER, "&type=faq");
                    String string3 = activity.getString(R.string.title_faq);
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", string3);
                    intent.putExtra("url", str);
                    activity.startActivity(intent);
                    str = "help";
                    break;
                case 9:
                    intent = new Intent(activity, AboutActivity.class);
                    activity.startActivity(intent);
                    str = "about";
                    break;
                case 11:
                    try {
                        // The share text is the about_share_content template filled with the app
                        // name and followed directly by the store link; if the chooser fails, the
                        // error is only printed and the share is still logged.
                        str = activity.getString(R.string.about_share_content, activity.getString(com.kika.modulesystem.R.string.app_name));
                        StringBuilder sb = new StringBuilder();
                        str = sb.append(str).append("https://play.google.com/store/apps/details?id=com.ikeyboard.theme.chat.messenger").toString();
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", str);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.title_about)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    str = "share";
                    break;
                default:
                    // Unknown types produce no event.
                    str = null;
                    break;
            }
            if (str != null) {
                AppEvents.logEvent(activity, "app_menu", str, "item");
            }
            return Unit.INSTANCE;
        }
    }

    // Sends the user to keyboard setup first when setup is still required.
    public final boolean openSetupIfNeeded() {
        // When no setup is required, the caller goes on with its own action.
        if (!SetupChecker.needsSetup(this)) {
            return false;
        }
        // The current setup step's key and title are passed on; a missing info object or a null
        // field becomes an empty string, so createBundle never receives null for them.
        SetupInfo setupInfo = SetupManager.Holder.INSTANCE.currentInfo;
        String str = setupInfo != null ? setupInfo.key : null;
        if (str == null) {
            str = "";
        }
        String str2 = setupInfo != null ? setupInfo.title : null;
        if (str2 == null) {
            str2 = "";
        }
        Bundle bundle = BundleUtils.createBundle("settings", str, str2);
        Intent intent = new Intent(this, SetupKeyboardActivity.class);
        intent.putExtra("extra_bundle", bundle);
        // Launched through the launcher registered in the constructor; returning true makes the
        // item handler stop without opening its target.
        LauncherUtils.launch(settingsLauncher, intent);
        return true;
    }

    public static final class Starter {
        public final void start(Context context) {
            // Uses the caller's context with no extra flags.
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }
}
