/*
 * A single Function1 class whose kind picks the action. Kinds 0 and 1 copy the given text to the
 * clipboard, kind 2 opens a chooser to share the text as plain text, and any other kind shares a
 * file as an MP4 video. AyahScreenContent creates kinds 0, 1 and 2 for the share menu.
 */
package app.quran.reader;

import androidx.compose.material3.Typography;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareHandler implements Function1 {
    public final int kind;
    public final Context context;

    public ShareHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "text");
                QuranScreens.copyToClipboard(context, text);
                return unit;
            }
            case 1: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "text");
                QuranScreens.copyToClipboard(context, text);
                return unit;
            }
            case 2: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "text");
                Typography textStyles = QuranScreens.textStyles;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                // The send intent is wrapped in a chooser, so the user picks the target app each
                // time.
                Intent createChooser = Intent.createChooser(intent, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642...");
                context.startActivity(createChooser);
                return unit;
            }
            default: {
                File file = (File) obj;
                // Only this file branch null-checks the context.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(file, "file");
                // The file is exposed through a FileProvider whose authority is the package name
                // plus ".provider". That authority must match a provider the app declares, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("video/mp4");
                intent2.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content Uri.
                intent2.addFlags(1);
                Intent createChooser2 = Intent.createChooser(intent2, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0648\u06cc\u062f\u06cc\u0648 \u0622\u06cc\u0647");
                context.startActivity(createChooser2);
                return unit;
            }
        }
    }
}
