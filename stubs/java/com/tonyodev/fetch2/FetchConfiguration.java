// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration (the library is not served): the settings
// a Fetch instance is built from.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

public class FetchConfiguration {
    private final Context appContext;
    private final String namespace;
    private final Downloader httpDownloader;
    private final int concurrentLimit;

    private FetchConfiguration(Context appContext, String namespace, Downloader httpDownloader, int concurrentLimit) {
        this.appContext = appContext;
        this.namespace = namespace;
        this.httpDownloader = httpDownloader;
        this.concurrentLimit = concurrentLimit;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getNamespace() {
        return namespace;
    }

    public Downloader getHttpDownloader() {
        return httpDownloader;
    }

    public int getConcurrentLimit() {
        return concurrentLimit;
    }

    public static class Builder {
        private final Context appContext;
        private String namespace = "LibGlobalFetchLib";
        private Downloader httpDownloader;
        private int concurrentLimit = 1;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setNamespace(String namespace) {
            if (namespace != null && !namespace.isEmpty()) {
                this.namespace = namespace;
            }
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            if (limit < 0) {
                // This stub throws IllegalArgumentException; the library throws its own
                // FetchException for a negative limit.
                throw new IllegalArgumentException("Concurrent limit cannot be less than 0");
            }
            this.concurrentLimit = limit;
            return this;
        }

        public FetchConfiguration build() {
            // With no downloader set, this stub builds an OkHttpDownloader, whereas the library
            // defaults to its downloader built on HttpURLConnection.
            return new FetchConfiguration(appContext, namespace,
                    httpDownloader != null ? httpDownloader : new OkHttpDownloader(null), concurrentLimit);
        }
    }
}
