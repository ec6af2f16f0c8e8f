/*
 * Gives every subclass two fields that point at the activity itself, one typed as Context and one
 * as BaseActivity.
 */
package com.privevia.assemble.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the screens that reach themselves through context (as a Context) and
 * baseActivity (as an Activity), for example from listeners split out of the screen.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context = this;
    public BaseActivity baseActivity = this;
}
