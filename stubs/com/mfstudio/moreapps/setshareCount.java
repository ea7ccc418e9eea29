// Stand-in for the more-apps library, whose maker's server can't be had here: it finds no apps.
package com.mfstudio.moreapps;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class setshareCount {
	/** Shows the count of new apps on the badge; there are none, so the badge hides. */
	public static void getsharecount(Activity activity, TextView badge) {
		badge.setVisibility(View.GONE);
	}
}
