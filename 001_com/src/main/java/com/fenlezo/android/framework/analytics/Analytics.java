/*
 * Buffers analytics events in memory and posts them in batches. The first init sets the tag map,
 * the UI-name map and the log URL, and the second sets the info source. onEvent formats and queues
 * a line under a lock; flush takes and clears the queue under the same lock, then posts outside
 * it.
 */
package com.fenlezo.android.framework.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records events as lines "millis|tag|ui name|params" and sends them, with the info text, to the
 * log URL of config.xml on flush.
 */
public class Analytics {

	private static Map eventTags = new HashMap();

	private static Map uiClasses = new HashMap();

	private static String logUrl;

	private static AbstractAnalyticsInfo info;

	/**
	 * Callers on any thread share this list, so every read and write holds its lock.
	 */
	private static final List events = new ArrayList();

	/**
	 * The info text travels with each flush to the log URL, so infoUrl is not used on its own.
	 */
	public static void init(Map eventTagMap, Map uiClassMap, String infoUrl, String logUrl) {
		eventTags = eventTagMap;
		uiClasses = uiClassMap;
		Analytics.logUrl = logUrl;
	}

	public static void init(AbstractAnalyticsInfo analyticsInfo) {
		info = analyticsInfo;
	}

	/**
	 * The tag configured for the event replaces its name; the UI name is the one configured for
	 * the context's class.
	 */
	public static void onEvent(Context context, String event, String[] params) {
		String tag = StringUtil.defaultIfEmpty((String) eventTags.get(event), event);
		// A null context, which onResume passes before any info is set, logs an empty UI name.
		String ui = context == null ? null : (String) uiClasses.get(context.getClass().getName());
		synchronized (events) {
			events.add(System.currentTimeMillis() + "|" + tag + "|" + StringUtil.defaultIfEmpty(ui, "")
					+ "|" + TextUtils.join(",", params));
		}
	}

	/**
	 * ui_resume of the screen the info was made for.
	 */
	public static void onResume() {
		onEvent(info == null ? null : info.context, "ui_resume", new String[0]);
	}

	/**
	 * Posts the recorded lines on the calling thread, then forgets them.
	 */
	public static void flush() {
		String lines;
		synchronized (events) {
			// With no URL nothing is posted, and the events stay queued for a later flush.
			if (events.isEmpty() || StringUtil.isEmpty(logUrl)) {
				return;
			}
			lines = TextUtils.join("\n", events);
			events.clear();
		}
		// Built after the lock is released, so the network post does not hold up onEvent.
		Map form = new HashMap();
		form.put("info", info == null ? "" : info.getInfo());
		form.put("events", lines);
		ServiceManager.getNetworkService().postForm(logUrl, form);
	}
}
