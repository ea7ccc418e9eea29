// Stand-in for the Google User Messaging Platform, which no registry here serves: no consent form is ever required.
package com.google.android.ump;

public class FormError {
}
