/*
 * SAX handler for config.xml that copies attributes of known elements into Config's static fields,
 * matching elements by local name and ignoring case. An element carrying external-parser creates a
 * new instance of that class. That instance receives this start tag and every later one until the
 * matching end tag, which is how BaseService collects its pollings.
 */
package com.fenlezo.android.framework;

import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/*package*/ class ConfigHandler extends DefaultHandler {
	/**
	 * True between the alipay start and end tags; apk elements count only there.
	 */
	boolean inAlipay = false;
	
	String currentElement;

	String externalElementName;

	// parser for elements that declare an "external-parser" class
	Config.IExternalSaxParser externalParser;

	// callbacks of SAX parser
	@Override
	public void endElement(String uri, String localName, String qName) {
		// The end tag of the element that set the external parser drops it. Matching ignores case,
		// so a nested element with the same name ends it early.
		currentElement = null;
		if ("alipay".equalsIgnoreCase(localName)) {
			inAlipay = false;
		} 
		if (!StringUtil.isEmpty(externalElementName)) {
			if (externalElementName.equalsIgnoreCase(localName)) {
				externalElementName = null;
				externalParser = null;
			}
		}		
	}

	@Override
	public void startElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes) {

		if ("config".equalsIgnoreCase(localName)) {
			// Here a missing client-tag falls back to the current value. Branches such as
			// analytics or pay store whatever getValue returns, null included.
			Config.clientTag = StringUtil.defaultIfEmpty(attributes.getValue("client-tag"), Config.clientTag);
		} else if("database".equalsIgnoreCase(localName)){
			Config.databaseName = StringUtil.defaultIfEmpty(attributes.getValue("name"), Config.databaseName);
		} else if ("analytics".equalsIgnoreCase(localName)) {
			Config.infoUrl = attributes.getValue("info-url");
			Config.logUrl = attributes.getValue("log-url");
		} else if ("ui".equalsIgnoreCase(localName)) {
			String cls = attributes.getValue("class");
			String name = attributes.getValue("name");
			if (!StringUtil.isEmpty(cls) && !StringUtil.isEmpty(name)) {
				Config.uiClassMap.put(cls, name);
			}
		} else if ("event".equalsIgnoreCase(localName)) {
			String event = attributes.getValue("name");
			String tag = attributes.getValue("tag");
			if (!StringUtil.isEmpty(event) && !StringUtil.isEmpty(tag)) {
				Config.eventTagMap.put(event, tag);
			}
		} else if ("update".equalsIgnoreCase(localName)) {
			Config.remoteVersionUrl = attributes.getValue("remote-version-url");
			Config.dataType = attributes.getValue("data-type");
		} else if ("pay".equalsIgnoreCase(localName)) {
			Config.createUrl = attributes.getValue("create-url");
			Config.payUrl = attributes.getValue("pay-url");
		} else if ("alipay".equalsIgnoreCase(localName)) {
			inAlipay = true;
		} else if ("apk".equalsIgnoreCase(localName)) {
			if (inAlipay) {
				Config.alipayAsset = attributes.getValue("asset");
			}
		} else if ("network".equalsIgnoreCase(localName)){
			// Only the literal false, in any case, turns the proxy off; nothing here turns it back
			// on.
			if ("false".equalsIgnoreCase(attributes.getValue("use-proxy"))){
				Config.useProxy = false;
			}
		} else if ("location".equalsIgnoreCase(localName)) {
			// tuan800 maps to 0 and mapbar to 1. Any other or missing value leaves the setting
			// unchanged.
			String locationSource = attributes.getValue("location-source");
			if ("tuan800".equalsIgnoreCase(locationSource)) {
				Config.locationSource = 0;
			} else if ("mapbar".equalsIgnoreCase(locationSource)) {
				Config.locationSource = 1;
			}
			String addressSource = attributes.getValue("address-source");
			if ("tuan800".equalsIgnoreCase(addressSource)) {
				Config.addressSource = 0;
			} else if ("mapbar".equalsIgnoreCase(addressSource)) {
				Config.addressSource = 1;
			}
		}
		// Checked after the built-in branches, so an element can both set Config fields and start
		// an external parser.
		String externalCls = attributes.getValue("external-parser");
		if(!StringUtil.isEmpty(externalCls)){
			externalElementName=localName;
			try{
				externalParser = (Config.IExternalSaxParser)Class.forName(externalCls).newInstance();
			}catch(Exception e){
				LogUtil.error(e);
			}
		}
		// Runs for the declaring element itself too. For example, BaseService.onElement sees both
		// the declaring element and each data-polling or param inside it.
		if(externalParser != null){
			externalParser.onElement(uri, localName, qName,attributes);
		} 
		currentElement = localName;
	}
}
