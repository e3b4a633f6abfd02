// Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (the library is not served): one byte range
// of a download. The stand-in downloads each file as a single block.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();

    long getStartByte();

    long getEndByte();

    long getDownloadedBytes();
}
