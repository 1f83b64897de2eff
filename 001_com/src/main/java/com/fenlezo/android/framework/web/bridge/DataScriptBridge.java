/*
 * Extends ScriptBridge with a database manager taken from ServiceManager and a new DataCache, both
 * set up when each instance is created.
 */
package com.fenlezo.android.framework.web.bridge;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.store.DatabaseManager;
import com.fenlezo.android.framework.store.cache.DataCache;
import com.fenlezo.android.framework.web.ScriptBridge;

public class DataScriptBridge extends ScriptBridge {
	DatabaseManager database=ServiceManager.getDatabaseManager();
	DataCache cache=new DataCache();
}
