package com.bralerix.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The developer options screen; opens with its title. */
public class DeveloperOptionsActivity extends AppCompatActivity {
}
