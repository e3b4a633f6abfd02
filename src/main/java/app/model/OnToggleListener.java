/*
 * Single-method callback that receives the new checked state.
 */
package app.model;

public interface OnToggleListener {
    void onToggle(boolean checked);
}
