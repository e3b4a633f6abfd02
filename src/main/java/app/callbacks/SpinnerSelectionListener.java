/*
 * Routes spinner selections to one of several screens, with kind fixing which branch runs. Each
 * branch casts owner to its screen type and extra to its data or helper. The default branch sets
 * the explanation player's speed. Kind 0 switches the reciter, kind 1 stores the audio play speed,
 * kinds 2 and 3 save a chosen option's id to preferences, and kind 4 rebuilds a verse-number
 * spinner. Most branches write a value to the screen object or its view model and also persist it.
 */
package app.callbacks;

import app.model.ChapterRef;
import app.model.Category;
import app.model.MethodOption;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.adapters.MultiTypeSpinnerAdapter;
import app.reader.PlaybackViewModel;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityReadyDesign;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * The kind value fixes the runtime types expected for owner and extra. A mismatch throws
     * ClassCastException at the first cast.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public SpinnerSelectionListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            default:
                // Any kind other than 0 to 4 lands here, and so expects an explanation screen and
                // an ArrayAdapter of labels.
                ActivityAyeExplain screen = (ActivityAyeExplain) owner;
                PrefsManager indexHelper = screen.preferenceHelper;
                SharedPreferences indexPreferences = ((Context) indexHelper.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                // The helper's preferences field is reassigned to the freshly fetched store before
                // each write, and this is repeated before the second write.
                indexHelper.preferences = indexPreferences;
                indexPreferences.edit().putInt("tafsirplayspeedspi", position).apply();
                String label = (String) ((ArrayAdapter) extra).getItem(position);
                // The last two characters of the label are dropped before parsing, so a label such
                // as "1.5 x" becomes "1.5" and then 1.5f. A label with no numeric prefix throws
                // NumberFormatException.
                screen.playSpeed = Float.parseFloat(label.substring(0, label.length() - 2));
                PrefsManager speedHelper = screen.preferenceHelper;
                SharedPreferences speedPreferences = ((Context) speedHelper.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                speedHelper.preferences = speedPreferences;
                SharedPreferences.Editor editor = speedPreferences.edit();
                editor.putFloat("tafsirplayspeed", screen.playSpeed);
                editor.apply();
                // setPlaybackParams needs API 23. Below that, or while idle or paused, only the
                // saved speed changes and the player is left alone.
                if (screen.mediaPlayer != null && screen.mediaPlayer.isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    screen.mediaPlayer.pause();
                    // The current playback params are copied and only their speed is changed, so
                    // their other settings carry over.
                    screen.mediaPlayer.setPlaybackParams(screen.mediaPlayer.getPlaybackParams().setSpeed(screen.playSpeed));
                    screen.mediaPlayer.start();
                }
                break;
            case 0:
                AudioSettingsFragment audioScreen = (AudioSettingsFragment) owner;
                // The reciter list must be indexed in step with the spinner positions.
                ChapterRef selectedQari = (ChapterRef) audioScreen.qariList.get(position);
                ((HefzDatabaseHelper) extra).updateQari(selectedQari.id);
                audioScreen.audioViewModel.setQari(selectedQari, audioScreen.context);
                // The drawable is looked up by using the reciter's label as the resource name.
                // getIdentifier returns 0 when no drawable has that name, and that 0 is stored as
                // is.
                int imageResource = audioScreen.context.getResources().getIdentifier(selectedQari.label, "drawable", audioScreen.context.getPackageName());
                audioScreen.audioViewModel.qariImageRes.setValue(imageResource);
                // Receivers registered for this action string are told that the reciter changed.
                Intent intent = new Intent("ir.melsarex.noor.audioplayer.changeqari");
                audioScreen.context.sendBroadcast(intent);
                ActivityQuranPage.singleAudioMode = false;
                break;
            case 1:
                AudioSettingsFragment settingsScreen = (AudioSettingsFragment) owner;
                settingsScreen.audioViewModel.playSpeedIndex.setValue(position);
                PlaybackViewModel.savePref(settingsScreen.context, "playspeedspindex", position);
                // Only the " x" suffix is removed, so "1.25 x" parses to 1.25f. The spinner index
                // and the parsed speed are saved under separate keys.
                float playSpeed = Float.parseFloat(((String[]) extra)[position].replace(" x", ""));
                settingsScreen.audioViewModel.playSpeed.setValue(playSpeed);
                PlaybackViewModel.savePref(settingsScreen.context, "playspeed", playSpeed);
                break;
            case 2:
                ActivitySettings settingsActivity = (ActivitySettings) owner;
                // The first callback only sets IsLoaded, so that selection is not saved. Later
                // callbacks store the chosen option's id. On that first call, selectedOption must
                // already be set, because it is read just below.
                if (settingsActivity.IsLoaded) {
                    settingsActivity.selectedOption = (MethodOption) settingsActivity.adapdwnmethod.items.get(position);
                    PrefsManager methodPrefs = settingsActivity.keysPrefManager;
                    SharedPreferences methodPreferences = ((Context) methodPrefs.context)
                            .getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
                    methodPrefs.preferences = methodPreferences;
                    methodPreferences.edit().putInt("KEY_DLMETHODE_NEW", settingsActivity.selectedOption.id).apply();
                } else {
                    settingsActivity.IsLoaded = true;
                }
                int selectedMethodId = settingsActivity.selectedOption.id;
                TextView summaryView = (TextView) extra;
                // Ids other than 0 and 1 leave the summary text unchanged.
                if (selectedMethodId == 1) {
                    summaryView.setText("نکته: با انتخاب این متد ممکن است در زمان محدودیت اینترنت، دانلود با مشکل رو به رو خواهد بود");
                } else if (selectedMethodId == 0) {
                    summaryView.setText("نکته: با انتخاب این متد ممکن است در زمانی که سرعت اینترنت بسیار پایین باشد، برخی از فایل\u200cهای صوتی یا تصویر صفحات به صورت ناقص دانلود شوند.");
                }
                break;
            case 3:
                ActivitySettings durationActivity = (ActivitySettings) owner;
                PrefsManager durationPrefs = durationActivity.keysPrefManager;
                // The option's id is saved, not the spinner position, so reordering the list does
                // not change what is stored.
                int durationId = ((MethodOption) ((ArrayList) extra).get(position)).id;
                SharedPreferences durationPreferences = ((Context) durationPrefs.context)
                        .getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);
                durationPrefs.preferences = durationPreferences;
                durationPreferences.edit().putInt("SplashSpeedDuration", durationId).apply();
                break;
            case 4:
                ArrayAdapter<Integer> pageAdapter;
                ActivityReadyDesign builder = (ActivityReadyDesign) owner;
                builder.questionBuilder = (Category) ((MultiTypeSpinnerAdapter) extra).items.get(position);
                // Builds one entry per verse, numbered from 1: a size of 7 gives 1 through 7, a
                // size of 0 gives an empty adapter, and a negative size throws
                // NegativeArraySizeException.
                Integer[] ayaIds = new Integer[builder.questionBuilder.size];
                for (int i = 0; i < builder.questionBuilder.size; i++) {
                    ayaIds[i] = i + 1;
                }
                builder.spinnerAdapter = pageAdapter = new ArrayAdapter<>(builder, R.layout.spin_item_smaller, ayaIds);
                builder.ayeSpinner.setAdapter(pageAdapter);
                // Whenever the category changes, the verse spinner goes back to its first entry.
                builder.ayeSpinner.setSelection(0);
                break;
        }
    }

    /**
     * No kind reacts, so the previous selection and saved values remain.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (kind) {
            default: break;
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
        }
    }
}
