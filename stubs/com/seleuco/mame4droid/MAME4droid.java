// Stand-in for the emulator, a whole program that is not rebuilt here: it only names the ROM it was asked to run.
package com.seleuco.mame4droid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brivotia.rbgs.mame.knights18.myapplication;

public class MAME4droid extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView rom = new TextView(this);
		rom.setText(myapplication.gameNmae);
		setContentView(rom);
	}
}
