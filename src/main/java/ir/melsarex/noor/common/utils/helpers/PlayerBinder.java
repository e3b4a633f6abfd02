/*
 * Binder that holds a reference to a MediaPlayerService, so a local client holding it can call the
 * service directly.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.os.Binder;

public final class PlayerBinder extends Binder {
    public final MediaPlayerService service;

    public PlayerBinder(MediaPlayerService mediaPlayerService) {
        this.service = mediaPlayerService;
    }
}
