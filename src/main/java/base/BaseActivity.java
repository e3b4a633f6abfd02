package base;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ir.melsarex.noor.R;

/**
 * The app's common activity base. It lays the skin chosen in the settings
 * ("SelectedGradientIndex" in "ir.melsarex.noor.otherdata.STORAGE") behind the root view
 * relativeLayout6 of every layout that has one; ActivitySettings recreates itself to show a new
 * choice.
 */
public class BaseActivity extends AppCompatActivity {
    /** Nine skins; column 0 is used by day, column 1 when the night mode is MODE_NIGHT_YES. */
    public static final int[][] GRADIENT_BACKGROUNDS = {
            {R.drawable.background, R.drawable.background},
            {R.drawable.backgroundp1, R.drawable.backgroundp1},
            {R.drawable.background3, R.drawable.background},
            {R.drawable.background4, R.drawable.background},
            {R.drawable.background5, R.drawable.background},
            {R.drawable.background6, R.drawable.background},
            {R.drawable.background7, R.drawable.background},
            {R.drawable.background8, R.drawable.background},
            {R.drawable.background9, R.drawable.background},
    };

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View root = findViewById(R.id.relativeLayout6);
        if (root != null) {
            SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", MODE_PRIVATE);
            int selectedIndex = prefs.getInt("SelectedGradientIndex", 0);
            if (selectedIndex < 0 || selectedIndex >= GRADIENT_BACKGROUNDS.length) {
                selectedIndex = 0;
            }
            int themeIndex = (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) ? 1 : 0;
            root.setBackgroundResource(GRADIENT_BACKGROUNDS[selectedIndex][themeIndex]);
        }
    }
}
