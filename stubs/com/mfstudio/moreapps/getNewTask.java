// Stand-in for the more-apps library, whose maker's server can't be had here: it finds no apps.
package com.mfstudio.moreapps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class getNewTask {
	private OnDownLoadFinishLitener listener;

	public interface OnDownLoadFinishLitener {
		void onFinish(boolean isok);
	}

	/** With no server the download fails; the listener hears it on the main thread. */
	public void DownloadVersionCount(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onFinish(false);
			}
		});
	}

	public void setOnDownLoadFinishLitener(OnDownLoadFinishLitener listener) {
		this.listener = listener;
	}
}
