/*
 * Holds one audio segment as an id, a frommill-to-tomill span and a position, with plain getters
 * and setters and no check that frommill does not exceed tomill.
 */
package ir.melsarex.noor.classes;

public class AyeAudioSegment {
    private int id, frommill, tomill, position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFrommill() {
        return frommill;
    }

    public void setFrommill(int frommill) {
        this.frommill = frommill;
    }

    public int getTomill() {
        return tomill;
    }

    public void setTomill(int tomill) {
        this.tomill = tomill;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AyeAudioSegment(int id, int frommill, int tomill, int position) {
        this.id = id;
        this.frommill = frommill;
        this.tomill = tomill;
        this.position = position;
    }

    /**
     * Leaves every field at zero until the setters run.
     */
    public AyeAudioSegment(){}
}
