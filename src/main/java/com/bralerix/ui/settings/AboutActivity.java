/*
 * Shows the About screen: the app name, a fixed build string, rows that open the store page or the
 * privacy policy, and a developer-options row that is added only when a stored preference is set.
 * Every row click goes through the single onClick, which logs an analytics event only for the
 * rating and update rows. Version-row taps are counted in clickCount, and a Handler pushes the
 * reset task back after each tap, so only ten taps each within 500 ms of the previous one reach
 * the device-info dump; onStop cancels any pending reset.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.chat.messenger.R;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import device.DeviceInfo;

import helpers.RatingHelper;
import helpers.WindowHelper;

import listeners.ClickHandler;

import support.SdkInfo;
import support.PrefsHelper;

import utils.DimenUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate; the developer-options row is appended to this layout at runtime.
     */
    public LinearLayoutCompat container;

    public static final int DEFAULT_CLICK_COUNT = 0;
    /**
     * Taps on the version row in the current quick run; set back to DEFAULT_CLICK_COUNT on the
     * tenth tap.
     */
    public int clickCount;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the constructing
     * thread, which for an activity is the main thread.
     */
    public final Handler handler = new Handler();
    // Resets the version tap counter when the taps stop.
    public final ResetClickCountTask resetClickCountTask = new ResetClickCountTask(this);

    public AboutActivity() {
        clickCount = DEFAULT_CLICK_COUNT;
    }

    @Override
    public void onClick(View paramView) {
        // Stays null for the version and privacy rows, so those taps log no analytics event.
        String option = null;
        if (paramView.getId() == R.id.about_rating_btn) {
            RatingHelper.openStorePage(this);
            option = "mark_comment";
        } else if (paramView.getId() == R.id.about_update_btn) {
            RatingHelper.openStorePage(this);
            option = "update";
        } else if (paramView.getId() == R.id.about_version_btn) {
            // The tenth quick tap on the version row copies device info to the clipboard.
            if (clickCount == 9) {
                // Cleared before the dump is built, so a throw below cannot leave the counter
                // stuck at nine.
                clickCount = DEFAULT_CLICK_COUNT;
                try {
                    // The token is used only if its task has already finished; an unfinished task
                    // gives an empty token line instead of blocking the UI thread, and a task that
                    // failed makes getResult throw, which the catch below absorbs.
                    final Task<String> token = FirebaseMessaging.getInstance().getToken();
                    final String deviceInfo = "PackageName = com.ikeyboard.theme.chat.messenger" + "\n"
                            + "DeviceUID = " + DeviceInfo.getDeviceUid() + "\n"
                            + "FCM Token = " + (token.isComplete() ? token.getResult() : "") + "\n"
                            + "Version = 9.3.2_0115"
                            + "\n"
                            + "VersionCode = 1" + "\n"
                            + "Channel = " + DeviceInfo.channel + "\n"
                            + "Kola SDKVersion = 7.3.0.0" + "\n"
                            + "Kola AppKey = " + DeviceInfo.appKey + "\n"
                            + SdkInfo.summary() + "\n";
                    // The log line and the clipboard copy both happen only when this log tag is
                    // loggable at ERROR level; otherwise the tenth tap just resets the counter.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + deviceInfo);
                        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        final ClipData clip = ClipData.newPlainText(null, deviceInfo);
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // Removing and reposting the reset task moves it to 500 ms after this tap.
                // Example: a tap at 0 ms gives a count of 1 and a reset due at 500; a tap at 300
                // gives 2 and moves the reset to 800; it fires there, so a tap at 900 starts again
                // at 1.
                clickCount++;
                handler.removeCallbacks(resetClickCountTask);
                handler.postDelayed(resetClickCountTask, 500);
            }
        } else if (paramView.getId() == R.id.ll_privacy) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String url = "https://privacy-policy.example/privacy-policy-en.html";
                intent.setData(Uri.parse(url));
                // NEW_TASK opens the viewer in its own task; the catch also covers the case where
                // no installed app can handle the link.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rating and update taps are logged under the "about" page with the option name chosen
        // above.
        if (option != null) {
            com.bralerix.event.app.AppEvents.logClick("about", option, "item", null, null);
        }
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar tb = findViewById(R.id.toolBar);
        tb.setNavigationOnClickListener(new ClickHandler(this));
        container = findViewById(R.id.container);

        LinearLayout layoutRatingBtn = findViewById(R.id.about_rating_btn);
        LinearLayout layoutUpDateBtn = findViewById(R.id.about_update_btn);
        LinearLayout layoutVersionBtn = findViewById(R.id.about_version_btn);

        TextView explicitBuildVersionNum = findViewById(R.id.version_num_tv);
        TextView explicitVersionNum = findViewById(R.id.version_text_tv);
        String appName = getString(com.kika.modulesystem.R.string.app_name);
        String versionTxt = getString(R.string.about_version_txt);
        // The header is the app name and the version label joined by a space; the line below
        // formats the fixed name and code as "9.3.2_0115(1)".
        explicitVersionNum.setText(String.format("%1$s %2$s", appName, versionTxt));
        String versionName = "9.3.2_0115";
        int versionCode = 1;
        explicitBuildVersionNum.setText(String.format("%1$s(%2$s)", versionName, String.valueOf(versionCode)));

        layoutRatingBtn.setOnClickListener(this);
        layoutUpDateBtn.setOnClickListener(this);
        layoutVersionBtn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);

        // The flag is read once when the screen is created, so changing it later only takes effect
        // the next time onCreate runs.
        if (PrefsHelper.getBoolean("pref_developer_options", false)) {
            AppCompatTextView textView = new AppCompatTextView(this);
            textView.setText("Developer Options");
            LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setMinHeight(DimenUtils.dpToPx(this, 56f));
            int padding = DimenUtils.dpToPx(this, 16f);
            textView.setPadding(padding, padding, padding, padding);
            container.addView(textView, layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The intent is built with the application context but started from this
                    // activity, so no new-task flag is needed; SINGLE_TOP reuses the developer
                    // screen if it is already on top.
                    Context context = v.getContext().getApplicationContext();
                    Intent intent = new Intent(context, DeveloperOptionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    AboutActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the screen with any shared-element return transition, then still falls
            // through to the superclass, whose result is returned.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the store or the browser logs another page
        // show.
        com.bralerix.event.app.AppEvents.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops a pending reset so it cannot fire while the screen is hidden; the count then stays
        // as it was until the next version tap.
        handler.removeCallbacks(resetClickCountTask);
    }

    @Override
    public final View getRootView() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final void applyEdgeToEdge() {
        WindowHelper.setupEdgeToEdge(this);
    }
}
