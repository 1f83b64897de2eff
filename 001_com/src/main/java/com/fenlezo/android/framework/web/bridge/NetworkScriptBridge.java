/*
 * Extends ScriptBridge with two message strings and a network service that the constructor looks
 * up from ServiceManager.
 */
package com.fenlezo.android.framework.web.bridge;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.net.NetworkService;
import com.fenlezo.android.framework.web.ScriptBridge;

public class NetworkScriptBridge extends ScriptBridge {
	/**
	 * Both messages keep their own single quotes inside the string value.
	 */
	String notFoundText="'没有找到页面。。。'";
	String errorText="'服务器发生错误!'";
	private NetworkService networkService;
	public NetworkScriptBridge() {
		this.networkService = ServiceManager.getNetworkService();
	}
}
