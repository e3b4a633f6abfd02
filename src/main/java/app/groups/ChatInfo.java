/*
 * Plain holder of five public string fields, with no behavior.
 */
package app.groups;

public final class ChatInfo {
    public String id;
    public String name;
    public String type;
    public String lastMessage;
    public String image;

}
