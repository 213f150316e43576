package com.leanplum.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for Leanplum's LeanplumAppCompatActivity (not in the served leanplum-core): the
 * support-library AppCompatActivity, without Leanplum's in-app message hooks.
 */
public class LeanplumAppCompatActivity extends AppCompatActivity {
}
