/*
 * Static application settings with built-in defaults, overwritten from two asset files when init
 * runs. init parses config.xml through ConfigHandler and then partner.xml through PartnerHandler,
 * and the handlers write straight into these fields. After config.xml, the collected maps and URLs
 * are passed to Analytics. init needs Application's instance set, because it reads assets from it.
 */
package com.fenlezo.android.framework;

import android.content.res.AssetManager;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.framework.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;

public class Config {

	public static String clientTag = "tuan800";

	public static String partnerId = "0b2e3f";
	public static String chargeFlag = "0";
	public static String umengKey = "0";

	static String infoUrl;
	static String logUrl;

	public static String payUrl;

	public static String createUrl;

	public static boolean useProxy = true;

	public static String remoteVersionUrl = "";

	public static String dataType = "";

	public static String databaseName = "tuan800";

	public static String alipayAsset = "alipay_plugin.apk";

	/**
	 * Filled from ui elements, keyed by class with the name as value.
	 */
	static Map uiClassMap;

	/**
	 * Filled from event elements, keyed by event name with the tag as value.
	 */
	static Map eventTagMap;

	public static int locationSource = 0;

	public static int addressSource = 0;

	public static void init() {
		AssetManager assets = Application.getInstance().getAssets();
		try {
			loadConfig(assets);
			loadPartnerConfig(assets);
		} catch (IOException e) {
			LogUtil.error(e);
		}
	}

	private static void loadConfig(AssetManager assets) throws IOException {
		InputStream inputStream = null;
		// Fresh maps are made on each call, so a repeated init starts from empty mappings.
		uiClassMap = new HashMap();
		eventTagMap = new HashMap();
		try {
			inputStream = assets.open("config.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, new ConfigHandler());
		} catch (IOException e) {
			LogUtil.error(e);
		} catch (Exception e) {
			LogUtil.error(e);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		// Runs even when parsing failed, so Analytics may get empty maps and null URLs.
		Analytics.init(eventTagMap, uiClassMap, infoUrl, logUrl);
	}

	private static void loadPartnerConfig(AssetManager assets) throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = assets.open("partner.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, new PartnerHandler());
		} catch (IOException e) {
			LogUtil.error(e);
		} catch (Exception e) {
			LogUtil.error(e);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	/**
	 * Receives start-tag callbacks from ConfigHandler for an element that names the implementing
	 * class in external-parser, and for every element inside it.
	 */
	public interface IExternalSaxParser {
		public void onElement(
			String uri,
			String localName,
			String qName,
			Attributes attributes);
	}
}
