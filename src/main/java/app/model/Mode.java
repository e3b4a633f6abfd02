/*
 * Three modes, with ordinals following declaration order: MOROOR, LISTENING, RECORDING.
 */
package app.model;

public enum Mode {
    MOROOR,
    LISTENING,
    RECORDING;

    private Mode() {
    }
}
