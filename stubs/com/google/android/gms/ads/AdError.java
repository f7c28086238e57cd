// Stand-in for the Google Mobile Ads SDK (see the README).
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's AdError carries a code and a message.
 */
public class AdError {
}
