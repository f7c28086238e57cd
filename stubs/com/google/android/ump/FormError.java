// Stand-in for Google's consent SDK, User Messaging Platform (see the README): only what this app calls.
package com.google.android.ump;

public class FormError {
}
