/*
 * SAX handler for partner.xml that reads the id, zifei and umeng attributes of partner elements
 * into Config's partnerId, chargeFlag and umengKey. Each current value is passed to defaultIfEmpty
 * as the fallback.
 */
package com.fenlezo.android.framework;

import com.fenlezo.android.framework.util.StringUtil;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/* package */class PartnerHandler extends DefaultHandler {
	
	// callbacks of SAX parser
	@Override
	public void startElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes) {

		if ("partner".equalsIgnoreCase(localName)) {
			Config.partnerId =
				StringUtil.defaultIfEmpty(attributes.getValue("id"), Config.partnerId);
			Config.chargeFlag =
				StringUtil.defaultIfEmpty(attributes.getValue("zifei"), Config.chargeFlag);
			Config.umengKey = StringUtil.defaultIfEmpty(attributes.getValue("umeng"), Config.umengKey); 
		} 
	}
}
