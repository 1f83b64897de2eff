/*
 * UpdateService.parsePartner fills Partner from one JSON entry, with empty strings for fields the
 * entry lacks.
 */
package com.fenlezo.android.framework.update;

/**
 * The newest stable version the check-config answer offers, as one entry per partner.
 */
public class RemoteStableVersion {

	public static class Partner {
		public String id;
		public String description;
		// where the package of this partner is downloaded
		public String url;
	}
}
