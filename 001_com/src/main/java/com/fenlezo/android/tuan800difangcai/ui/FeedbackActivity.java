/*
 * Screen for sending feedback. onCreate binds the two input fields and the title bar, and
 * setupViews wires the left title button and the send button. submitFeedback checks both fields
 * before passing them to a FeedbackTask. buildDeviceInfo and parseJson are package-visible helpers
 * that describe the device as one text line and parse a JSON string.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    private EditText contentInput;
    private EditText contactInput;
    private BaseCustomTitleView titleView;
    private TextView titleButton;
    private TextView sendButton;

    /**
     * Returns null both for null input and for text that fails to parse; the exception is only
     * printed, so callers must check for null.
     */
    final JSONObject parseJson(String json) {
        JSONObject object = null;

        try {
            if(json != null) {
                object = new JSONObject(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    private void setupViews() {
        this.titleView.setTitle("意见反馈");
        this.titleView.getLeftView().setText("返回");
        this.titleView.getLeftView().setBackgroundResource(R.drawable.fd_back_sel);
        this.titleView.getLeftView().setVisibility(View.VISIBLE);
        this.titleView.getLeftView().setOnClickListener(new FeedbackSubmitListener(this));
        this.sendButton.setVisibility(View.VISIBLE);
        this.sendButton.setText("发送");
        this.sendButton.setOnClickListener(new FeedbackClickListener(this));
    }

    final void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    final void submitFeedback() {
        // Both fields are trimmed, so whitespace-only input counts as empty. Content is checked
        // first, so at most one prompt shows per press.
        String content = this.contentInput.getText().toString().trim();
        String contact = this.contactInput.getText().toString().trim();
        if(TextUtils.isEmpty(content)) {
            this.showToast("请输入内容");
        } else if(TextUtils.isEmpty(contact)) {
            this.showToast("请输入联系方式");
        } else {
            // The task gets no execute arguments; content and contact reach it only through its
            // constructor.
            FeedbackTask task = new FeedbackTask(this, this, content, contact);
            task.execute(new Void[0]);
        }
    }

    /**
     * Builds a pipe-separated line of platform, OS release, brand and model, a fixed app tag,
     * version name, network type, device id and screen size, for example "android|R|B
     * M|sampleapp|V|NETWORK_TYPE_LTE|D|720x1280".
     */
    final String buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("android|");
        builder.append(Build.VERSION.RELEASE + "|");
        builder.append(Build.BRAND + " " + Build.MODEL + "|");
        builder.append("sampleapp|");

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // A missing version name is written as "none", so the field count stays the same.
            if(versionName != null) {
                builder.append(versionName + "|");
            } else {
                builder.append("none|");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);

        String networkName;
        // Network types not listed here are written as "NETWORK_UNKNOW".
        switch(telephonyManager.getNetworkType()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
            networkName = "NETWORK_TYPE_GPRS";
            break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
            networkName = "NETWORK_TYPE_EDGE";
            break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
            networkName = "NETWORK_TYPE_UMTS";
            break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
            networkName = "NETWORK_TYPE_CDMA";
            break;
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            networkName = "NETWORK_TYPE_1xRTT";
            break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
            networkName = "NETWORK_TYPE_HSDPA";
            break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
            networkName = "NETWORK_TYPE_HSUPA";
            break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
            networkName = "NETWORK_TYPE_HSPA";
            break;
        case TelephonyManager.NETWORK_TYPE_LTE:
            networkName = "NETWORK_TYPE_LTE";
            break;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            networkName = "NETWORK_TYPE_HSPAP";
            break;
        default:
            networkName = "NETWORK_UNKNOW";
            break;
        }

        builder.append(networkName + "|");
        // String concatenation writes a null device id as the text "null".
        builder.append(telephonyManager.getDeviceId() + "|");
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen size is the last field and has no trailing separator.
        builder.append(metrics.widthPixels + "x" + metrics.heightPixels);
        return builder.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_feedback);
        this.contentInput = (EditText)this.findViewById(R.id.content);
        this.contactInput = (EditText)this.findViewById(R.id.contact);
        this.titleView = (BaseCustomTitleView)this.findViewById(R.id.ctv_search);
        this.titleButton = this.titleView.getLeftView();
        this.sendButton = this.titleView.getRightView();
        this.setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press returns true, so keys other than back are consumed with no effect.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            // Called after finish so that the closing screen slides out with push_right_out.
            this.overridePendingTransition(0, R.anim.push_right_out);
        }

        return true;
    }
}
