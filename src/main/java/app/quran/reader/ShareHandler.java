package app.quran.reader;

import V.C2_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * One callback type whose behaviour depends on kind. Kinds 0 and 1 copy a String to the clipboard,
 * kind 2 opens a plain-text share chooser, and any other kind shares a File as video/mp4.
 */
public final class ShareHandler implements x6.c_2 {
    public final int kind;
    public final Context context;

    public ShareHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object i(Object obj) {
        k6.m_2 unit = k6.m_2.a;
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0: {
                // For kinds 0 to 2 obj must be a String, otherwise a File; any other type throws
                // ClassCastException.
                String text = (String) obj;
                y6.j_2.e(text, "text");
                QuranScreens.copyToClipboard(context, text);
                return unit;
            }
            case 1: {
                String text = (String) obj;
                y6.j_2.e(text, "text");
                QuranScreens.copyToClipboard(context, text);
                return unit;
            }
            case 2: {
                String text = (String) obj;
                y6.j_2.e(text, "text");
                C2_2 textStyles = QuranScreens.textStyles;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                Intent createChooser = Intent.createChooser(intent, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642...");
                context.startActivity(createChooser);
                return unit;
            }
            default: {
                File file = (File) obj;
                y6.j_2.e(context, "context");
                y6.j_2.e(file, "file");
                // The authority is the package name plus ".provider", so it has to match the
                // FileProvider authority this app declares.
                Uri uri = FileProvider.d(context, file, context.getPackageName() + ".provider");
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("video/mp4");
                intent2.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION; without it the chosen app cannot open
                // the content Uri.
                intent2.addFlags(1);
                Intent createChooser2 = Intent.createChooser(intent2, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0648\u06cc\u062f\u06cc\u0648 \u0622\u06cc\u0647");
                context.startActivity(createChooser2);
                return unit;
            }
        }
    }
}
