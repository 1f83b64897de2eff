/*
 * More page with rows for choosing a city, feedback, sharing by SMS, the clearCache row and about.
 * onClick routes each row by view id. The city row starts SelectCityActivity for a result through
 * MainActivity, feedback and about start their activities, SMS opens a compose screen, and the
 * clearCache row calls clearCache. Every activity start except SMS is followed by playTransition.
 * checkUpdate starts a recommendation task and then refreshes the city label from preferences.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.ui.AboutActivity;
import com.fenlezo.android.tuan800difangcai.ui.FeedbackActivity;
import com.fenlezo.android.tuan800difangcai.ui.MainActivity;
import com.fenlezo.android.tuan800difangcai.ui.SelectCityActivity;
import com.fenlezo.android.tuan800difangcai.task.UpdateChecker;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

/**
 * 更多页面
 */
public class MoreView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout cityRow;
    private RelativeLayout feedbackRow;
    private RelativeLayout smsRow;
    private RelativeLayout clearCacheRow;
    private RelativeLayout aboutRow;

    private TextView cityText;
    AppRecommendationView appRecommendation;

    public MoreView(Context context) {
        super(context);
        init();
    }

    public MoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this; the city label is filled from preferences right after the rows
     * are wired.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.more_layout, this);
        cityText = (TextView) findViewById(R.id.cityNameText);
        cityRow = (RelativeLayout) findViewById(R.id.cityLayout);
        feedbackRow = (RelativeLayout) findViewById(R.id.feedbackLayout);
        smsRow = (RelativeLayout) findViewById(R.id.smsLayout);
        clearCacheRow = (RelativeLayout) findViewById(R.id.clearCacheLayout);
        aboutRow = (RelativeLayout) findViewById(R.id.aboutLayout);
        appRecommendation = (AppRecommendationView) findViewById(R.id.appRecommendation);

        bindClick();
        refreshCityName();
    }

    private void bindClick() {
        cityRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        smsRow.setOnClickListener(this);
        clearCacheRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);

    }

    private void clearCache() {
        UpdateChecker.check(getContext(), true);
    }

    public void checkUpdate() {
        // Recommendations load in a background task, while the city label is refreshed
        // immediately.
        new MoreRecommendationTask(this).execute(new Void[0]);
        refreshCityName();
    }

    /**
     * 更新城市名称
     */
    public void refreshCityName() {
        // Shows whatever was last stored under selected_city_name.
        cityText.setText(PreferenceHelper.getString("selected_city_name"));
    }

    /**
     * Has to run right after the activity start to apply to that transition; the context must be a
     * MainActivity or the cast throws.
     */
    public void playTransition() {
        ((MainActivity) getContext()).overridePendingTransition(R.anim.left_in, R.anim.stop);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cityLayout:
                // Request code 1000 identifies this city pick when MainActivity receives the
                // result.
                intent = new Intent(getContext(), SelectCityActivity.class);
                ((MainActivity) getContext()).startActivityForResult(intent, 1000);
                playTransition();
                break;
            case R.id.feedbackLayout:
                intent = new Intent(getContext(), FeedbackActivity.class);
                getContext().startActivity(intent);
                playTransition();
                break;

            case R.id.smsLayout:
                // smsto: with no number opens a compose screen that has sms_body filled in and no
                // recipient.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                sendIntent.putExtra("sms_body", getContext().getString(R.string.sms_content));
                getContext().startActivity(sendIntent);
                break;
            case R.id.clearCacheLayout:
                clearCache();
                break;
            case R.id.aboutLayout:
                intent = new Intent(getContext(), AboutActivity.class);
                getContext().startActivity(intent);
                playTransition();
                break;
        }
    }
}
