// Stand-in for Fetch2's com.tonyodev.fetch2.Error (the library is not served): why a download or an
// enqueue failed.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN(-1),
    NONE(0),
    FILE_NOT_CREATED(1),
    CONNECTION_TIMED_OUT(2),
    UNKNOWN_HOST(3),
    HTTP_NOT_FOUND(4),
    EMPTY_RESPONSE_FROM_SERVER(8),
    REQUEST_ALREADY_EXIST(9),
    REQUEST_NOT_SUCCESSFUL(15),
    UNKNOWN_IO_ERROR(16);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
