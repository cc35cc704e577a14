package com.bralerix.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The keyboard settings screen; opens with its title. */
public class SettingsActivity extends AppCompatActivity {
}
