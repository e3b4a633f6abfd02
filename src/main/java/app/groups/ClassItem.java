package app.groups;

/**
 * One class (group) of a class list, as the classes API sends it: tryto_getClasses, the running and
 * suggested classes, the user's classes and educations. Counts and flags stay the strings the server
 * sends; the storage figures are megabytes.
 */
public final class ClassItem {
    public String id;
    public String name;
    public String image;
    public String userPost;
    public String adminName;
    public String adminImage;
    public String adminAvatarId;
    public String classType;
    public String official;
    public String lessonCount;
    public String seasonCount;
    public String status;
    public String permission;
    public double storageUsedMb;
    public double storageLimitMb;
}
