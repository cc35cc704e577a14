package com.applovin.exoplayer2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Result callbacks; j takes the app menu's setup result and does nothing with it. */
public final class d0_2 {
    public static final ActivityResultCallback<ActivityResult> j = result -> {
    };
}
