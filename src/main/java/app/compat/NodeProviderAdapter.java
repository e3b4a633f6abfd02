/*
 * Bridges the platform accessibility node provider to a KindWrapper delegate. Node creation and
 * focus lookup ask the delegate for a NodeInfoWrapper and return the AccessibilityNodeInfo inside
 * it, and actions pass straight through. The delegate is fixed at construction and shared with any
 * subclass.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.core.KindWrapper;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final KindWrapper mDelegate;

    public NodeProviderAdapter(KindWrapper delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoWrapper node = this.mDelegate.getHelper(virtualViewId);
        // A null wrapper means the delegate has no node for this id, so null goes back to the
        // framework.
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int virtualViewId) {
        // Text search always returns null; the getClass call only dereferences the delegate, so a
        // null delegate throws here.
        this.mDelegate.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        NodeInfoWrapper node = this.mDelegate.getFallback(focusType);
        // No wrapper for this focus type means nothing has focus, reported as null.
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        return this.mDelegate.onCommand(virtualViewId, action, bundle);
    }
}
