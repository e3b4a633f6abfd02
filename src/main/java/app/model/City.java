package app.model;

/**
 * A city or a province from the content database: id, the id of the province it lies in (0 for
 * a province), and its name.
 */
public class City {
    public int id;
    public int stateId;
    public String name;

    public City(int id, int stateId, String name) {
        this.id = id;
        this.stateId = stateId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
