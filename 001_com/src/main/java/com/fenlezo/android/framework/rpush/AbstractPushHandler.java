/*
 * Subclasses handle each pushed message text and can opt out by overriding isEnabled, which
 * returns true by default.
 */
package com.fenlezo.android.framework.rpush;

/**
 * Handles the pushed messages; config.xml's data-xmpp element names the class.
 */
public abstract class AbstractPushHandler {

	/**
	 * An enabled handler starts PushService even without a register URL.
	 */
	public boolean isEnabled() {
		return true;
	}

	public abstract void onMessage(String message);
}
