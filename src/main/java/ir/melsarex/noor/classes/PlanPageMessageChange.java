/*
 * Callback that hands its implementer a name string on an item click.
 */
package ir.melsarex.noor.classes;

public interface PlanPageMessageChange {
    void onItemClick(String mName);
}
