/*
 * Adds extra-data support to the node provider adapter: each platform request to add extra data to
 * a node wraps that node and forwards the virtual view id, data key and bundle to the same
 * delegate's onCallback.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.core.KindWrapper;

public final class ExtraDataNodeProvider extends NodeProviderAdapter {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        NodeInfoWrapper wrapper = new NodeInfoWrapper(accessibilityNodeInfo);
        this.mDelegate.onCallback(virtualViewId, wrapper, str, bundle);
    }

    public ExtraDataNodeProvider(KindWrapper delegate) {
        super(delegate);
    }
}
