package app.quran.reader;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 reports a download failure. Every other mode reports an audio-mixing failure. Both touch
 * the loading flag before showing the toast.
 */
public final class ErrorToastAction implements Function0 {
    public final int mode;
    public final ShareViewModel viewModel;
    public final Context context;

    public ErrorToastAction(int i, Context context, ShareViewModel shareViewModel) {
        this.mode = i;
        this.viewModel = shareViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ShareViewModel shareViewModel = this.viewModel;
                Boolean boolValueOf = Boolean.FALSE;
                shareViewModel.isLoadingFlow.setValue(boolValueOf);
                Context context = this.context;
                // The length argument 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "خطا در دانلود فایل\u200cها، اتصال را بررسی کنید.", Toast.LENGTH_SHORT).show();
                break;
            default:
                ShareViewModel shareViewModel2 = this.viewModel;
                Boolean boolValueOf2 = Boolean.FALSE;
                shareViewModel2.isLoadingFlow.setValue(boolValueOf2);
                Context context2 = this.context;
                Toast.makeText(context2, "خطا در ترکیب صوت! به لاگ مراجعه کنید", Toast.LENGTH_SHORT).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
