/*
 * List adapter for the game rows. Each list entry is one dash-separated string holding a ROM name,
 * an English title and two Chinese titles. The constructor chooses the full list or a three-entry
 * list through untill.IsPassTime, then keeps the entries that contain the search text. getView
 * shows the title and the icon named after the ROM, and the row's start button stores the ROM name
 * in myapplication.gameNmae before it opens MAME4droid.
 */
package com.brivotia.rbgs.mame.knights18;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seleuco.mame4droid.MAME4droid;

import java.util.ArrayList;
import java.util.Arrays;

public class MainAdapter extends BaseAdapter{
	/**
	 * Entry format is rom-title-titleZh-titleTw. For example, "knights-Knights of the Round-..."
	 * gives the ROM name "knights".
	 */
	public ArrayList<String> romsName;
	InterstitialAd interstitial;
	private Activity mContext;

	public MainAdapter(Activity context, String strwhere) {
		mContext = context;
		romsName = new ArrayList<String>(Arrays.asList("aliens-alien-消灭异形-消灭异形",
				"3wonders-three wonders-three wonders-three wonders",
				"astyanax-The Astyanax-The Astyanax -The Astyanax",
				"aliensyn5-Alienarium 5-消灭异形5-消灭异形5",
				"kotm-King of the Monsters (set 1)-怪兽之王-怪獸之王",
				"tmnt-Teenage Mutant Ninja Turtles (World 4 Players  version X)-忍者神龟-忍者神龜",
				"xmen-X Men (4 Players ver EBA)-X战警-X戰警",
				"outrun-Out Run (sitdown/upright  Rev B)-环游世界-環遊世界",
				"captcomm-Captain Commando (World 911202)-名将-名將",
				"dino-Cadillacs and Dinosaurs (World 930201)-恐龙快打-恐龍快打",
				"kof97-The King of Fighters 97 (NGM 2320)-拳皇97-拳皇97",
				"ffight-Final Fight (World  set 1)-快打旋风-快打旋風",
				"hook-Hook (World)-虎克船长-虎克船長",
				"knights-Knights of the Round-圆桌骑士-圆桌骑士",
				"punisher-The Punisher-惩罚者-惩罚者",
				"raiden-Raiden (set 1)-雷电-雷電",
				"mslug2-Metal Slug   Super Vehicle 001-合金弹头2-合金彈頭2",
				"sf-Street Fighter (US  set 1)-街头霸王-街頭霸王",
				"wof-Warriors of Fate (World 921031)-三国志-三國誌"));
		// When IsPassTime is false, the 19 entries are replaced by three: aliens, 3wonders and
		// punisher.
		if (!untill.IsPassTime()) {
			romsName = new ArrayList<String>(Arrays.asList("aliens-alien-消灭异形-消灭异形",
					"3wonders-three wonders-three wonders-three wonders",
					"punisher-The Punisher-惩罚者-惩罚者"));
		}
		// The match is a case-insensitive substring search over the whole entry string, so any
		// field can match. "KOF" matches only kof97, and "消灭" matches aliens and aliensyn5 in the
		// full list.
		if (!strwhere.equals("")) {

			ArrayList<String> matches = new ArrayList<String>();
			for (int i = 0; i < romsName.size(); i++) {
				if (romsName.get(i).toUpperCase().indexOf(strwhere.toUpperCase()) >= 0) {
					matches.add(romsName.get(i));
				}
			}
			// If nothing matches, the list is empty and getCount returns 0.
			romsName = matches;

		}

	}

	@Override
	public int getCount() {
		return romsName.size();
	}

	@Override
	public Object getItem(int position) {
		// The adapter exposes no item objects or stable ids. Callers get null and 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// split cuts at every dash, so a ROM name or English title must not contain one. For
		// "3wonders-three wonders-...", romName is "3wonders" and gameTitle is "three wonders".
		final String romName = romsName.get(position).split("-")[0];
		final String gameTitle = romsName.get(position).split("-")[1];
		ViewHolder viewHolder = null;
		// A recycled row is reused only if it was built for the same ROM. Its click listener
		// captures romName and its icon is set only when the row is created, so a different ROM
		// needs a fresh row.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
			// The gameName tag holds the ROM name that the row was built for, set when the row is
			// created below.
			if (!viewHolder.gameName.getTag().equals(romName)) {
				convertView = null;
			}
		}

		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item, null);

			viewHolder = new ViewHolder(
					convertView.findViewById(R.id.gameName), convertView.findViewById(R.id.btn_play),
					convertView.findViewById(R.id.img_icon));

			convertView.setTag(viewHolder);

			viewHolder.mStartBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The chosen ROM name is placed in the shared static field before the emulator
					// activity starts.
					myapplication.gameNmae = romName;
					startGame();
				}
			});

			viewHolder.gameName.setTag(romName);

			// The icon asset is named after the ROM, for example "knights.jpg".
			Drawable drawable = untill.getImageFromAssetsFile(romName + ".jpg");
			viewHolder.mImgIcon.setBackgroundDrawable(drawable);
		}
		// The title and button text are set for both new and reused rows.
		viewHolder.gameName.setText(gameTitle);
		viewHolder.mStartBtn.setText(R.string.btStartOpen);
		return convertView;
	}

	private void startGame() {
		Intent mainIntent = new Intent(mContext, MAME4droid.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(mainIntent);
	}

	private void initAD() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(mContext,
				keycode.getCpKey(), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The interstitial reference stays null until
						// an ad is loaded.
						interstitial = interstitialAd;

						interstitial
								.setFullScreenContentCallback(new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										// Called when fullscreen content is dismissed.
										// Make sure to set your reference to null so you don't
										// show it a second time.
										interstitial = null;
										startGame();

									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										// Called when fullscreen content failed to show.
									}

									@Override
									public void onAdShowedFullScreenContent() {
										// Called when fullscreen content is shown.
									}
								});
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						interstitial = null;
					}
				});
	}

	/**
	 * Holds the three row views. It is stored as the row's tag so a reused row skips the
	 * findViewById lookups.
	 */
	private static class ViewHolder {
		public ImageView mImgIcon;
		public TextView gameName;
		public Button mStartBtn;

		public ViewHolder(TextView gameName, Button mStartBtn, ImageView img) {
			this.gameName = gameName;
			this.mStartBtn = mStartBtn;
			this.mImgIcon = img;
		}
	}
}
