/*
 * Shows the about screen: the app's version name, a title bar whose back button goes through
 * goBack like the back key, and two cells that each open AboutWebActivity. The cells pass a fixed
 * title extra and a url extra picked by the clicked view id, and the new screen slides in with a
 * custom transition.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private BaseCustomTitleView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        findViewById(R.id.cellTuan800).setOnClickListener(this);
        findViewById(R.id.cellTuan800Wap).setOnClickListener(this);
        // Stays empty if the package lookup fails, so the label then shows without a version.
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(e);
        }
        TextView textVersion = (TextView) findViewById(R.id.textVersion);
        textVersion.setText("版本号：" + version);
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack; other keys get their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        // Back returns true, so the default back handling is skipped once goBack has run.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void initTitleBar() {
        titleView = (BaseCustomTitleView) findViewById(R.id.titleView);
        titleView.setTitle("关于我们");
        titleView.getLeftView().setText("返回");
        titleView.getLeftView().setVisibility(View.VISIBLE);
        titleView.getLeftView().setBackgroundResource(R.drawable.back_arrow);
        // The left title view acts as a back button and follows the same goBack path as the back
        // key.
        titleView.getLeftView().setOnClickListener(new AboutBackListener(this));
    }

    @Override
    public void onClick(View v) {
        // Both cells share this title extra; only the url extra depends on the clicked id.
        Intent intent = new Intent(this, AboutWebActivity.class);
        intent.putExtra("title", "网页浏览");
        switch (v.getId()) {
            case R.id.cellTuan800:
                intent.putExtra("url", "http://www.deals.example");
                break;
            case R.id.cellTuan800Wap:
                intent.putExtra("url", "http://m.deals.example");
                break;
        }
        startActivity(intent);
        // Called right after startActivity so the opening transition uses these animations.
        overridePendingTransition(R.anim.card_push_in_left, R.anim.card_stay);
    }
}
