// Library internals (download-library result dispatch merged into ManagementUiTask by R8); stays out of the build.
// Moved verbatim from ManagementUiTask.run(), default case.
            default: {
                DownloadListener listener = (DownloadListener) host;
                java.util.List finalTracks = (java.util.List) extra;
                listener.onResult((DownloadTask) data, finalTracks, page);
                break;
            }
