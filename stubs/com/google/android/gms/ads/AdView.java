// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it fills no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that loads nothing and so shows nothing. */
public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
	}
}
