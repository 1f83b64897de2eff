/*
 * Extends ScriptBridge without adding or overriding any members.
 */
package com.fenlezo.android.framework.web.bridge;

import com.fenlezo.android.framework.web.ScriptBridge;

public class PageScriptBridge extends ScriptBridge {
}
