/*
 * Splash screen. onCreate sets up analytics and AppConfig, goes full screen, and schedules
 * LaunchTimerTask to run after 3000 ms. checkCityAndNavigate then sends the user to MainActivity
 * when a city is stored, or otherwise to SelectCityActivity.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.AnalyticsInfo;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.utils.NetworkUtil;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

import java.util.Timer;

/**
 * 开屏界面
 */
public class LaunchActivity extends BaseActivity {
    // 开屏停留事件
    private Timer timer;

    /**
     * A city counts as chosen if either a non-empty stored name or a stored id other than -1
     * exists. Both branches call finish, so back never returns to the splash screen.
     */
    final void checkCityAndNavigate() {
        if (!TextUtils.isEmpty(PreferenceHelper.getString("current_city_name"))
                || PreferenceHelper.getInt("current_city_id") != -1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, SelectCityActivity.class);
            // Marks the launch path, so SelectCityActivity can tell it was opened from the splash
            // screen.
            intent.putExtra("isLaunch", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Analytics.init(new AnalyticsInfo(this));
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.act_launch);
        AppConfig.init();
        this.timer = new Timer();
        // java.util.Timer runs the task on its own background thread after 3000 ms, not on the UI
        // thread.
        this.timer.schedule(new LaunchTimerTask(this), 3000);
        // Being offline only shows a toast; the timer is still scheduled and navigation still
        // happens.
        if (!NetworkUtil.isNetworkAvailable())
            Toast.makeText(this, R.string.db_not_aviable, Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume();
    }

    @Override
    public void onDestroy() {
        // Leaving the launch screen before the timer fires opens no further screen.
        this.timer.cancel();
        super.onDestroy();
    }
}
