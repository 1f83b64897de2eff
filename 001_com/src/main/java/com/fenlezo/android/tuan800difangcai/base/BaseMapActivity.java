package com.fenlezo.android.tuan800difangcai.base;

/**
 * Base of the screens that host a MapView.
 */
public class BaseMapActivity extends BaseActivity {
}
