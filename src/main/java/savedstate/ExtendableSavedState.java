/*
 * Carries a map of String keys to Bundles on top of the superclass saved state, and writes that
 * map to and restores it from a Parcel.
 */
package savedstate;

import customview.BaseSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ValueCallback;

import collection.PageFragment;

public final class ExtendableSavedState extends BaseSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;

    /**
     * Keys must be Strings and values must be Bundles, because writeToParcel casts each entry and
     * would throw ClassCastException otherwise.
     */
    public final PageFragment states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new PageFragment(0);
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the super state first, then the count, the keys and the Bundles. The Parcel
        // constructor reads them back in exactly this order.
        super.writeToParcel(dest, flags);
        final PageFragment states = this.states;
        final int size = states.size;
        dest.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = (String) states.keyAt(i);
            values[i] = (Bundle) states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    static {
        CREATOR = new ValueCallback(3);
    }

    public ExtendableSavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // The arrays are sized from the stored count because Parcel's array readers require the
        // destination length to match what was written. A count of 0 restores an empty map.
        final int size = source.readInt();
        final String[] keys = new String[size];
        source.readStringArray(keys);
        final Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);
        this.states = new PageFragment(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], values[i]);
        }
    }
}
