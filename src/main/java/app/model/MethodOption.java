package app.model;

/**
 * One choice of a planning method list: its id, the label shown, and the amount it stands for
 * (years, lines or minutes, as the list says).
 */
public final class MethodOption {
    public int id;
    public String name;
    public double value;

    public MethodOption(int id, String name, double value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
