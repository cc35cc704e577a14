/*
 * Holds the try-out page's state as LiveData (items, install state and status). It reports the
 * page event built from the intent extras the page was opened with. Each read-only LiveData is the
 * same object as its mutable field, only typed read-only.
 */
package il;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;
import com.bralerix.plugin.manager.App;

import ii.EventReporter;
import ii.EventUtils;

import java.util.List;

import we.Events;

public final class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> tryoutItems = new MutableLiveData<>();
    public final LiveData<List<Multiple>> displayItems = tryoutItems;
    /** Whether the theme being tried was found; one value under two names. */
    public final MutableLiveData<Boolean> installState = new MutableLiveData<>();
    public final LiveData<Boolean> installStateLiveData = installState;
    public final MutableLiveData<Integer> status = new MutableLiveData<>();

    /** Reports the page event with the type, package and source the page was opened with. */
    public void trackEvent(Intent intent, String action) {
        Events.EventParams params = EventUtils.newParams(App.getContext());
        // The type defaults to 1 when the extra is missing.
        params.put("type", String.valueOf(intent.getIntExtra("key_tryout_type", 1)));
        // String.valueOf turns a missing package or source into the text "null" rather than
        // dropping the key.
        params.put("key", String.valueOf(intent.getStringExtra("key_package_name")));
        params.put("source", String.valueOf(intent.getStringExtra("key_source")));
        String trackSpec = intent.getStringExtra("track_spec");
        // Unlike the other extras, track_spec is left out entirely when absent.
        if (trackSpec != null) {
            params.put("track_spec", trackSpec);
        }
        EventReporter.report("keyboard_tryout", action, params);
    }
}
