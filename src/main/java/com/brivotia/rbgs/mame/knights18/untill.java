package com.brivotia.rbgs.mame.knights18;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared helpers of the screens. Every member reads its context from act, which kkActivity and
 * MainActivity set first.
 */
public class untill {
	public static Activity act;

	/**
	 * True once a day has passed since the app was first installed.
	 */
	public static boolean IsPassTime() {
		try {
			long firstInstall = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).firstInstallTime;
			return System.currentTimeMillis() - firstInstall > 24 * 60 * 60 * 1000L;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Asks the consent service about act and shows its form when one is required.
	 */
	public void initConsent() {
		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(act);
		consentInformation.requestConsentInfoUpdate(act, new ConsentRequestParameters.Builder().build(),
				() -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(act, formError -> {
				}),
				requestError -> {
				});
	}

	/**
	 * Adds a banner at the bottom of the activity's content and loads an ad into it.
	 */
	public void showBanner(Activity activity) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(keycode.getBannerKey());
		activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * The image of the app's asset fileName, or null when there is none.
	 */
	public static Drawable getImageFromAssetsFile(String fileName) {
		try (InputStream is = act.getAssets().open(fileName)) {
			return Drawable.createFromStream(is, fileName);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The emulator's base folder: the app's own external files folder.
	 */
	public static String getDefaultROMsDIR() {
		return act.getExternalFilesDir(null).getAbsolutePath();
	}
}
