/*
 * Contract with a single refresh() callback and no other members.
 */
package app.quran.listeners;

public interface Refreshable {
    void refresh();
}
