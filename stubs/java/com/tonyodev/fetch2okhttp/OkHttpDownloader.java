// Stand-in for Fetch2's com.tonyodev.fetch2okhttp.OkHttpDownloader (the library is not served):
// downloads through the given OkHttp client.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient okHttpClient) {
        this.client = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    @Override
    public Downloader.Response execute(String url) throws IOException {
        okhttp3.Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        long length = response.body() != null ? response.body().contentLength() : -1L;
        return new Downloader.Response(response.code(), response.isSuccessful(), length,
                response.body() != null ? response.body().byteStream() : null, response);
    }

    @Override
    public void close() {
    }
}
