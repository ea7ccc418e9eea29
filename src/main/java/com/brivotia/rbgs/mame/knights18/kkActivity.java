/*
 * Loading screen that unpacks the bundled data archive and then opens MainActivity. onCreate asks
 * getSwitch for the package's switch file, then reads a stored package name. If that name belongs
 * to another package, it shows the new-version dialog and stops. Otherwise initrun starts initPath
 * on a worker thread and starts a one-second Timer. The worker counts archive entries in
 * intFileCount, and each timer tick posts to the main-thread handler, which shows the percentage
 * and opens MainActivity once the count reaches 319.
 */
package com.brivotia.rbgs.mame.knights18;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.mfstudio.moreapps.getSwitch;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class kkActivity extends Activity{
	/**
	 * Written by the unpack thread and read by the handler on the main thread.
	 */
	private volatile int intFileCount=0;
	private TextView mtxtLoading;
	private static final int MY_PERMISSION_REQUEST_CODE = 10000;
	/**
	 * Once true, timer ticks stop posting progress messages.
	 */
	boolean isShow=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kkactivity);
		mtxtLoading = findViewById(R.id.txtLoading);
		untill.act = this;

		//open switch
		getSwitch openSwitch = new getSwitch();
		// Dots become dashes. For example, "com.brivotia.rbgs.mame.knights18" gives
		// "com-brivotia-rbgs-mame-knights18.txt".
		String dashedPackage=this.getPackageName().replace(".","-");
		openSwitch.setOpenSwitch(this,dashedPackage+".txt");


		// A stored value of two characters or fewer counts as none and unpacking goes ahead. A
		// value equal to this package also goes ahead. Any other value shows the dialog and
		// returns without unpacking.
		SharedPreferences sp = getApplicationContext().getSharedPreferences("isNewVersion", MODE_PRIVATE);
		String storedPackage = sp.getString("urpackagename", "");
		Log.i("1111111111", storedPackage+" "+dashedPackage+".txt");
		if (storedPackage.length()>2) {
			boolean isOtherPackage=true;
			if (storedPackage.equals(this.getPackageName())) {
				isOtherPackage=false;
			}
			if (isOtherPackage) {
				openSwitch.showNewVersionDlg(this,storedPackage);
				return;
			}else {
				intFileCount = 0;
				initrun();
			}
		}else {
			intFileCount = 0;
			initrun();
		}
	}

	private void doPermission(){
		unitllPermission.act = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
			if (unitllPermission.checkPermissionAllGranted(permissions)) {
				initrun();
			}
			else {
				ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
			}
		} else {
			String[] permissions={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
			if(unitllPermission.checkPermissionAllGranted(permissions)){
				initrun();
			}
			else{
				ActivityCompat.requestPermissions(this,permissions,MY_PERMISSION_REQUEST_CODE);
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array leaves allGranted true, so initrun runs. Any single denial
		// opens the app settings instead.
		if (requestCode == MY_PERMISSION_REQUEST_CODE) {
			boolean allGranted=true;
			for(int grantResult:grantResults){
				if (grantResult!=PackageManager.PERMISSION_GRANTED){
					allGranted=false;
					break;
				}
			}
			if (allGranted){
				initrun();
			}
			else{
				unitllPermission.openAppDetails();
			}
		}
	}

	TimerTask task;
	Timer timer;
	private void initrun(){

		new Thread(new Runnable() {

			@Override
			public void run() {

				initPath();
			}
		}).start();

		// The task runs first at once and then every 1000 ms on the Timer's own thread, so view
		// updates go through the handler.
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				if(!isShow){
					handler.sendEmptyMessage(1);
				}
			}
		};
		timer.schedule(task, 0,1000);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.what == 1) {
					// Integer arithmetic: 160 entries gives 160*100/319 = 50, shown as "Loading
					// Data 50%...". More than 319 entries would show over 100.
					mtxtLoading.setText("Loading Data "
							+ Long.toString(intFileCount*100/319) + "%...");
					// Advances only after 319 entries have been counted, or once unpacking has
					// failed. A shorter archive keeps this screen waiting.
					if (intFileCount >=319 ) {
						startGame();
						// isShow is set only after startGame, so later ticks post no further
						// messages.
						isShow=true;
					}
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer stays null when onCreate took the new-version path and initrun never ran.
		if(timer!=null){
			timer.cancel();
		}
	}

	private void startGame() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mainIntent);
		finish();
	}

	private void initPath() {
		ZipInputStream zin = null;
		BufferedOutputStream dest = null;
		try {
			String fullPath = untill.getDefaultROMsDIR();

			// Makes sure the saves folder and an empty marker file exist before the archive is
			// unpacked.
			File file = new File(fullPath+ File.separator+"saves");
			if (!file.exists())
				file.mkdirs();

			file = new File(fullPath+ File.separator+"saves"+ File.separator+"dont-delete-00005.bin");
			if (!file.exists())
				file.createNewFile();

			// The archive is read from the raw resource as a stream, one entry at a time.
			InputStream is =getResources().openRawResource(R.raw.files);
			zin = new ZipInputStream(new BufferedInputStream(is));

			int BUFFER = 1024 * 48;
			byte data[] = new byte[BUFFER];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {

				// Every entry is counted, including folders and skipped files, so progress also
				// advances when nothing is rewritten.
				intFileCount+=1;

				if (!entry.isDirectory()) {

					String fullFileName = fullPath + File.separator + entry.getName();
					File entryfile = new File(fullFileName);
					if (entryfile.exists()) {
						// A file already on disk with the same size is skipped. getSize returns -1
						// when the archive does not record a size, and in that case the file is
						// written again.
						if (entryfile.length() == entry.getSize()) {
							continue;
						}
						FileOutputStream stream= new FileOutputStream(fullFileName);
						dest = new BufferedOutputStream(stream, BUFFER);
						int count;
						// ZipInputStream.read returns -1 at the end of the current entry, so this
						// loop copies only that entry.
						while ((count = zin.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
						dest.flush();
						dest.close();
					} else {
						FileOutputStream stream = new FileOutputStream(fullFileName);
						dest = new BufferedOutputStream(stream, BUFFER);
						int count;
						while ((count = zin.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
						dest.flush();
						dest.close();
					}

				} else {
					// Folder entries are created with mkdirs, including any missing parents.
					file = new File(fullPath + File.separator + entry.getName());
					if (!file.exists())
						file.mkdirs();
				}
			}
			zin.close();
			Log.i("11111111", "intFileCount:"+intFileCount);
		} catch (Exception e) {
			Log.i("111111111", "intPath11111"+e.getMessage());
			// Any failure sets the count to the threshold, so the next timer tick opens
			// MainActivity.
			intFileCount=319;
			e.printStackTrace();
		} finally {
			closeAll(zin, dest);
		}
	}
	private void romsfileupd(){
		ZipInputStream zin = null;
		BufferedOutputStream dest = null;
		try {
			String romsDir=untill.getDefaultROMsDIR()+File.separator+"roms";
			File file = new File(romsDir);
			if (!file.exists())
				file.mkdirs();

			Context packageContext = createPackageContext(getPackageName(), 0);
			AssetManager asset = packageContext.getAssets();
			InputStream is=asset.open("packone/romsfile.zip");
			zin = new ZipInputStream(new BufferedInputStream(is));

			int BUFFER = 1024 * 48;
			byte data[] = new byte[BUFFER];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {

				if (!entry.isDirectory()) {

					String fullFileName = romsDir + File.separator + entry.getName();
					File entryfile = new File(fullFileName);
					intFileCount+=1;
					if (entryfile.exists()) {
						if (entryfile.length() == entry.getSize()) {
							continue;
						}
						FileOutputStream stream= new FileOutputStream(fullFileName);
						dest = new BufferedOutputStream(stream, BUFFER);
						int count;
						while ((count = zin.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
						dest.flush();
						dest.close();
					} else {
						FileOutputStream stream = new FileOutputStream(fullFileName);
						dest = new BufferedOutputStream(stream, BUFFER);
						int count;
						while ((count = zin.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
						dest.flush();
						dest.close();
					}
				} else {
					file = new File(romsDir + File.separator + entry.getName());
					if (!file.exists())
						file.mkdirs();
				}
			}
			zin.close();
			Log.i("1111111111", "romsone:"+intFileCount);
		} catch (Exception e) {
			Log.i("1111111111", "intinstallTimezip-Exception:"+e.getMessage());
			intFileCount+=82;
			e.printStackTrace();
		} finally {
			closeAll(zin, dest);
		}
	}

	/** Closes the archive, then the file being written, on every path. */
	private static void closeAll(ZipInputStream zin, BufferedOutputStream dest) {
		try {
			if(zin!=null){
				zin.close();
			}
		} catch (Exception e) {
		}
		try {
			if(dest!=null){
				dest.close();
			}
		} catch (Exception e) {
		}
	}
}
