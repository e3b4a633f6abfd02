/*
 * Plain holder for an id, a title, an image URL and a member count.
 */
package app.groups;

public final class GroupInfo {
    public String id;
    public String title;
    public String imageUrl;
    public int memberCount;
}
