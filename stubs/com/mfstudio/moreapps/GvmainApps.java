// Stand-in for the more-apps library, whose maker's server can't be had here: it finds no apps.
package com.mfstudio.moreapps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The more-games screen: a title and, with no server, no games. */
public class GvmainApps extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("More Games");
		setContentView(title);
	}
}
