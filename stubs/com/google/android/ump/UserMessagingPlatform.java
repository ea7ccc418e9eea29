// Stand-in for the Google User Messaging Platform, which no registry here serves: no consent form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
	public static ConsentInformation getConsentInformation(Context context) {
		return (activity, params, onSuccess, onFailure) -> onSuccess.onConsentInfoUpdateSuccess();
	}

	/** No form is required, so none is shown and the listener hears no error. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}
}
