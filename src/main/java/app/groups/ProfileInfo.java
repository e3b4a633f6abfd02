/*
 * Plain holder of an admin flag string plus a width and a height.
 */
package app.groups;

public final class ProfileInfo {
    public String adminFlag;
    public int width, height;
}
