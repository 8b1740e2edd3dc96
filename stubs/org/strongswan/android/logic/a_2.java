// Stand-in for strongSwan's Android library (not served by any registry): an obfuscated helper that
// the app calls as a_2.n() just before it creates a notification channel, ignoring any result. The
// stand-in does nothing.
package org.strongswan.android.logic;

public final class a_2 {

    private a_2() {
    }

    public static void n() {
    }
}
