/*
 * Runs a review session over a list of aye entries belonging to one project, showing one aye at a
 * time and letting the user mark it as known (btnsahih) or weak (btnzaeef), which moves its jid up
 * a step or back to 1 through UserDb. The spinner is the single path for changing the current aye:
 * every button, swipe and resume selection calls setSelection, and the selection listener calls
 * getnextaye to load and render it. Display state lives in shared fields (DialogRbState,
 * showayeOnce, PeymayeshgareAye, KalamateFeli, separated, t), which the tap handler, word button,
 * timer task and menu dialogs all read and reset. When the list runs out or back is pressed,
 * GoToDetails tallies the new states and hands the list to EndMoroorDetails.
 */
package ir.melsarex.noor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.SpinAdapSureDetails;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.ColorOfTheme;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ActivityMoroor extends AppCompatActivity {
    private ImageView btnsahih, btnzaeef,btnshowaye,btnSize;
    private List<Ayeclass> ayelist = new ArrayList<>();
    /**
     * After getnextaye runs, this holds the current aye's index plus one, so it is also the index
     * of the next aye; handlers use shomareshgar - 1 for the current entry.
     */
    private int shomareshgar = 0;
    private int projectid = 0;
    Ayeclass thisaye = new Ayeclass();
    /**
     * Highest jid any aye can reach, read from UserDb once; a known answer never raises jid past
     * it.
     */
    private int maxjabe = 0;

    SharedStorageUtils storage;
    /**
     * Words of the current aye split on single spaces, filled by getnextaye and consumed one by
     * one by the word button and the timer reveal.
     */
    String[] separated;
    private TextView txtaye,txttarjome, txtsafhe, txtjoz, tvjabe, tvdate,txtlocation;
    private ConstraintLayout clstatus;
    private Spinner spsuredetails;
    private GestureDetector gdt;
    private ScrollView scrollView,scrollViewmt;

    private Hefzhaclass onehefz = new Hefzhaclass();
    private UserDb db;
    private ContentsDb cdb;
    /**
     * Delay in milliseconds between revealed words; 0 means the whole aye appears at once and the
     * timer path is never taken.
     */
    private TranslatesDb tdb;private int showAyeSpeed = 0;
    /**
     * One timer is shared by every reveal; each new aye, tap, or leaving the screen cancels it,
     * and showayeonetime replaces it because a cancelled Timer cannot be scheduled again.
     */
    Timer t = new Timer();

    /**
     * Number of words of the current aye already revealed; reaching separated.length means the
     * whole aye is visible.
     */
    int PeymayeshgareAye = 0;
    /**
     * Text built so far from the revealed words, each prefixed with a space.
     */
    String KalamateFeli = "";

    private static final int MIN_SWIPPING_DISTANCE = 100;
    private static final int THRESHOLD_VELOCITY = 100;
    private ImageView btnword, btntarjome;

    /**
     * Display mode picked in the menu dialog: 2 shows the full aye, 1 shows only its opening
     * word(s), 0 hides it until tapped.
     */
    private int DialogRbState = 0;
    /**
     * 1 when the translation should be visible by default for every aye, 0 otherwise; saved
     * together with DialogRbState.
     */
    private int defaulttajomeshow = 0;
    /**
     * Per-aye toggle set by a tap so the full aye shows even in modes 0 and 1; getnextaye clears
     * it for each new aye.
     */
    private boolean showayeOnce = false;
    private boolean showtarjomeOnce = false;
    /**
     * True while the timed word-by-word reveal is running; a tap during it stops the reveal
     * instead of starting another.
     */
    private boolean isMotionWord = false;
    /**
     * Static handoff list used only when the intent's jabeorlist extra is nonzero, so the caller
     * must fill it before starting this activity.
     */
    public static List<Ayeclass> ayelistfromanothe = new ArrayList<>();
    ProgressBar locationbar;

    ColorOfTheme mycolor = new ColorOfTheme();
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moroor);

        Toolbar toolbar = findViewById(R.id.main_app_bar);
        setSupportActionBar(toolbar);
        // Value 0 is left-to-right, so this forces right-to-left layout for the Arabic and Persian
        // text unless it is already right-to-left.
        if(getWindow().getDecorView().getLayoutDirection()==0)
        {
            getWindow().getDecorView().setLayoutDirection(1);
        }
        db = UserDb.getInstance(this);
        db.open();
        cdb = ContentsDb.getInstance(this);
        cdb.open();
        tdb = TranslatesDb.getInstance(this);
        tdb.open();

        scrollView = findViewById(R.id.scrollViewmoroor);
        scrollViewmt = findViewById(R.id.scrollViewmt);

        // Read once per session, so a change to the level table during review is not seen here.
        maxjabe = db.maxofjabeha();
        txtaye = findViewById(R.id.txtaye);
        txttarjome= findViewById(R.id.Tarjome);
        txtsafhe = findViewById(R.id.tx_page);
        txtjoz = findViewById(R.id.tx_joz);
        txtlocation = findViewById(R.id.txtlocation);
        locationbar = findViewById(R.id.progressBar4);
        spsuredetails = findViewById(R.id.spinsure2);
        tvjabe = findViewById(R.id.txtJabe);
        tvdate = findViewById(R.id.txtDate);
        clstatus = findViewById(R.id.ayestatus);
        btnSize= findViewById(R.id.btnsize);

        Typeface font = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        txtaye.setTypeface(font);
        storage = new SharedStorageUtils(getApplicationContext());
        // Card background comes from the color id saved by the color menu item, looked up in
        // ContentsDb to get the actual color code.
        mycolor = cdb.getcardbackFromSettings(storage.loadCardBackColorId());
        txtaye.setBackgroundColor(mycolor.getColorCode());
        txttarjome.setMovementMethod(new ScrollingMovementMethod());
        txttarjome.setVisibility(View.GONE);

        btnsahih = findViewById(R.id.btnsahih);
        btnzaeef = findViewById(R.id.btnzaeef);
        btnword = findViewById(R.id.btnword);
        btntarjome = findViewById(R.id.btn_tarjome);
        btnshowaye=findViewById(R.id.show_Aye);
        // Touches on the aye text go only to this detector; the listener returns true so the
        // TextView never handles them itself, and taps and flings reach GestureListener.
        gdt = new GestureDetector(new GestureListener());

        txtaye.setOnTouchListener((view, event) -> {
            gdt.onTouchEvent(event);
            return true;
        });
        // Index 0 holds the saved display mode and index 1 the default translation flag.
        int[] settingsDefaultShow = db.getdefaultshowsettings();
        DialogRbState = settingsDefaultShow[0];
        defaulttajomeshow = settingsDefaultShow[1];
        showAyeSpeed=storage.loadShowAyeSpeed();

        // Mode 2 means the aye is always shown, so the per-aye toggle starts as already shown;
        // with default translation on, the translation toggle starts on as well.
        if (DialogRbState == 2)
            showayeOnce = true;
        if (defaulttajomeshow == 1)
            showtarjomeOnce = true;

        // projectid picks the project, jabeid optionally narrows it to one level, and jabeorlist
        // chooses between a database query and the static list.
        projectid = getIntent().getIntExtra("projectid", 0);
        int lastjabeid = getIntent().getIntExtra("jabeid", 0);
        int jabeorlist = getIntent().getIntExtra("jabeorlist", 0);

        onehefz = db.getOneHefz(projectid);
        ayelist.clear();
        // Records this project as the place to resume review, with a card/page flag of 0.
        storage.storeCardOrPageLastmoroor(0);
        storage.storePIDLastmoroor(projectid);
        // With no jabeid all ayes of the project are loaded; otherwise only those of that project
        // at the given level.
        if (jabeorlist == 0) {
            if (lastjabeid == 0)
                ayelist = cdb.GetAyatList("GetAyehaByPid", new String[]{"" + onehefz.getID(),}, false);
            else
                ayelist = cdb.GetAyatList("GetAyehaByPidAndJid", new String[]{"" + projectid, "" + lastjabeid}, false);
        } else {
            ayelist = ayelistfromanothe;}


        SpinAdapSureDetails adapter = new SpinAdapSureDetails(this, R.layout.spin_item, ayelist);
        spsuredetails.setAdapter(adapter);

        spsuredetails.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is the one place an aye is loaded: getnextaye renders ayelist[i]
                // and leaves shomareshgar at i + 1.
                shomareshgar = i;
                getnextaye();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        shomareshgar = 0;
        int ayeid = getIntent().getIntExtra("autoAyeIdLast", 0);
        // When resuming, the spinner jumps to the aye saved by storeAYEIDLastmoroor; if that aye
        // is no longer in the list, review restarts from position 0.
        if (getIntent().getBooleanExtra("automaticLast", false)) {
            boolean aye = false;
            for (Ayeclass a : ayelist) {
                if (a.getAyeid() == ayeid) {
                    aye = true;
                    spsuredetails.setSelection(adapter.getPosition(a));
                    break;
                }
            }
            if (!aye) spsuredetails.setSelection(0);
            FancyToast.makeText(ActivityMoroor.this, "ادامه مرور از " + onehefz.getName(), Toast.LENGTH_LONG, 4, false).show();
        }


        // Toggles the translation. Example: with the default shown, the first tap finds wasShown
        // false and the view visible, so it hides it; the second tap has wasShown true and calls
        // maketarjome, which shows it again since the default is 1.
        btntarjome.setOnClickListener(view -> {
            boolean wasShown = showtarjomeOnce;
            showtarjomeOnce=!showtarjomeOnce;
            if(!wasShown && txttarjome.getVisibility()==View.VISIBLE)
                txttarjome.setVisibility(View.GONE);
            else maketarjome();

        });
//---------------------------------------------------------------------------------
        clstatus.setOnClickListener(v -> {
            // Explains the meaning of the status colors that getnextaye sets from isCanMoroor.
            final AlertDialog alert = new AlertDialog.Builder(ActivityMoroor.this).create();
            alert.setMessage("رنگ سبز به این معناست که این آیه آماده مرور می باشد و مرور روی سطح آن اثر می گذارد.\n" +
                    "رنگ زرد به این معناست که زمان مرور این آیه فرانرسیده و تا آن زمان سطح آیه تغییر نخواهد کرد.");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "تایید", (dialog, dd) -> {
                dialog.dismiss();
            });
            alert.show();
        });
//---------------------------------------------------------------------------------
        btnword.setOnClickListener(v -> {
            // Reveals one more word per click; the last word gets the aye number without the
            // trailing dots, and once every word is shown the known/weak buttons appear.
            if (PeymayeshgareAye < separated.length) {
                txtaye.setVisibility(View.VISIBLE);
                KalamateFeli = KalamateFeli + " " + separated[PeymayeshgareAye];
                if (PeymayeshgareAye == separated.length - 1) {
                    txtaye.setText(KalamateFeli + "  " + makeAyeNumber(thisaye.getAyeNumber()));
                } else {
                    txtaye.setText(KalamateFeli + " ..." + makeAyeNumber(thisaye.getAyeNumber()));
                }
                PeymayeshgareAye++;
                if (PeymayeshgareAye == separated.length) {
                    showSahihZaeefButton();
                }
            }
        });
        btnshowaye.setOnClickListener(v -> {showayeonetime();});

        // Element k holds the day count stored for level k+1, so it is indexed with the new jid
        // minus one.
        Integer[] daysOfJabeha = db.GetDaysOfJabeha();
        btnsahih.setOnClickListener(v -> {
            // shomareshgar is one past the current index here, so ayelist.get(shomareshgar - 1) is
            // the aye on screen and must stay in step with thisaye for the end summary.
            if (shomareshgar <= ayelist.size()) {
                // Ayes ready for review rise one level and are scheduled with that level's days.
                // Example: jid 2, maxjabe 5 gives new jid 3 and daysOfJabeha[2].
                if (thisaye.getJid() < maxjabe && thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(thisaye.getJid() + 1);
                    ayelist.get(shomareshgar - 1).setNewJnumber(thisaye.getJid() + 1);
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getNewJnumber(), projectid, thisaye.getAyeid(), 1, daysOfJabeha[thisaye.getNewJnumber() - 1], true);
                } else if (thisaye.getJid() >= maxjabe && thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(maxjabe);
                    ayelist.get(shomareshgar - 1).setNewJnumber(maxjabe);
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getJid(), projectid, thisaye.getAyeid(), 1, daysOfJabeha[thisaye.getNewJnumber() - 1], true);
                } else if (!thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(thisaye.getJid());
                    ayelist.get(shomareshgar - 1).setNewJnumber(thisaye.getJid());
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getJid(), projectid, thisaye.getAyeid(), 1, 0, false);

                }
                // State 1 marks the aye as known; GoToDetails counts it under hefz.
                thisaye.setNewState(1);

                ayelist.get(shomareshgar - 1).setNewState(1);

                // Any answer marks the project's stored average as stale so it is recalculated
                // later.
                if (onehefz.getIsAvgCalced() == 1) {
                    db.updateIsCalced(onehefz.getID(), 0);
                    onehefz.setIsAvgCalced(0);
                }
            }
            // shomareshgar is already the next index, so selecting it advances; past the last aye
            // the saved resume point is cleared and the summary dialog opens.
            if (shomareshgar < ayelist.size()) {
               spsuredetails.setSelection(shomareshgar);
            } else {
                storage.storeAYEIDLastmoroor(0);
                GoToDetails();
            }
        });
//---------------------------------------------------------------------------------
        btnzaeef.setOnClickListener(v -> {
            // Nothing is recorded if the counter is outside the list.
            if (shomareshgar > ayelist.size())
                return;
            // A weak answer always sends a reviewable aye back to level 1; the last argument is
            // true only when it actually dropped from a higher level.
            if (thisaye.getJid() > 1 && thisaye.isCanMoroor()) {
                thisaye.setNewJnumber(1);
                ayelist.get(shomareshgar - 1).setNewJnumber(1);
                db.updateJabeOfAye(thisaye.getID(), 1, projectid, thisaye.getAyeid(), 0, 0, true);
            } else if (thisaye.getJid() <= 1 && thisaye.isCanMoroor()) {
                thisaye.setNewJnumber(1);
                ayelist.get(shomareshgar - 1).setNewJnumber(1);
                db.updateJabeOfAye(thisaye.getID(), 1, projectid, thisaye.getAyeid(), 0, 0, false);

            } else if (!thisaye.isCanMoroor()) {
                thisaye.setNewJnumber(thisaye.getJid());
                ayelist.get(shomareshgar - 1).setNewJnumber(thisaye.getJid());
                db.updateJabeOfAye(thisaye.getID(), thisaye.getJid(), projectid, thisaye.getAyeid(), 0, 0, false);
            }
            thisaye.setNewState(0);
            ayelist.get(shomareshgar - 1).setNewState(0);

            if (onehefz.getIsAvgCalced() == 1) {
                db.updateIsCalced(onehefz.getID(), 0);
                onehefz.setIsAvgCalced(0);
            }
            // Same advance-or-finish step as the known button.
            if (shomareshgar < ayelist.size())
                spsuredetails.setSelection(shomareshgar);
            else {
                storage.storeAYEIDLastmoroor(0);
                GoToDetails();
            }
        });
//---------------------------------------------------------------------------------
        btnSize.setOnClickListener(v -> {
            // Cycles the card font in steps of 2 and wraps at 35. Example: 33 becomes 35, then 35
            // becomes 25.
            int size = storage.loadCardfontsize();
            if (size == 35)
                size = 25;
            else
                size += 2;
            txtaye.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            storage.storeCardfontsize(size);
        });
//---------------------------------------------------------------------------------
        int size = storage.loadCardfontsize();
        // Applies the saved font size when the screen opens.
        txtaye.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
//---------------------------------------------------------------------------------

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back never leaves directly; it goes through the confirmation dialog and summary.
                GoToDetails();
            }
        });

    }

    /**
     * Stops any running reveal, then asks for confirmation; only the positive answer tallies
     * results and replaces this screen with EndMoroorDetails.
     */
    private void GoToDetails() {
        t.cancel();
        isMotionWord=false;

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMoroor.this);
        builder.setMessage(R.string.gotodetails);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "بله",
                (dialog, id) -> {
                    dialog.cancel();
                    // Entries still at state 2 count as not reviewed. Example: states 1,0,2,1,2
                    // give kol 5, moroor 3, zaeef 1, hefz 2.
                    int kol = 0;
                    int moroor = 0;
                    int zaeef = 0;
                    int hefz = 0;
                    kol = ayelist.size();
                    for (int i = 0; i < ayelist.size(); i++) {
                        if (ayelist.get(i).getNewState() != 2) {
                            moroor += 1;
                            if (ayelist.get(i).getNewState() == 0)
                                zaeef += 1;
                            else if (ayelist.get(i).getNewState() == 1)
                                hefz += 1;
                        }
                    }

                    Intent i = new Intent(ActivityMoroor.this, EndMoroorDetails.class);
                    // The list, with its updated states and jid values, is passed by static field
                    // rather than as an extra.
                    EndMoroorDetails.ayelist = ayelist;
                    i.putExtra("kol", kol);
                    i.putExtra("moroor", moroor);
                    i.putExtra("zaeef", zaeef);
                    i.putExtra("hefz", hefz);
                    i.putExtra("projectid", projectid);
                    finish();
                    startActivity(i);
                });
        builder.setNegativeButton(
                "خیر",
                (dialog, id) -> {
                    dialog.cancel();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Renders the aye at index shomareshgar, resets the per-aye reveal and toggles, then advances
     * shomareshgar, so it must be called with shomareshgar set to the wanted index.
     */
    private void getnextaye() {
        t.cancel();
        isMotionWord=false;
        thisaye = new Ayeclass();
        // thisaye and the list entry are the same object, so later setNewState calls on either
        // affect both.
        thisaye = ayelist.get(shomareshgar);

        // Saves the resume point that automaticLast uses to reopen review here.
        storage.storeAYEIDLastmoroor(thisaye.getAyeid());
        PeymayeshgareAye = 0;
        KalamateFeli = "";
        txtlocation.setText((shomareshgar + 1) + " از " + ayelist.size());

        showayeOnce = false;
        showtarjomeOnce=false;
        txtaye.setText(makeayewithnumber());
        maketarjome();
        showNamayeshAyeButton();
        txtjoz.setText(""+thisaye.getJoz());
        txtsafhe.setText(""+thisaye.getPage());
        spsuredetails.setSelection(shomareshgar);
        // Must run after makeayewithnumber but before any word reveal, since the word button and
        // the timer index into it.
        separated = thisaye.getAye().split(" ");
        if (!thisaye.getAyeDarJabeDate().equals(""))
            tvdate.setText("آماده مرور در:  " + thisaye.getAyeDarjabeShamsi());
        else tvdate.setText("");
        tvjabe.setText("سطح: " + thisaye.getJid());
        // Green when the aye may be reviewed now, yellow when its next review date is still ahead.
        if(thisaye.isCanMoroor())
            clstatus.setBackgroundResource(R.drawable.layout_bg_green4);
        else
           clstatus.setBackgroundResource(R.drawable.layout_bg_yellow);

        // From here on shomareshgar is the next index, which the answer buttons and fling handler
        // rely on.
        shomareshgar++;
        // Progress in percent using long arithmetic. Example: after loading the third of 10 ayes,
        // shomareshgar is 3 and progress is 30.
        int finalJm = (int) (shomareshgar * 100L / ayelist.size());

        runOnUiThread(() -> locationbar.setProgress(finalJm));
        t.cancel();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        t.cancel();
    }

    /**
     * Handles a tap or the show button: with no reveal speed, or while a reveal is running, it
     * toggles the full aye; otherwise it starts a timed word-by-word reveal.
     */
    private void showayeonetime() {
        t.cancel();
        // A tap during a running reveal lands here with isMotionWord true, stopping the reveal and
        // switching to the toggle behaviour.
        if (showAyeSpeed == 0 || isMotionWord ) {
            boolean wasShown = showayeOnce;
            showayeOnce=!showayeOnce;
            isMotionWord = false;

            // First tap: in mode 2 with text visible, the aye is hidden; in every other case the
            // full aye is shown and the answer buttons appear.
            if (wasShown == false) {
                if (DialogRbState == 2 && !txtaye.getText().toString().equals("")) {
                   txtaye.setText("");
                   showNamayeshAyeButton();
                }
                else
                {
                    txtaye.setText(makeayewithnumber());
                    showSahihZaeefButton();
                }
            } else {
                // Later taps in modes 0 and 2 flip between an empty card and the full aye, keeping
                // showayeOnce in step with what is on screen.
                if (DialogRbState == 0 || DialogRbState == 2)
                    if (txtaye.getText().toString().equals(""))
                    {
                        showayeOnce=true;
                        txtaye.setText(makeayewithnumber());
                        showSahihZaeefButton();
                    }
                    else {
                        showayeOnce=false;
                        txtaye.setText("");
                        showNamayeshAyeButton();
                    }
                else if (DialogRbState == 1)
                {
                        // In mode 1 a later tap always shows the full aye.
                        txtaye.setText(makeayewithnumber());
                        showSahihZaeefButton();
                }
            }
            // Any toggle resets the word reveal so the next reveal starts from the first word.
            PeymayeshgareAye = 0;
            KalamateFeli = "";
        } else {
            // The answer buttons appear at once so the user can answer while the words are still
            // appearing.
            isMotionWord = true;
            showSahihZaeefButton();

            // The period is showAyeSpeed, which this branch guarantees is nonzero, so the task
            // repeats every that many milliseconds starting immediately.
            t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        // The timer runs on a background thread, so each step is posted to the UI
                        // thread; checking isMotionWord here lets a cancellation stop the next
                        // word.
                        if ((PeymayeshgareAye < separated.length) && isMotionWord) {

                            txtaye.setVisibility(View.VISIBLE);
                            KalamateFeli = KalamateFeli + " " + separated[PeymayeshgareAye];
                            if (PeymayeshgareAye == separated.length - 1) {
                                txtaye.setText(KalamateFeli + "  " + makeAyeNumber(thisaye.getAyeNumber()));
                            } else {
                                txtaye.setText(KalamateFeli + " ..." + makeAyeNumber(thisaye.getAyeNumber()));
                            }
                            PeymayeshgareAye++;
                        }
                        // After the last word the timer cancels itself.
                        if (PeymayeshgareAye > separated.length - 1) {
                            isMotionWord = false;
                            t.cancel();
                            return;
                        }

                    });

                }
            }, 0, showAyeSpeed);
        }

    }

    /**
     * In mode 2 the aye is already on screen, so the answer buttons are shown in place of the show
     * button.
     */
    private void showNamayeshAyeButton()
    {
        if (DialogRbState!= 2) {
            btnshowaye.setVisibility(View.VISIBLE);
            btnsahih.setVisibility(View.INVISIBLE);
            btnzaeef.setVisibility(View.INVISIBLE);
        }
        else
            showSahihZaeefButton();
    }

    private void showSahihZaeefButton()
    {
        btnshowaye.setVisibility(View.INVISIBLE);
        btnsahih.setVisibility(View.VISIBLE);
        btnzaeef.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the card text: empty in mode 0 until tapped, the full aye in mode 2 or when toggled,
     * and in mode 1 only the opening word(s) followed by dots and the aye number.
     */
    private String makeayewithnumber() {

        String str = "";
        if ((DialogRbState == 2) || showayeOnce || (DialogRbState == 1)) {
            // Aye number 1 of any snumber other than 1 and 9 gets the fixed Unicode-escaped
            // prefix.
            if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 1 && thisaye.getSnumber() != 9)
                str = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650\ufd3f\ufd3e";
            String snumber = makeAyeNumber(thisaye.getAyeNumber());
            String fullAye = str + "   " + thisaye.getAye() + " " + snumber;
            // Mode 1 without the toggle shows only the first word; if that word contains ۞ the
            // next word is added too, so the hint is not just the mark.
            if ((DialogRbState==1) && !showayeOnce ) {
                String aa[] = thisaye.getAye().split(" ", 2);
                if (aa[0].contains("۞"))//*(U+06DE)
                    str = str + "   " + aa[0] + " " + aa[1].split(" ", 2)[0] + ".... " + snumber;
                else
                    str = str + "   " + aa[0] + ".... " + snumber;

            }
            else
                str = fullAye;
        }
        // Scrolls back to the top so a long aye is shown from its start.
        scrollView.scrollTo(0, 0);
        return str;
    }

    /**
     * Replaces each decimal digit of n with its Arabic-Indic digit and wraps the result in ornate
     * brackets. Example: 12 becomes ١٢ between the brackets.
     */
    private String makeAyeNumber(int n) {
        String er;
        char[] spar = (n + "").toCharArray();
        String[] s = new String[spar.length];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spar.length; i++) {
            switch (spar[i]) {
                case '0':
                    s[i] = "٠";
                    break;
                case '1':
                    s[i] = "١";
                    break;
                case '2':
                    s[i] = "٢";
                    break;
                case '3':
                    s[i] = "٣";
                    break;
                case '4':
                    s[i] = "٤";
                    break;
                case '5':
                    s[i] = "٥";
                    break;
                case '6':
                    s[i] = "٦";
                    break;
                case '7':
                    s[i] = "٧";
                    break;
                case '8':
                    s[i] = "٨";
                    break;
                case '9':
                    s[i] = "٩";
                    break;
            }
            sb.append(s[i]);
        }

        er = "﴿" + sb + "﴾";
        return er;
    }

    /**
     * The translation shows if the saved default is on or the per-aye toggle is set; otherwise it
     * is cleared and hidden.
     */
    private void maketarjome()
    {
        if((defaulttajomeshow==1)||(showtarjomeOnce==true)) {
            txttarjome.setVisibility(View.VISIBLE);
            // The translation is fetched for the aye id each time, so it always matches thisaye.
            txttarjome.setText(tdb.getTarjome(thisaye.getAyeid(),null,this,cdb));
            scrollViewmt.scrollTo(0, 0);
        }
        else {
            txttarjome.setText("");
            txttarjome.setVisibility(View.GONE);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            showayeonetime();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // A fling of more than 100 pixels right-to-left at more than 100 pixels per second
            // goes back one aye: shomareshgar - 2 is the previous index. Example: on index 3,
            // shomareshgar is 4 and position 2 is selected.
            if ((motionEvent.getX() - motionEvent1.getX() > MIN_SWIPPING_DISTANCE)
                    && Math.abs(v) > THRESHOLD_VELOCITY) {
                // On the first aye shomareshgar is 1, so there is no previous aye and a toast is
                // shown instead.
                if (shomareshgar > 1)
                    spsuredetails.setSelection(shomareshgar - 2);
                else {
                    FancyToast.makeText(getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_LONG, 3, false).show();
                }
            } else if ((motionEvent1.getX() - motionEvent.getX() > MIN_SWIPPING_DISTANCE)
                    && Math.abs(v) > THRESHOLD_VELOCITY) {
                // A left-to-right fling moves to the next aye, or opens the summary after the last
                // one, without recording an answer.
                if (shomareshgar < ayelist.size())
                    spsuredetails.setSelection(shomareshgar);
                else
                    GoToDetails();
            }

            return false;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.moroormenu, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.default_aye_view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View root = getLayoutInflater().inflate(R.layout.dialogdefaultayaview, null);
            RadioGroup radioGroup = root.findViewById(R.id.rgshowstate);
            RadioButton rgall = root.findViewById(R.id.rbshowall);
            RadioButton rgone = root.findViewById(R.id.rbshowone);
            RadioButton rgdont = root.findViewById(R.id.rbdontshow);
            CheckBox cbtarjomeshow = root.findViewById(R.id.cbtarjome);

            // Pre-checks the radio button matching the current mode.
            switch (DialogRbState) {
                case 2:
                    rgall.setChecked(true);
                    break;
                case 1:
                    rgone.setChecked(true);
                    break;
                case 0:
                    rgdont.setChecked(true);
                    break;
            }
            cbtarjomeshow.setChecked((defaulttajomeshow!=0));
            // On confirm the new mode and translation flag take effect on the current aye right
            // away and are then saved as defaults.
            builder.setPositiveButton("تایید", (dialogInterface, i) -> {
                int rid = radioGroup.getCheckedRadioButtonId();
                if (rid == R.id.rbshowall) {
                    DialogRbState = 2;
                } else if (rid == R.id.rbshowone) {
                    DialogRbState = 1;
                } else if (rid == R.id.rbdontshow) {
                    DialogRbState = 0;
                }
                if(cbtarjomeshow.isChecked()) defaulttajomeshow=1;
                else defaulttajomeshow=0;
                txtaye.setText(makeayewithnumber());
                showNamayeshAyeButton();
                maketarjome();
                db.savedefaultshowsettings(DialogRbState, defaulttajomeshow);
            });
            builder.setView(root);
            AlertDialog dialog = builder.create();
            dialog.show();

        } else if (item.getItemId() == R.id.copy_aye) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the aye text, its sname and its number as plain text.
            ClipData clip = ClipData.newPlainText("Copied Text", thisaye.getAye() + "    " + thisaye.getSname()+"  - "+thisaye.getAyeNumber());
            clipboard.setPrimaryClip(clip);
        } else if (item.getItemId() == R.id.share_aye) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, thisaye.getAye() + "    " + thisaye.getSname()+"  - "+thisaye.getAyeNumber());
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
            startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری "));
        }
        else if (item.getItemId() == R.id.tafsir_aye) {
            // Opens the tafsir screen for the current aye, passing its id, snumber and number.
            Intent tafsirintent=new Intent(this,ActivityTafsir.class);
            tafsirintent.putExtra("ayeid",thisaye.getAyeid());
            tafsirintent.putExtra("sureid",thisaye.getSnumber());
            tafsirintent.putExtra("ayenumber",thisaye.getAyeNumber());
            startActivity(tafsirintent);
        }
        else if (item.getItemId() == R.id.back_color) {
            ColorPicker colorPicker=  new ColorPicker(this);
            colorPicker.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                @Override
                public void setOnFastChooseColorListener(int position, int color) {
                    // Palette positions start at 0 while stored color ids start at 1, hence the
                    // +1; the color code is then read back from ContentsDb.
                    storage.storeCardBackColorId(position+1);
                    mycolor = cdb.getcardbackFromSettings(storage.loadCardBackColorId());
                    txtaye.setBackgroundColor(mycolor.getColorCode());
                }
                @Override
                public void onCancel() { }

            })
                    // set colors
                    .setColors(cdb.GetBackgroundColors())
                    .setRoundColorButton(true)
                     .setDefaultColorButton(cdb.getcardbackFromSettings(storage.loadCardBackColorId()).getColorCode())
                    .setColumns(5)
                    .setTitle("یک رنگ را انتخاب نمایید.")
                    .show();
        }

        else if (item.getItemId() == R.id.show_speed) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View v = getLayoutInflater().inflate(R.layout.dialog_select_showaye_speed, null);
            builder.setView(v);
            builder.setCancelable(true);
            final android.app.AlertDialog dialog = builder.create();

            final Spinner spSpeed=v.findViewById(R.id.spSpeed);
            final Button btnCancel=v.findViewById(R.id.btnCancel);
            final Button btnSave=v.findViewById(R.id.btnSave);
           // One-element arrays let the listeners below change values a lambda can only capture as
           // effectively final.
           final int[] speed = {0};
           final int[] spinposition = {0};
            final  String arr[]={
                    "نمایش یک باره",
                    "بسیار سریع",
                    "سریع",
                    "متوسط",
                    "ملایم",
                    "کند"};

            spSpeed.setAdapter(new ArrayAdapter
                    (this, R.layout.spin_item_large, arr));
            spSpeed.setSelection(storage.loadShowAyeSpeeSpinnerindex());
            spSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Maps the spinner position to a reveal delay in milliseconds: 0 reveals at
                    // once, then 200, 450, 700, 1000 and 1200.
                    switch (i) {
                        case 0:
                            speed[0] = 0;
                            break;
                        case 1:
                            speed[0] = 200;
                            break;
                        case 2:
                            speed[0] = 450;
                            break;
                        case 3:
                            speed[0] = 700;
                            break;
                        case 4:
                            speed[0] = 1000;
                            break;
                        case 5:
                            speed[0] = 1200;
                            break;
                    }
                    spinposition[0] =i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            btnSave.setOnClickListener(view -> {
                // The delay and the spinner position are saved separately so the dialog can reopen
                // at the same choice.
                storage.storeShowAyeSpeed(speed[0]);
                storage.storeShowAyeSpeeSpinnerindex(spinposition[0]);
                showAyeSpeed = speed[0];
                // Choosing instant display also stops a reveal already running.
                if (speed[0] == 0) {
                    t.cancel();
                    isMotionWord = false;
                }
                dialog.dismiss();
            });
            btnCancel.setOnClickListener(view -> dialog.dismiss());

            dialog.show();

        }
        return super.onOptionsItemSelected(item);
    }

}
