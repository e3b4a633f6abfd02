/*
 * Plays the splash animation: it shows the version name after a Persian prefix, hides the logo
 * card at zero scale and alpha, then runs one AnimatorSet. The set pops the logo in, then fades
 * and slides the text views into place. After the set has started, an AnimatorEndListener built
 * with code 7 and this activity is added to it.
 */
package ir.melsarex.noor;

import D1.AnimatorEndListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Splash screen - App logo + name fade-in animation.
 */
public class SplashScreen extends BaseActivity {

    public static final int SPLASH_DELAY = 0;

    // UI Components
    public CardView logoCard;
    public TextView appNameView;
    public TextView subtitleView;
    public TextView versionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Init UI
        logoCard = findViewById(R.id.cardLogo);
        appNameView = findViewById(R.id.txtAppName);
        subtitleView = findViewById(R.id.textView10);
        versionView = findViewById(R.id.txt_version);

        // Set Version with "نسخه" prefix
        String versionName = getResources().getString(R.string.app_versionName);
        versionView.setText("نسخه " + versionName);

        // 1. Initial State (Start invisible)
        logoCard.setScaleX(0f);
        // Setting these start values before the set starts keeps the logo from showing at full
        // size for a first frame.
        logoCard.setScaleY(0f);
        logoCard.setAlpha(0f);

        // 2. Create Animations
        // Logo Scale Animation (Pop up)
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoCard, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoCard, "scaleY", 0f, 1f);
        ObjectAnimator alphaLogo = ObjectAnimator.ofFloat(logoCard, "alpha", 0f, 1f);

        // Text Animations
        ObjectAnimator alphaName = ObjectAnimator.ofFloat(appNameView, "alpha", 0f, 1f);
        // The name starts 50 pixels below its laid-out position and rises to it while it fades in.
        ObjectAnimator slideName = ObjectAnimator.ofFloat(appNameView, "translationY", 50f, 0f);

        ObjectAnimator alphaSub = ObjectAnimator.ofFloat(subtitleView, "alpha", 0f, 1f);
        ObjectAnimator slideSub = ObjectAnimator.ofFloat(subtitleView, "translationY", 50f, 0f);

        ObjectAnimator alphaVersion = ObjectAnimator.ofFloat(versionView, "alpha", 0f, 1f);

        // 3. Combine Animations
        AnimatorSet animatorSet = new AnimatorSet();
        // Duration and interpolator set on the AnimatorSet apply to every child animator, so each
        // one here lasts 900 ms and overshoots its end value before settling.
        animatorSet.setDuration(900); // 0.9 seconds
        animatorSet.setInterpolator(new OvershootInterpolator(1.2f)); // Bouncy effect

        // Play logo first
        animatorSet.play(scaleX).with(scaleY).with(alphaLogo);

        // Play text after logo (Delay)
        animatorSet.play(alphaName).with(slideName).after(200);
        // With these delays the logo runs from 0 to 900 ms and the name from 200 to 1100 ms. The
        // subtitle and the version both run from 300 to 1200 ms, when the set ends.
        animatorSet.play(alphaSub).with(slideSub).after(300);

        // Play version last
        animatorSet.play(alphaVersion).after(300);

        animatorSet.start();

        // 4. Attach animation listener
        animatorSet.addListener(new AnimatorEndListener(7, this));
    }
}
