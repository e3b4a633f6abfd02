/*
 * Holds a user's profile for Gson mapping: each annotated private field is read from and written
 * to the JSON key in its SerializedName, so that string, not the field name, decides the key. Most
 * fields have only getters and a few have setters. rankA, rankB and extras carry no annotation, so
 * Gson maps them under their own field names. city and state share the City type.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Person {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("age")
    private int age;

    @SerializedName("mahfoozat")
    private int mahfoozat;

    @SerializedName("citycode")
    private int cityCode;

    @SerializedName("city")
    private City city;

    @SerializedName("state")
    private City state;

    @SerializedName("jensiat")
    private int jensiat;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("type")
    private int type;

    @SerializedName("mbscore")
    private int mbScore;

    @SerializedName("avatarid")
    private int avatarId;

    @SerializedName("avatarFileName")
    private String avatarFileName;

    /**
     * The JSON key is spelled isComplted, unlike the field; only the annotation string decides
     * what is read.
     */
    @SerializedName("isComplted")
    private int isCompleted;

    @SerializedName("chPhone")
    private String chPhone;

    public int rankA;

    public int rankB;

    public final UserStats extras;

    /**
     * extras starts as a new UserStats rather than null; Gson uses this no-argument constructor
     * when a class has one.
     */
    public Person() {
        extras = new UserStats();
    }

    public final int getAge() {
        return age;
    }

    public final String getAvatarFileName() {
        return avatarFileName;
    }

    public final int getAvatarId() {
        return avatarId;
    }

    public final String getChPhone() {
        return chPhone;
    }

    public final City getCity() {
        return city;
    }

    public final int getCityCode() {
        return cityCode;
    }

    public final String getId() {
        return id;
    }

    /** The quiz club's callers name the id so. */
    public final String getUserId() {
        // Returns the same value as getId.
        return id;
    }

    public final int getIsCompleted() {
        return isCompleted;
    }

    public final int getJensiat() {
        return jensiat;
    }

    public final int getMahfoozat() {
        return mahfoozat;
    }

    public final int getMbScore() {
        return mbScore;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final City getState() {
        return state;
    }

    public final int getType() {
        return type;
    }

    public final void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public final void setCity(City city) {
        this.city = city;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setState(City state) {
        this.state = state;
    }

    /**
     * Parameter order differs from field order: rankB comes before rankA, and mbScore follows
     * type. city, state, birthday and avatarFileName are not parameters and keep their defaults,
     * and extras is stored as passed in.
     */
    public Person(String id, String name, String phone, int age,
                  int mahfoozat, int cityCode,
                  int jensiat, int type, int mbScore,
                  int avatarId, int isCompleted,
                  String chPhone, UserStats extras, int rankB, int rankA) {

        this.id = id;
        this.name = name;
        this.phone = phone;
        this.age = age;
        this.mahfoozat = mahfoozat;
        this.cityCode = cityCode;
        this.jensiat = jensiat;
        this.type = type;
        this.avatarId = avatarId;
        this.mbScore = mbScore;
        this.isCompleted = isCompleted;
        this.chPhone = chPhone;
        this.extras = extras;
        this.rankA = rankA;
        this.rankB = rankB;
    }

}
