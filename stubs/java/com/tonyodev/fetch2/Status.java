// Stand-in for Fetch2's com.tonyodev.fetch2.Status (the library is not served): state of a download.
package com.tonyodev.fetch2;

public enum Status {
    NONE(0),
    QUEUED(1),
    DOWNLOADING(2),
    COMPLETED(4),
    CANCELLED(5),
    FAILED(6),
    ADDED(9);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
