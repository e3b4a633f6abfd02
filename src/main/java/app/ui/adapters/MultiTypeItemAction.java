package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.callbacks.BooleanResultCallback;
import app.ui.toast.FancyToast;

/**
 * A tapped banner of the class main page (MultiTypeAdapter2 mode 0), opened once the connection
 * check passes: link kind 0 opens a screen of this app by its class name, kind 1 opens the link
 * with a VIEW intent, as the home page's banners do. Offline it shows the connection toast.
 */
public final class MultiTypeItemAction implements BooleanResultCallback {
    public final MultiTypeAdapter2 adapter;
    public final String link;
    public final int linkKind;

    public MultiTypeItemAction(MultiTypeAdapter2 adapter, String link, int linkKind) {
        this.adapter = adapter;
        this.link = link;
        this.linkKind = linkKind;
    }

    @Override
    public void onResult(Boolean available) {
        Context context = adapter.context;
        if (!available) {
            FancyToast.makeStyledToast(context, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();
            return;
        }
        if (link == null || link.isEmpty()) {
            return;
        }
        if (linkKind == 0) {
            try {
                context.startActivity(new Intent().setClass(context, Class.forName("ir.melsarex.noor." + link)));
            } catch (ClassNotFoundException ignored) {
                // a name that resolves to no screen is ignored, as on the home page
            }
        } else if (linkKind == 1) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
