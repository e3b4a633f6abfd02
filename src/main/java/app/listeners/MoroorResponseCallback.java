/*
 * Volley success listener for requests made from EndMoroorDetails; both modes run the same code.
 * The response is cast to JSONObject and its "success" boolean is read. Only a missing or
 * non-boolean value has a visible effect: a short toast on details.
 */
package app.listeners;

import android.widget.Toast;

import ir.melsarex.noor.ui.hifz.EndMoroorDetails;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Reads the "success" flag of a server response; shows a toast when the response cannot be parsed.
 */
public final class MoroorResponseCallback implements Response.Listener {
    public final int mode;
    public final EndMoroorDetails details;

    public MoroorResponseCallback(EndMoroorDetails details, int mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onResponse(Object response) {
        EndMoroorDetails details = this.details;
        int mode = this.mode;
        // The cast expects a JSON object response; any other type throws ClassCastException
        // outside the try.
        JSONObject object = (JSONObject) response;
        switch (mode) {
            case 0: {
                List list = EndMoroorDetails.verses;
                try {
                    // org.json getBoolean throws JSONException when the key is absent or the value
                    // is neither a boolean nor a "true"/"false" string.
                    object.getBoolean("success");
                } catch (Exception e) {
                    Toast.makeText(details, "خطا در پردازش پاسخ سرور", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                List list = EndMoroorDetails.verses;
                try {
                    object.getBoolean("success");
                } catch (Exception e) {
                    Toast.makeText(details, "خطا در پردازش پاسخ سرور", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
