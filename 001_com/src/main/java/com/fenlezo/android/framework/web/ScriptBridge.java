package com.fenlezo.android.framework.web;

/**
 * Base of the objects a WebActivity's page reaches from its script.
 */
public abstract class ScriptBridge {
}
