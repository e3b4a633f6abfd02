// Stand-in for Fetch2's com.tonyodev.fetch2.Download (the library is not served): what listeners are
// told about a download.
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    String getNamespace();

    String getUrl();

    String getFile();

    int getGroup();

    Priority getPriority();

    Status getStatus();

    Error getError();

    long getDownloaded();

    long getTotal();

    /** Percent done, or -1 while the size is unknown. */
    int getProgress();

    Request getRequest();
}
