package app.quran.reader;

public final class PickImageAction implements x6.a_2 {
    public final int variant;
    public final AudioPlayer item;
    public final e.j_2 localLauncher;
    public final x6.c_2 onBgSelected;

    public PickImageAction(AudioPlayer audioPlayer, e.j_2 launcher, x6.c_2 onBgSelected, int variant) {
        this.variant = variant;
        this.item = audioPlayer;
        this.localLauncher = launcher;
        this.onBgSelected = onBgSelected;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // instanceof is false for null, so a null item is handed to onBgSelected.
                if (this.item instanceof PickedImage) {
                    this.localLauncher.R("image/*");
                } else {
                    this.onBgSelected.i(this.item);
                }
                return k6.m_2.a;
            default:
                AudioPlayer audioPlayer = this.item;
                boolean isPicked = audioPlayer instanceof PickedImage;
                e.j_2 launcher = this.localLauncher;
                if (isPicked) {
                    launcher.R("image/*");
                } else {
                    this.onBgSelected.i(audioPlayer);
                }
                return k6.m_2.a;
        }
    }
}
