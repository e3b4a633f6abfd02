/*
 * Mutable profile record holding a user's id, phone strings, birthday, tokens, int-coded
 * attributes, a UserLevel and two City references, with a getter and setter for every field and no
 * checks on any value. Among the reference fields, the no-argument constructor makes only
 * userLevel non-null. The full constructor fills every field except birthday, state and city,
 * which stay null until their setters run. Objects passed in are stored by reference, so a
 * UserLevel or City changed elsewhere also changes what this user returns.
 */
package ir.melsarex.noor.classes;

public class User {

    private String id;
    private String name;
    private String phone;
    private String chPhone;
    private String birthday;
    private String userTokens;
    private int age;
    private int mahfoozat;
    private int citycode;
    private int jensiat;
    private int type;
    private int avatarid;
    private int mbscore;
    private int isComplted;
    private UserLevel userLevel;
    /**
     * state and city share the City type; nothing in this class links either of them to citycode.
     */
    private City state;
    private City city;
    private int khadem;
    private int hamiHefz;

    public int getHamiHefz() {
        return hamiHefz;
    }

    public void setHamiHefz(int hamiHefz) {
        this.hamiHefz = hamiHefz;
    }

    public int getKhadem() {
        return khadem;
    }

    public void setKhadem(int khadem) {
        this.khadem = khadem;
    }

    /**
     * Gives a fresh UserLevel with all counters at zero, so getUserLevel() can be chained straight
     * after construction.
     */
    public User(){

        userLevel = new UserLevel();

    }

    /**
     * Argument order differs from field order (mbscore comes before avatarid, hamiHefz before
     * khadem), so positional calls must follow this signature rather than the field list.
     */
    public User(String id, String name, String phone, int age, int mahfoozat, int citycode, int jensiat, int type,
                int mbscore, int avatarid, int isComplted, String chPhone, UserLevel userLevel, int hamiHefz, int khadem,
                String userTokens) {

        // This fresh UserLevel is overwritten by the userLevel argument below, so passing null
        // leaves the field null, unlike the no-argument constructor.
        this.userLevel = new UserLevel();
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.age = age;
        this.mahfoozat = mahfoozat;
        this.citycode = citycode;
        this.jensiat = jensiat;
        this.type = type;
        this.avatarid = avatarid;
        this.mbscore = mbscore;
        this.isComplted = isComplted;
        this.chPhone = chPhone;
        this.userLevel = userLevel;
        this.khadem = khadem;
        this.hamiHefz = hamiHefz;
        this.userTokens = userTokens;

    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMahfoozat() {
        return mahfoozat;
    }

    public void setMahfoozat(int mahfoozat) {
        this.mahfoozat = mahfoozat;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMbscore() {
        return mbscore;
    }

    public void setMbscore(int mbscore) {
        this.mbscore = mbscore;
    }

    public int getAvatarid() {
        return avatarid;
    }

    public void setAvatarid(int avatarid) {
        this.avatarid = avatarid;
    }

    public int getJensiat() {
        return jensiat;
    }

    public void setJensiat(int jensiat) {
        this.jensiat = jensiat;
    }

    public City getState() {
        return state;
    }

    public void setState(City state) {
        this.state = state;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsComplted() {
        return isComplted;
    }

    public void setIsComplted(int isComplted) {
        this.isComplted = isComplted;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getCitycode() {
        return citycode;
    }

    public void setCitycode(int citycode) {
        this.citycode = citycode;
    }

    public String getChPhone() {
        return chPhone;
    }

    public void setChPhone(String chPhone) {
        this.chPhone = chPhone;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }

    /**
     * Accepts null, after which getUserLevel() returns null.
     */
    public void setUserLevel(UserLevel userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserTokens() {
        return userTokens;
    }

    public void setUserTokens(String userTokens) {
        this.userTokens = userTokens;
    }
}
