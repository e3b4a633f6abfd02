package app.quran.reader;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickImageAction implements Function0 {
    public final int variant;
    public final AudioPlayer item;
    public final ActivityResultLauncher localLauncher;
    public final Function1 onBgSelected;

    public PickImageAction(AudioPlayer audioPlayer, ActivityResultLauncher launcher, Function1 onBgSelected, int variant) {
        this.variant = variant;
        this.item = audioPlayer;
        this.localLauncher = launcher;
        this.onBgSelected = onBgSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A null item is not an instance of EmptyImage, so it goes to onBgSelected.
                if (this.item instanceof EmptyImage) {
                    // Only the launch request is made here; the picked result arrives through the
                    // callback the launcher was registered with, not through this method.
                    this.localLauncher.launch("image/*");
                } else {
                    this.onBgSelected.invoke(this.item);
                }
                return Unit.INSTANCE;
            default:
                AudioPlayer audioPlayer = this.item;
                boolean isPicked = audioPlayer instanceof EmptyImage;
                ActivityResultLauncher launcher = this.localLauncher;
                if (isPicked) {
                    launcher.launch("image/*");
                } else {
                    this.onBgSelected.invoke(audioPlayer);
                }
                return Unit.INSTANCE;
        }
    }
}
