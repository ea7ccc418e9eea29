/*
 * Robolectric tests that build the launcher screen kkActivity and the home screen MainActivity
 * afresh for each call and check what users see. The launcher screen either unpacks data into the
 * external files folder and then opens home, or shows a new-version dialog, depending on the
 * package name stored in the "isNewVersion" preferences. The home screen has a game list, a search
 * box, play buttons, a more-games wall, an exit dialog and a banner. Waiting for the next started
 * activity goes through AppStart.nextStarted, which runs the main looper.
 */
package com.brivotia.rbgs.mame.knights18;

import static com.brivotia.rbgs.mame.knights18.AppStart.nextStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mfstudio.moreapps.GvmainApps;
import com.seleuco.mame4droid.MAME4droid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String PKG = "com.brivotia.rbgs.mame.knights18";
	static final String KOF = "The King of Fighters 97 (NGM 2320)";

	/**
	 * The stored answer is committed synchronously before the activity is built, so kkActivity
	 * reads it during setup. Per the tests below, "" and PKG lead to unpacking, and any other
	 * package leads to the dialog.
	 */
	static kkActivity start(String storedPackage) {
		RuntimeEnvironment.getApplication().getSharedPreferences("isNewVersion", 0).edit()
				.putString("urpackagename", storedPackage).commit();
		return Robolectric.buildActivity(kkActivity.class).setup().get();
	}

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Looked up on every call, so it reflects the current filter after a search.
	 */
	static ListView list(Activity home) {
		return home.findViewById(R.id.game_list);
	}

	static String title(View row) {
		return ((TextView) row.findViewById(R.id.gameName)).getText().toString();
	}

	/**
	 * Each row is built with no view to recycle, so every title comes from a fresh row.
	 */
	static List<String> titles(Activity home) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list(home).getCount(); i++) {
			titles.add(title(list(home).getAdapter().getView(i, null, list(home))));
		}
		return titles;
	}

	/**
	 * Resolves under untill.getDefaultROMsDIR, which reads untill.act, so an activity must have
	 * been built first.
	 */
	static Path data(String name) {
		return new File(untill.getDefaultROMsDIR(), name).toPath();
	}

	/**
	 * Waits for the start of MainActivity, then checks that the launcher finished, shows 100%, and
	 * wrote a file under saves and one under roms.
	 */
	static void assertUnpacks(kkActivity activity) throws Exception {
		Intent next = nextStarted(activity);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals("Loading Data 100%...", ((TextView) activity.findViewById(R.id.txtLoading)).getText().toString());
		assertTrue(Files.exists(data("saves/dont-delete-00005.bin")));
		assertEquals("placeholder\n", Files.readString(data("roms/placeholder-01.txt")));
	}

	@Test
	public void startUnpacksTheDataThenOpensHome() throws Exception {
		// Unpacking that fails part way, here as a file stands where a folder goes, still opens home.
		Path roms = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "roms").toPath();
		// An empty file named roms stands where the folder goes, so unpacking fails part way;
		// deleting it lets the next start unpack fully.
		Files.writeString(roms, "");
		assertEquals(MainActivity.class.getName(), nextStarted(start("")).getComponent().getClassName());
		Files.delete(roms);
		assertUnpacks(start(""));

		// A second start skips a file of the same size and rewrites one whose size changed.
		Files.writeString(data("cfg/placeholder-01.txt"), "PLACEHOLDER\n");
		Files.writeString(data("cfg/placeholder-02.txt"), "x");
		nextStarted(start(""));
		// "PLACEHOLDER\n" is 12 bytes, the same size as the unpacked "placeholder\n", so it is
		// skipped and keeps its capitals. The 1-byte "x" differs in size, so placeholder-02 is
		// rewritten.
		assertEquals("PLACEHOLDER\n", Files.readString(data("cfg/placeholder-01.txt")));
		assertEquals("placeholder\n", Files.readString(data("cfg/placeholder-02.txt")));
	}

	@Test
	public void newVersionShowsItsDialogInsteadOfUnpacking() throws Exception {
		// Another stored package shows the dialog. No activity starts within the wait, and no
		// saves folder appears.
		kkActivity activity = start("com.example.other");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(nextStarted(activity));
		assertFalse(Files.exists(data("saves")));

		assertUnpacks(start(PKG));
	}

	@Test
	public void permissionAnswerUnpacksOrOpensSettings() throws Exception {
		String[] permissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
		kkActivity activity = start("com.example.other");
		// unitllPermission reads its activity from act, so act must point at this activity before
		// the answer arrives.
		unitllPermission.act = activity;
		activity.onRequestPermissionsResult(10000, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertUnpacks(activity);

		activity = start("com.example.other");
		unitllPermission.act = activity;
		activity.onRequestPermissionsResult(10000, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		// With one of the two permissions denied, the settings page for this package opens instead
		// of unpacking.
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + PKG, settings.getDataString());
	}

	@Test
	public void homeListsEveryGameWithIconAndPlay() {
		MainActivity home = home();
		List<String> titles = titles(home);
		// Nineteen games are listed, and the row at index 10 is the one played below.
		assertEquals(19, titles.size());
		assertEquals(KOF, titles.get(10));
		View row = list(home).getAdapter().getView(0, null, list(home));
		assertEquals("Play", ((TextView) row.findViewById(R.id.btn_play)).getText().toString());
		assertNotNull(row.findViewById(R.id.img_icon).getBackground());

		// A recycled row is kept for its own ROM and rebuilt for another.
		assertSame(row, list(home).getAdapter().getView(0, row, list(home)));
		// Passing row back for position 0 returns it unchanged, while position 1 gets a newly
		// built row.
		View other = list(home).getAdapter().getView(1, row, list(home));
		assertNotSame(row, other);
		assertEquals("three wonders", title(other));
		// A missing asset throws IOException inside getImageFromAssetsFile, which returns null.
		assertNull(untill.getImageFromAssetsFile("none.jpg"));
	}

	@Test
	public void searchFiltersTheList() {
		MainActivity home = home();
		EditText search = home.findViewById(R.id.searchEdit);
		search.setText("KOF");
		assertEquals(List.of(KOF), titles(home));
		search.setText("nothing like this");
		assertEquals(List.of(), titles(home));
		search.setText("");
		// Clearing the search text restores all 19 rows.
		assertEquals(19, titles(home).size());
	}

	@Test
	public void playStartsTheEmulatorWithTheRom() {
		MainActivity home = home();
		list(home).getAdapter().getView(10, null, list(home)).findViewById(R.id.btn_play).performClick();
		assertEquals("kof97", myapplication.gameNmae);
		assertEquals(MAME4droid.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreGamesOpensTheWall() {
		MainActivity home = home();
		View wall = home.findViewById(R.id.games_wall);
		assertEquals(View.VISIBLE, wall.getVisibility());
		wall.performClick();
		assertEquals(GvmainApps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	static Dialog back(MainActivity home) {
		// The key goes straight to onKeyDown. The result is the latest dialog, which is null when
		// none was shown.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksLaterOrRate() {
		MainActivity home = home();
		Dialog dialog = back(home);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.bnt_later).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(home.isFinishing());

		home = home();
		back(home).findViewById(R.id.bnt_Rate).performClick();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens the store page for this package, and home finishes as it does after Later.
		assertEquals("market://details?id=" + PKG, rate.getDataString());
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeShowsTheBanner() {
		ViewGroup content = home().findViewById(android.R.id.content);
		// showBanner adds the banner through addContentView after the layout, so it is the last
		// child of the content view.
		AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
		assertEquals(keycode.getBannerKey(), banner.getAdUnitId());
	}

	@Test
	public void beforeThePassTimeHomeShowsThreeGamesNoWallNoExitDialog() {
		// An install time of now keeps IsPassTime's more-than-a-day check false. Home then lists
		// three games, hides the wall and shows no exit dialog.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(PKG).firstInstallTime = System.currentTimeMillis();
		MainActivity home = home();
		assertEquals(List.of("alien", "three wonders", "The Punisher"), titles(home));
		assertEquals(View.GONE, home.findViewById(R.id.games_wall).getVisibility());
		assertNull(back(home));
	}
}
