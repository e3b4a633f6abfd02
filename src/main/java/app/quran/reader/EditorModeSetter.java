package app.quran.reader;

/**
 * Variant 0 takes a Float and sets EDITOR or BACKGROUND depending on loop. Any other variant takes
 * an AudioPlayer, sets loop to true and always sets EDITOR.
 */
public final class EditorModeSetter implements x6.c_2 {
    public final int variant;
    public final Y.Z_2 animate;
    public final Y.Z_2 ease;
    public final Y.Z_2 loop;

    public EditorModeSetter(Y.Z_2 ease, Y.Z_2 loop, Y.Z_2 animate, int variant) {
        this.variant = variant;
        this.ease = ease;
        this.loop = loop;
        this.animate = animate;
    }

    @Override
    public final Object i(Object value) {
        switch (this.variant) {
            case 0:
                Float f = (Float) value;
                // A null value throws here, before any state is written.
                f.getClass();
                this.ease.setValue(f);
                if (((Boolean) this.loop.getValue()).booleanValue()) {
                    this.animate.setValue(EditorMode.EDITOR);
                } else {
                    this.animate.setValue(EditorMode.BACKGROUND);
                }
                break;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) value;
                y6.j_2.e(audioPlayer, "bg");
                this.ease.setValue(audioPlayer);
                this.loop.setValue(Boolean.TRUE);
                this.animate.setValue(EditorMode.EDITOR);
                break;
        }
        return k6.m_2.a;
    }
}
