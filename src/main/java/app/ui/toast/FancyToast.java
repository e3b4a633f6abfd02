package app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.melsarex.noor.R;

/**
 * Class which handles the making, setting duration of toast. Defines successful/Default/info/warning/Confusing/error types thru flags
 */

@SuppressWarnings("ALL")
public abstract class FancyToast extends Toast{

    /**
     * The class is abstract, so makeStyledToast is the only way to build a toast here.
     */
    protected FancyToast() {
        super(null);
    }

    /**
     * Main method to make custom toasts thru android.Toast
     *
     * @param context  - App Context
     * @param message  - A meaningful/informative message
     * @param duration - Duration for which toast is displayed
     * @param nType    - Type as in error, success warning etc
     * @return Toast - A toast object styled for the given type
     */
    public static Toast makeStyledToast(Context context, CharSequence message, int duration, int nType) {
        // The returned toast is not shown here; the caller must call show().
        Toast toast;
        toast = new Toast(context);
        // duration goes straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        View v = LayoutInflater.from(context).inflate(R.layout.fancytoast_layout, null, false);
        TextView toastTextView = v.findViewById(R.id.toast_text);
        LinearLayout toastContainer = v.findViewById(R.id.toast_type);
        ImageView toastIcon = v.findViewById(R.id.toast_icon);
        ImageView toastiview = v.findViewById(R.id.imageView4);
        toastTextView.setText(message);
        // imageView4 is always hidden, whatever the type.
        toastiview.setVisibility(View.GONE);
        // nType picks the style: 1 success, 2 warning, 3 error, 4 info, 5 default without icon, 6
        // confusing; any other value keeps the layout's own background and icon.
        switch (nType) {
            case 4:
                toastContainer.setBackgroundResource(R.drawable.info_shape);
                toastIcon.setImageResource(R.drawable.ic_info_outline_black_24dp);
                break;
            case 3:
                toastContainer.setBackgroundResource(R.drawable.error_shape);
                toastIcon.setImageResource(R.drawable.ic_clear_black_24dp);
                break;
            case 1:
                toastContainer.setBackgroundResource(R.drawable.success_shape);
                toastIcon.setImageResource(R.drawable.ic_check_black_24dp);
                break;
            case 2:
                toastContainer.setBackgroundResource(R.drawable.warning_shape);
                toastIcon.setImageResource(R.drawable.ic_pan_tool_black_24dp);
                break;
            case 5:
                toastContainer.setBackgroundResource(R.drawable.default_shape);
                toastIcon.setVisibility(View.GONE);
                break;

            case 6:
                toastContainer.setBackgroundResource(R.drawable.confusing_shape);
                toastIcon.setImageResource(R.drawable.ic_refresh_black_24dp);
                break;
        }

        toast.setView(v);

        return toast;
    }

}
