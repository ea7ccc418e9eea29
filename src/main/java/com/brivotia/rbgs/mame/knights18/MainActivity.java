/*
 * Home screen that lists the bundled games and filters them as the user types. onCreate starts
 * Mobile Ads, hooks the search box to initData, and calls initData("") for the first full list.
 * Each initData call builds a fresh MainAdapter, re-runs setAppWall and replaces exitDialog.
 * untill.IsPassTime decides whether the games wall is shown, whether the consent form runs and
 * whether Back opens the exit dialog. onResume refreshes the red_icon badge through setshareCount.
 */
package com.brivotia.rbgs.mame.knights18;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mfstudio.moreapps.GvmainApps;
import com.mfstudio.moreapps.getNewTask;
import com.mfstudio.moreapps.setshareCount;

public class MainActivity extends Activity {
	private ListView mListView;
	private EditText searchEdit;
	private MainAdapter mAdapter;
	private RelativeLayout game_wall;
	private TextView red_icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before any findViewById call below, including those made
		// inside initData.
		this.setContentView(R.layout.main_activity);

		// 初始化google Ad
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		searchEdit = findViewById(R.id.searchEdit);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The whole current text is the filter, so deleting every character passes "" and
				// brings back the unfiltered list.
				initData(s.toString());
			}

		});

		// Assigned before the first initData call, which reaches untill through MainAdapter and
		// setAppWall.
		untill.act = this;
		initData("");

		// From here to the end of onCreate, the name untill means this local instance and not the
		// class, so untill.IsPassTime and untill.act are reached through the instance.
		untill untill = new untill();
		if (untill.IsPassTime()) {
			untill.act = this;
			untill.initConsent();
		}
		// The banner is requested whether or not IsPassTime returned true.
		untill.showBanner(this);

	}

	/**
	 * Runs on every keystroke. Each call also re-runs setAppWall, which starts a new getNewTask
	 * download, and builds a new exitDialog.
	 */
	private void initData(String strwhere) {
		mListView = this.findViewById(R.id.game_list);

		if (mListView != null) {
			// The adapter filters its own copy of the game list, so passing a new strwhere is
			// enough to change what the list shows.
			mAdapter = new MainAdapter(this, strwhere);
			mListView.setAdapter(mAdapter);
		} else
			Log.i("11111", "mListView=null");
		setAppWall();
		initExitDialog();
	}

	protected void onResume() {
		super.onResume();
		// red_icon is assigned in setAppWall, which onCreate reaches through initData before
		// onResume runs.
		setshareCount.getsharecount(MainActivity.this, red_icon);
	}

	private void setAppWall() {
		game_wall = this.findViewById(R.id.games_wall);
		// The wall starts hidden and the IsPassTime check at the end of this method sets its final
		// visibility.
		game_wall.setVisibility(View.GONE);

		red_icon = this.findViewById(R.id.git_circle_icon);
		getNewTask dapp = new getNewTask();
		dapp.DownloadVersionCount(this);
		// On a successful download the badge count is redrawn. A failed download leaves red_icon
		// as it was.
		dapp.setOnDownLoadFinishLitener(new getNewTask.OnDownLoadFinishLitener() {
			@Override
			public void onFinish(boolean isok) {
				if (isok) {
					setshareCount.getsharecount(MainActivity.this, red_icon);
				}
			}
		});

		game_wall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Tapping the games wall opens the GvmainApps screen.
				Intent mainIntent = new Intent(MainActivity.this,
						GvmainApps.class);
				MainActivity.this.startActivity(mainIntent);

			}
		});

		if (!untill.IsPassTime()) {
			game_wall.setVisibility(View.GONE);
		} else {
			game_wall.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaced on each initData call. onKeyDown shows whichever dialog was built last.
	 */
	AlertDialog exitDialog;
	private void initExitDialog(){

		// The dialog layout is inflated with no parent, and the same view becomes the dialog's
		// content.
		View adView = getLayoutInflater().inflate(R.layout.exit_ad, null);

		exitDialog = createExitDialog(this,adView);

		// "Later" closes the dialog and finishes this activity, which leaves the home screen.
		adView.findViewById(R.id.bnt_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				finish();
			}
		});

		adView.findViewById(R.id.bnt_Rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				String str = "market://details?id="
						+ getPackageName();
				Uri uri = Uri.parse(str);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Builds an AlertDialog whose whole content is dialogview with zero spacing on every side and
	 * sets the fullscreen flag on its window. It does not show the dialog.
	 */
	public static AlertDialog createExitDialog(Activity act, View dialogview) {
		final AlertDialog dialog = new AlertDialog.Builder(act)
				.create();

		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setView(dialogview, 0, 0, 0, 0);

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is intercepted only on the key-down event and only when IsPassTime is true.
		// Otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && untill.IsPassTime()) {
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
