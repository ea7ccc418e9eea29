/*
 * Static getters that return fixed ad unit id strings for the banner and several interstitial
 * placements. They hold no state.
 */
package com.brivotia.rbgs.mame.knights18;

public class keycode {

	/**
	 * ads code
	 */
	public static String getBannerKey() {
		return "ca-app-pub-0000000000000000/0000000001";
	}

	public static String getCpKey() {
		return "ca-app-pub-0000000000000000/0000000003";
	}

	public static String getCpGameExitKey() {
		return "ca-app-pub-0000000000000000/0000000002";
	}

	public static String getMamestartCp() {
		return "ca-app-pub-0000000000000000/0000000004";
	}
}
