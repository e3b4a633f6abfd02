/*
 * Plain holder of three public string fields for an id, a name and a phone.
 */
package app.groups;

public final class MemberInfo {
    public String id;
    public String name;
    public String phone;
}
