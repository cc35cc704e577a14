/*
 * Provides the fixed menu rows as LiveData that starts with seven items and is not changed by this
 * class.
 */
package menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.chat.messenger.R;

import java.util.Arrays;
import java.util.List;

/** The rows of the app menu. */
public final class SettingsViewModel extends ViewModel {
    /**
     * Type numbers are not consecutive, so a row's type cannot be taken from its position in the
     * list.
     */
    public final LiveData<List<SettingItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingItem(1, R.string.title_personal_dictionary),
            new SettingItem(3, R.string.title_languages),
            new SettingItem(5, R.string.title_settings),
            new SettingItem(6, R.string.title_feedback),
            new SettingItem(7, R.string.title_faq),
            new SettingItem(9, R.string.title_about),
            new SettingItem(11, R.string.title_share)));
}
