package yj;

import android.content.Context;

import bh.ThemeRepository;

public final class ThemeCountUtils {
    /** How many theme packs the user has downloaded into the app. */
    public static int getCount(Context context) {
        return ThemeRepository.Companion.instance.getThemeItems().size();
    }
}
