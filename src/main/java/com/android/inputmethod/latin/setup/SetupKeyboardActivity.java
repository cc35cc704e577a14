package com.android.inputmethod.latin.setup;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import hh.KeyboardStateUtils;

/**
 * The keyboard setup step: sends the user to Android's input-method settings and finishes with
 * RESULT_OK once this app's keyboard is enabled.
 */
public class SetupKeyboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && !KeyboardStateUtils.isKeyboardEnabled(this)) {
            startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (KeyboardStateUtils.isKeyboardEnabled(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
