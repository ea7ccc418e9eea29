// Stand-in for the more-apps library, whose maker's server can't be had here: it finds no apps.
package com.mfstudio.moreapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class getSwitch {
	/** Would fetch fileName's answer into "isNewVersion"/"urpackagename"; with no server the stored answer stays. */
	public void setOpenSwitch(Activity activity, String fileName) {
	}

	public void showNewVersionDlg(Activity activity, String packageName) {
		new AlertDialog.Builder(activity)
				.setMessage("A new version of this app is available: " + packageName)
				.setPositiveButton("Update", (dialog, which) -> activity.startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))))
				.show();
	}
}
