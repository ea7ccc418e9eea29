package com.brivotia.rbgs.mame.knights18;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class unitllPermission {
	public static Activity act;

	public static boolean checkPermissionAllGranted(String[] permissions) {
		for (String permission : permissions) {
			if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Opens this app's page in the system settings, where a denied permission can be granted.
	 */
	public static void openAppDetails() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", act.getPackageName(), null));
		act.startActivity(intent);
	}
}
