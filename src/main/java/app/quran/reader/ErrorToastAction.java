/*
 * Ends a loading state after a failure. Both modes set the view model's isLoadingFlow to false and
 * then show a short toast; mode 0 shows a download-failure message and any other mode an
 * audio-merge failure message.
 */
package app.quran.reader;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                // The flag is cleared before the toast is built, so the loading state ends even if
                // making the toast throws.
                this.viewModel.isLoadingFlow.setValue(Boolean.FALSE);
                Toast.makeText(this.context, "خطا در دانلود فایل\u200cها، اتصال را بررسی کنید.", Toast.LENGTH_SHORT).show();
                break;
            default:
                this.viewModel.isLoadingFlow.setValue(Boolean.FALSE);
                Toast.makeText(this.context, "خطا در ترکیب صوت! به لاگ مراجعه کنید", Toast.LENGTH_SHORT).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
