// Stand-in for Google's consent SDK, User Messaging Platform (see the README).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
