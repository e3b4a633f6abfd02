package app.imagecache;

import I6.s_2;
import I6.t_2;
import T2.i_2;

public final class CacheExceptionHandler extends o6.a_2 implements t_2 {
    public final i_2 cache;

    public CacheExceptionHandler(i_2 imageCache) {
        super(s_2.k);
        this.cache = imageCache;
    }

    // Exceptions are swallowed; only the owner reference is touched.
    @Override
    public final void i(Throwable exception, o6.h context) {
        // This throws NullPointerException only when cache is null; nothing is logged or rethrown.
        this.cache.getClass();
    }
}
