/*
 * Loads one theme and its feed as JSON from the theme server, publishes them through LiveData, and
 * works out the theme's download status from what is on the device. loadData sets its flags and
 * the status on the calling thread, then fetches on a new thread and posts every result back to
 * the main looper. themeKey, packageName, forVip and unlocked have to be set before loadData or
 * refreshDownloadStatus, because both read them.
 */
package gl;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bh.PackThemeManager;
import bh.ThemeRepository;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import config.AppConfig;

import fl.DownloadStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ll.DownloadingThemes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pc.NativeAd;

/** One theme of the theme server, its feed, and where its download stands. */
public final class ThemeDetailViewModel extends ViewModel {
    /**
     * Used as the last path segment of both requests; with the empty default, the requests go to
     * theme/ and feed/.
     */
    public String themeKey = "";
    /**
     * refreshDownloadStatus looks this up among installed themes, pack files and active downloads.
     */
    public String packageName = "";
    public String source = "";
    public boolean forVip;
    /**
     * Matters only when forVip is true: such a theme stays LOCKED until this is set.
     */
    public boolean unlocked;
    public boolean waitingUnlockAd;
    /**
     * Taken from the loaded theme on the main thread, and null until the first successful load.
     */
    public String downloadUrl;
    /**
     * Set by onDownloadResult. It turns NOT_DOWNLOADED into FAILED on the next refresh, but every
     * other status outranks it.
     */
    private boolean failed;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();
    public final MutableLiveData<Theme> theme = new MutableLiveData<>();
    public final MutableLiveData<List<Item>> mutableFeedItems = new MutableLiveData<>();
    public final LiveData<List<Item>> feedItems = mutableFeedItems;
    public final MutableLiveData<DownloadStatus> downloadStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> mutableDownloadProgress = new MutableLiveData<>();
    public final LiveData<Integer> downloadProgress = mutableDownloadProgress;
    public final MutableLiveData<Boolean> mutableDownloadFailed = new MutableLiveData<>();
    public final LiveData<Boolean> downloadFailed = mutableDownloadFailed;
    public final MutableLiveData<Boolean> mutableDownloadStarted = new MutableLiveData<>();
    public final LiveData<Boolean> downloadStarted = mutableDownloadStarted;
    /**
     * Set to true after each successful load, once the feed has been published.
     */
    public final MutableLiveData<Boolean> nativeAdRefresh = new MutableLiveData<>();

    /** Fetches the theme and its feed from the theme server (AppConfig.baseUrl) off the main thread. */
    public void loadData() {
        // These setValue calls run on the calling thread, so loadData must be called on the main
        // thread.
        loading.setValue(true);
        dataError.setValue(false);
        refreshDownloadStatus();
        // Copied so the worker fetches the key as it stood at call time, even if themeKey changes
        // later.
        String key = themeKey;
        Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so two calls run two fetches and whichever posts last
        // wins.
        new Thread(() -> {
            try {
                // Both requests must succeed; if either fails or returns malformed JSON, nothing
                // from this load is published.
                Theme loaded = parse(new JSONObject(get("theme/" + key)));
                JSONArray feed = new JSONArray(get("feed/" + key));
                List<Item> items = new ArrayList<>();
                for (int i = 0; i < feed.length(); i++) {
                    // Each array element becomes a ThemePageItem. An element that is not an object
                    // throws JSONException and fails the whole load.
                    items.add(new ThemePageItem(parse(feed.getJSONObject(i))));
                }
                // Posted so that every LiveData is set on the main thread. downloadUrl is assigned
                // before theme, so theme observers already see it.
                main.post(() -> {
                    downloadUrl = loaded.download_url;
                    theme.setValue(loaded);
                    mutableFeedItems.setValue(items);
                    loading.setValue(false);
                    nativeAdRefresh.setValue(true);
                });
            } catch (IOException | JSONException e) {
                // Network failures, HTTP error codes (getInputStream throws IOException for them)
                // and bad JSON all end here, clearing loading and raising dataError.
                main.post(() -> {
                    loading.setValue(false);
                    dataError.setValue(true);
                });
            }
        }).start();
    }

    private static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.baseUrl + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole body into memory and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            // Runs after try-with-resources has closed the stream, on success and on failure
            // alike.
            connection.disconnect();
        }
    }

    /**
     * A missing key does not throw; optString returns its default string in place of null.
     */
    private static Theme parse(JSONObject json) {
        Theme theme = new Theme();
        theme.key = json.optString("key");
        theme.pkg_name = json.optString("pkg_name");
        theme.name = json.optString("name");
        theme.preview = json.optString("preview");
        theme.download_url = json.optString("download_url");
        return theme;
    }

    /** Puts the native ad after the first row of themes. */
    public void insertNativeAd(List<Item> items, NativeAd nativeAd) {
        // Inserts at index 2, or at the end of a shorter list. With 5 items the ad becomes the
        // third; with 1 it becomes the second; with 0 it is the only item. The list is changed in
        // place, so it must be mutable.
        items.add(Math.min(2, items.size()), new NativeAdItem(nativeAd));
    }

    public void onDownloadResult(boolean success) {
        // Only stored here; it shows up once refreshDownloadStatus runs again.
        failed = !success;
    }

    /** A theme opened for VIP (key_for_vip) stays locked until the unlock ad rewards the user. */
    public void refreshDownloadStatus() {
        // The checks run in order and the first match wins: installed, then a pack file on disk,
        // then an active download, then the VIP lock, then the last download result. A locked VIP
        // theme whose pack file exists therefore shows DOWNLOADED.
        DownloadStatus status;
        if (ThemeRepository.Companion.instance.findPackageTheme(packageName) != null) {
            status = DownloadStatus.INSTALLED;
        } else if (PackThemeManager.Holder.INSTANCE.getPackFile(packageName).exists()) {
            status = DownloadStatus.DOWNLOADED;
        } else if (DownloadingThemes.getInstance().contains(packageName)) {
            status = DownloadStatus.DOWNLOADING;
        } else if (forVip && !unlocked) {
            status = DownloadStatus.LOCKED;
        } else {
            // A failed last download shows FAILED only when none of the checks above applied.
            status = failed ? DownloadStatus.FAILED : DownloadStatus.NOT_DOWNLOADED;
        }
        // setValue again, so refreshDownloadStatus must run on the main thread.
        downloadStatus.setValue(status);
    }
}
