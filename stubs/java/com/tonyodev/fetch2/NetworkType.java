// Stand-in for Fetch2's com.tonyodev.fetch2.NetworkType (the library is not served): the networks a
// request may download on. The stand-in downloads on any network.
package com.tonyodev.fetch2;

public enum NetworkType {
    GLOBAL_OFF(-1),
    ALL(0),
    WIFI_ONLY(1),
    UNMETERED(2);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
