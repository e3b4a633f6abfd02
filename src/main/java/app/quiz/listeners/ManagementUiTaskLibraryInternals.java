// Library internals (download-library result dispatch merged into ManagementUiTask by R8); stays out of the build.
// The default case of ManagementUiTask.run(), as R8 merged it there.
            default: {
                DownloadListener listener = (DownloadListener) host;
                java.util.List finalTracks = (java.util.List) extra;
                listener.onResult((DownloadTask) data, finalTracks, page);
                break;
            }
