package com.bralerix.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The keyboard language screen; opens with its title. */
public class LanguageChooserActivity extends AppCompatActivity {
}
