// Stand-in for Fetch2's com.tonyodev.fetch2.Fetch (the library is not served): a download queue that
// writes each request's url to its file over HTTP and tells its listeners on the main thread.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

public interface Fetch {
    String getNamespace();

    boolean isClosed();

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    Fetch cancel(int id);

    Fetch cancelGroup(int id);

    void close();

    final class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration fetchConfiguration) {
            return new FetchImpl(fetchConfiguration);
        }
    }
}
