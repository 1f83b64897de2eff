package com.fenlezo.android.framework;

import org.xml.sax.Attributes;

public interface Config$IExternalSaxParser {
	/**
	 * Called for the declaring element and for each later start tag until that element closes.
	 */
	public void onElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes);
}
