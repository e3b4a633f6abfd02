/*
 * Creates one of two cache objects, chosen by kind, using the Context held in contextHolder.k.
 * Kind 0 sizes a cache from the device memory class and returns a new b3.c_2 on every call. Any
 * other kind creates the disk cache at most once under a lock on g3.j_2.a, keeps it in the static
 * g3.j_2.b and returns that same instance on later calls.
 */
package app.imagecache;

import I6.E_2;
import O2.l_2;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.session.q_2;
import f7.n_2;
import f7.y_2;
import y6.j_2;

import java.io.File;

public final class ImageCacheFactory implements x6.a_2 {
    public final q_2 contextHolder;
    public final int kind;

    public ImageCacheFactory(q_2 holder, int kind) {
        this.kind = kind;
        this.contextHolder = holder;
    }

    // Kind 0 builds the memory cache, any other kind returns the shared disk cache.
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                Context applicationContext = (Context) this.contextHolder.k;
                Bitmap.Config config = g3.e_2.a;
                // Starts at 0.2 and drops to 0.15 on low-RAM devices; if the ActivityManager
                // lookup throws, the exception is dropped and 0.2 stays.
                double defaultPoolSizeMultiplier = 0.2d;
                try {
                    Object systemService = u1.f_2.g(applicationContext, ActivityManager.class);
                    j_2.b(systemService);
                    if (((ActivityManager) systemService).isLowRamDevice()) {
                        defaultPoolSizeMultiplier = 0.15d;
                    }
                } catch (Exception unused) {
                }
                D3.a_2 sharedCache = new D3.a_2(4);
                int maxSize = 0;
                if (defaultPoolSizeMultiplier > 0.0d) {
                    Bitmap.Config config2 = g3.e_2.a;
                    // 256 is kept when the lookup below throws; the large-heap application flag
                    // selects getLargeMemoryClass over getMemoryClass.
                    int largeMemoryClass = 256;
                    try {
                        Object systemService = u1.f_2.g(applicationContext, ActivityManager.class);
                        j_2.b(systemService);
                        ActivityManager activityManager = (ActivityManager) systemService;
                        // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                        if ((applicationContext.getApplicationInfo().flags & 1048576) != 0) {
                            largeMemoryClass = activityManager.getLargeMemoryClass();
                        } else {
                            largeMemoryClass = activityManager.getMemoryClass();
                        }
                    } catch (Exception unused) {
                    }
                    // Megabytes to bytes: with 0.2 and 256 this is 0.2 × 256 × 1048576 =
                    // 53687091.2, cast to 53687091; with 0.15 and 128 it is 20132659. A product
                    // above Integer.MAX_VALUE clamps to it in the double-to-int cast.
                    maxSize = (int) (defaultPoolSizeMultiplier * ((double) largeMemoryClass) * 1024.0d * 1024.0d);
                }
                // Both choices get the same sharedCache; O5.e_2(24, ...) is used only when maxSize
                // came out 0 or less, for example from a reported memory class of 0.
                b3.g_2 strongCache = maxSize > 0 ? new l_2(maxSize, sharedCache) : new O5.e_2(24, sharedCache);
                return new b3.c_2(strongCache, sharedCache);
            default:
                q_2 holder = this.contextHolder;
                g3.j_2 singleton = g3.j_2.a;
                Context context = (Context) holder.k;
                W2.i_2 diskCache;
                synchronized (singleton) {
                    diskCache = g3.j_2.b;
                    if (diskCache == null) {
                        W2.a_2 builder = new W2.a_2();
                        builder.b = n_2.a_3;
                        builder.c = 0.02d;
                        builder.d = 10485760L;
                        builder.e = 262144000L;
                        P6.e_2 dispatcher = E_2.a;
                        builder.f = P6.d_2.m;
                        Bitmap.Config config3 = g3.e_2.a;
                        File cacheDir = context.getCacheDir();
                        // The throw happens inside the lock before g3.j_2.b is assigned, so the
                        // static stays null and the next call tries again.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        File cacheDirectory = v6.a_2.x(cacheDir);
                        String separator = y_2.l;
                        builder.a = d4.g_2.v(cacheDirectory);
                        diskCache = builder.a();
                        g3.j_2.b = diskCache;
                    }
                }
                return diskCache;
        }
    }
}
