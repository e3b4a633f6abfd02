/*
 * Launches one of three share screens for a single ayah id. The kind fixed at construction picks
 * the activity: 0 opens StandaloneShareActivity, 1 opens AudioShareActivity, and any other value
 * opens VideoShareActivity. Each intent carries the id as an int extra under the key AYE_ID, and
 * the stored context both builds the intent and starts the activity.
 */
package app.quran.reader;

import android.content.Context;
import android.content.Intent;

import ir.melsarex.noor.ui.share.AudioShareActivity;
import ir.melsarex.noor.ui.share.StandaloneShareActivity;
import ir.melsarex.noor.ui.share.VideoShareActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareActivityAction implements Function0 {

    public final int kind;
    public final int ayahId;
    public final Context context;

    /**
     * The argument order differs from the field order: ayah id comes first, then kind, then
     * context. Callers that swap the two ints would open the wrong screen or send the wrong id.
     */
    public ShareActivityAction(int ayahId, int kind, Context context) {
        this.kind = kind;
        this.context = context;
        this.ayahId = ayahId;
    }

    @Override
    public final Object invoke() {
        // The three branches differ only in the target activity class. The extra key and the
        // startActivity call are identical in each.
        switch (kind) {
            case 0:
                Context ctx = context;
                Intent intent = new Intent(ctx, StandaloneShareActivity.class);
                intent.putExtra("AYE_ID", ayahId);
                ctx.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                Context ctx2 = context;
                Intent intent2 = new Intent(ctx2, AudioShareActivity.class);
                intent2.putExtra("AYE_ID", ayahId);
                ctx2.startActivity(intent2);
                return Unit.INSTANCE;
            default:
                Context ctx3 = context;
                Intent intent3 = new Intent(ctx3, VideoShareActivity.class);
                intent3.putExtra("AYE_ID", ayahId);
                ctx3.startActivity(intent3);
                return Unit.INSTANCE;
        }
    }
}
