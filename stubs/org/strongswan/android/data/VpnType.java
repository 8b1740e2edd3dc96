// Stand-in for strongSwan's Android library (not served by any registry): the kind of tunnel a
// profile asks for. Only the constant the app uses is declared.
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP
}
