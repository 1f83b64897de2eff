/*
 * Posts user feedback in the background and reports the outcome. doInBackground calls
 * submitFeedback, which builds the form fields and a signed "key" and posts them. The response
 * body, or null after a network exception, goes through onSuccess to onFeedbackResult. There,
 * status 0 shows the success text and closes FeedbackActivity, any other status shows the failure
 * text, and a body that does not parse shows the network error.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Context;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.ProgressTask;
import com.fenlezo.android.tuan800difangcai.utils.Md5Util;

import java.util.HashMap;

import org.json.JSONObject;

class FeedbackTask extends ProgressTask {
	final FeedbackActivity activity;

	public FeedbackTask(FeedbackActivity activity, Context context, String content, String contact) {
		super(context, R.string.progress_title, R.string.network_error);
		this.activity = activity;
		this.content = content;
		this.contact = contact;
	}

	private String content;
	private String contact;

	@Override
	public void onSuccess(Object data) {
		onFeedbackResult((String) data);
	}

	public void onFeedbackResult(String data) {
		JSONObject json = activity.parseJson(data);
		if (json == null) {
			activity.showToast(activity.getString(R.string.network_error));
		} else {
			// A missing "status" yields -1, which takes the failure branch.
			int status = json.optInt("status", -1);
			if (status == 0) {
				activity.showToast(activity.getString(R.string.feedback_success_prompt));
				activity.finish();
			} else {
				activity.showToast(activity.getString(R.string.feedback_failure_prompt));
			}
		}
	}

	public String submitFeedback(Void... params) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("product", "dealapp");
		map.put("contact", contact);
		map.put("content", content);
		map.put("platform", "android");
		map.put("version", Application.getInstance().getVersionName());
		map.put("extinfo", activity.buildDeviceInfo());
		// Request signature: MD5 of the key prefix followed by the request fields
		StringBuilder builder = new StringBuilder("YOUR_FEEDBACK_KEY_");
		// The signed string joins platform, product, version, contact, content and device info in
		// that order with no separators. buildDeviceInfo is called a second time here, so it must
		// return the same text as the "extinfo" field for the key to match.
		builder.append("android").append("dealapp").append(Application.getInstance().getVersionName()).append(contact).append(content)
				.append(activity.buildDeviceInfo());
		map.put("key", Md5Util.md5(builder.toString()));
		String result = null;
		try {
			result = ServiceManager.getNetworkService().postForm("http://m.api.deals.example/user/feedback", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public Object doInBackground(Object... params) {
		return submitFeedback((Void[]) params);
	}
}
