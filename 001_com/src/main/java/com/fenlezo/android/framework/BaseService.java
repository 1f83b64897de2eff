/*
 * Background service that holds the data pollings declared in configuration and serves their
 * cached data over Binder. During config parsing, onElement builds a polling for each data-polling
 * element and applies the param elements that follow to it. The list is static, so pollings
 * collected by any instance are seen when the service is created. onCreate gives each polling one
 * shared executor and starts it. getPollingData, reached through the stub, looks a polling up by
 * name.
 */
package com.fenlezo.android.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenlezo.android.framework.polling.AbstractPolling;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.ScheduleTaskExecutor;
import com.fenlezo.android.framework.util.StringUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * 服务类
 */
public class BaseService extends Service implements Config.IExternalSaxParser {

	static List pollings = new ArrayList();

	private AbstractPolling currentPolling;

	private IBaseService.Stub binder = new BaseServiceStub(this);

	private ScheduleTaskExecutor executor;

	/**
	 * Sets, by reflection, a field declared on the object's own class; inherited fields are not
	 * found. A missing, inaccessible or non-String field is logged and skipped.
	 */
	private static void setFieldValue(Object obj, String field, String value) {
		try {
			obj.getClass().getDeclaredField(field).set(obj, value);
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}
	
	/**
	 * Name match ignores case, and the first polling in list order wins. An empty or null key
	 * yields null.
	 */
	private AbstractPolling findPolling(String key){
		if(!StringUtil.isEmpty(key)){
			Iterator it = pollings.iterator();
			while(it.hasNext()){
				AbstractPolling polling =(AbstractPolling) it.next();
				if(key.equalsIgnoreCase(polling.getName())){
					return polling;
				}
			}
		}
		return null;
	}

	public String getPollingData(java.lang.String key) {
		AbstractPolling polling = findPolling(key);
		if(polling != null){
			return polling.loadCachedData(new Object[0]).toString();
		}
		// An unknown key gives an empty string rather than null.
		return "";
	}

	// callbacks of SAX parser
	@Override
	public void onElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes) {

		if ("data-polling".equalsIgnoreCase(localName)) {
			String className = attributes.getValue("class");
			if (!StringUtil.isEmpty(className)) {
				try {
					AbstractPolling polling =
						(AbstractPolling) Class.forName(className).newInstance();
					String interval = attributes.getValue("time-interval");
					if (!StringUtil.isEmpty(interval)) {
						polling.setInterval(Long.valueOf(interval));
					} else {
						// When time-interval is absent, the interval defaults to 1000*60*10 =
						// 600000.
						polling.setInterval(Long.valueOf(1000 * 60 * 10));
					}
					String key = attributes.getValue("request-key");
					polling.setName(key);
					// Later param elements are applied to this polling until another data-polling
					// replaces it.
					currentPolling = polling;
					pollings.add(polling);
				} catch (Exception e) {
					LogUtil.error(e);
				}
			}
		} else if ("param".equalsIgnoreCase(localName)) {
			if (currentPolling != null) {
				String key = attributes.getValue("name");
				String value = attributes.getValue("value");
				// Values are URL-decoded, so %20 or + becomes a space. A missing value sets the
				// field to null.
				setFieldValue(currentPolling, key, value == null ? null : URLDecoder.decode(value));
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent i) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		executor = new ScheduleTaskExecutor(10);
		Iterator it = pollings.iterator();
		while(it.hasNext()){
			AbstractPolling polling =(AbstractPolling) it.next();
			polling.setExecutor(executor);
			polling.start();
		}
	}

	@Override
	public void onDestroy() {
		// A service made again by the system starts its pollings on a new executor.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
