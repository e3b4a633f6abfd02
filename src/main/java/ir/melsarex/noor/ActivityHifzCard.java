/*
 * Drives a memorization card screen that steps through a list of ayahs, showing each ayah's text
 * in full, as a first-word hint or not at all, with an optional translation, and playing per-ayah
 * recitation audio. onCreate builds the ayah list from intent extras or the static sharedAyehs,
 * reads the selected qari from an attached database, and wires click, spinner and LiveData
 * listeners that call back into the public fields and methods here. Playback runs through
 * togglePlay to either playBismillah or playAudio. playAudio hands a queue to MediaPlayerService
 * when the ayah's file exists on storage, or starts an AudioDownloader for every ayah in the list
 * when it does not. The player callbacks count repeats in onAudioCompleted and move the spinner to
 * the next ayah while isPlaying stays true.
 */
package ir.melsarex.noor;

import observers.AyahLiveDataObserver;

import gestures.AyahGestureListener;

import callbacks.ColorPickCallback;

import colorpicker.ColorPickerDialog;

import listeners.ActivityButtonClickListener;
import listeners.AyahTextTouchListener;
import listeners.DefaultViewDialogListener;
import listeners.MediaPreparedListener;
import listeners.PlaybackCompletionListener;
import listeners.PlayerServiceConnection;
import listeners.SpinnerItemListener;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import models.AudioFile;
import models.Ayeh;
import models.DownloadItem;
import models.DownloadListener;
import models.DownloadOrigin;
import models.Qari;
import models.StorageInfo;
import models.ThemeColors;

import adapters.AyeArrayAdapter;

import viewmodels.HifzViewModel;

import uitasks.UiRunnable;

import tasks.BackgroundSyncRunnable;

import ir.melsarex.noor.helpers.AudioDownloader;
import ir.melsarex.noor.helpers.MediaPlayerService;
import ir.melsarex.noor.helpers.PlayerListener;
import ir.melsarex.noor.helpers.PlayerPreferences;
import ir.melsarex.noor.helpers.QuranDatabase;
import ir.melsarex.noor.helpers.SettingsDatabase;
import ir.melsarex.noor.helpers.TranslationDatabase;

import java.io.File;
import java.util.ArrayList;

public class ActivityHifzCard extends AppCompatActivity implements PlayerListener,DownloadListener{
	public HifzViewModel viewModel;
	/**
	 * Index read by playback: togglePlay passes currentIndex - 1 as the queue index, and
	 * onAudioCompleted selects spinner position currentIndex to move on, so it is used as one past
	 * the shown ayah's position.
	 */
	public int currentIndex = 0;
	public String storagePath = "";
	public int projectId = 0;
	/**
	 * Ayeh items in spinner order; audioFiles is built from it in the same order, so queue index i
	 * and ayehs index i name the same ayah.
	 */
	public ArrayList ayehs = new ArrayList();
	public ProgressBar progressBar;
	public GestureDetector gestureDetector;
	/**
	 * Ayah whose text, translation, copy/share text and audio path are built; starts as an empty
	 * Ayeh until an ayah is delivered.
	 */
	public Ayeh currentAyeh = new Ayeh();
	public SettingsDatabase settingsDb;
	public TranslationDatabase translationDb;
	public QuranDatabase quranDb;
	public static Context appContext;
	public TextView translationText, pageText, jozText,repeatText,locationText,ayahText;
	public ImageView correctButton, wrongButton,playButton;
	public  ScrollView ayahScroll,translationScroll;
	public Spinner ayahSpinner;
	public boolean autoNext = false;
	public MediaPlayerService playerService;
	public boolean serviceBound = false;
	public boolean bismillahPlayed = false;
	/**
	 * Number of plays per ayah; onAudioCompleted compares the incremented repeatIndex against it,
	 * so the default of 1 plays each ayah once.
	 */
	public int repeatCount = 1;
	public int repeatIndex = 0;
	public boolean isPlaying = false;
	public boolean useSavedPaths = false;
	/**
	 * 0 hides the ayah, 1 shows only its first word(s) as a hint, 2 shows it in full, as
	 * buildAyahText and the default-view dialog treat it.
	 */
	public int ayahDisplayMode = 0;
	public int translationMode = 0;
	/**
	 * Temporary reveal flags flipped by toggleAyah and the translation button; they override the
	 * default modes without changing them.
	 */
	public boolean ayahShown=false;
	public boolean translationShown=false;
	public ArrayList audioFiles;
	/**
	 * Static list handed over from another screen; onCreate uses it instead of a database query
	 * when the jabeorlist extra is nonzero.
	 */
	public static  ArrayList sharedAyehs  = new ArrayList();
	public PlayerPreferences playerPreferences;
	public static ImageView qariImage;
	public static Qari selectedQari = new Qari();
	/**
	 * Separate player for the opening recitation before ayah 1; it lives outside the service and
	 * is released in onDestroy.
	 */
	public MediaPlayer bismillahPlayer = new MediaPlayer();
	public final PlayerServiceConnection serviceConnection = new PlayerServiceConnection(this, 0);
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz);

		appContext = getApplicationContext();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_app_bar);
		setSupportActionBar(toolbar);

		// Forces right-to-left layout when the system direction is left-to-right, so the Arabic
		// and Persian UI lays out the same on all locales.
		if (getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
			getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

		//openDB
		settingsDb = SettingsDatabase.getInstance(appContext);
		settingsDb.open();

		quranDb = QuranDatabase.getInstance(appContext);
		quranDb.load();
		translationDb = TranslationDatabase.getInstance(appContext);
		translationDb.init();
		String path;
		// From API 24 the storage root comes from the stored preferences; on older versions it is
		// the public Downloads folder. playAudio repeats the same choice to locate downloads.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
			String label = prefs.getString("KEYST_STORELABEL", null);
			path = prefs.getString("KEYST_PATH", null);
			boolean internal = prefs.getBoolean("KEYST_INTEROREXTER", true);
			new StorageInfo(label, path, internal);
		} else {
			path = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		}
				storagePath = path;
		viewModel = new ViewModelProvider(this).get(HifzViewModel.class);
		viewModel.init(appContext,quranDb);
		ayahScroll = (ScrollView) findViewById(R.id.scrollViewhifz);
		translationScroll = (ScrollView) findViewById(R.id.scrollViewht);
		ayahText = (TextView) findViewById(R.id.txtaye1);
		translationText = (TextView) findViewById(R.id.Tarjome);
		pageText = (TextView) findViewById(R.id.tx_page);
		jozText = (TextView) findViewById(R.id.tx_joz);
		repeatText = (TextView) findViewById(R.id.txttekrar);
		locationText= (TextView) findViewById(R.id.txtlocation);
		ayahSpinner = (Spinner) findViewById(R.id.spinsure2);
		qariImage = (ImageView) findViewById(R.id.btnqari);
		ImageView btnsize = (ImageView) findViewById(R.id.btnsize);

		progressBar = (ProgressBar) findViewById(R.id.progressBar4);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
		ayahText.setTypeface(myTypeface);
		playerPreferences = new PlayerPreferences(getApplicationContext(), 1);
		ThemeColors cols=quranDb.getThemeColors(playerPreferences.getThemeId());
		ayahText.setBackgroundColor(cols.background);
		translationText.setMovementMethod(new ScrollingMovementMethod());
		correctButton = (ImageView) findViewById(R.id.btnsahih);
		wrongButton = (ImageView) findViewById(R.id.btnzaeef);

		ImageView btntarjome = (ImageView) findViewById(R.id.btn_tarjome);
		ImageView btnshowaye = (ImageView) findViewById(R.id.btnshowaye);
		playButton = (ImageView) findViewById(R.id.btn_play);
		ImageView btnincrease = (ImageView) findViewById(R.id.btnincrease);
		useSavedPaths = false;
		// read the selected qari from the attached audio database
		Qari qari = new Qari();
		// The Qari tables live in a separate database file, attached as cqdb for this one query;
		// the finally block detaches it even when the query throws, so the alias is never left
		// attached.
		quranDb.db.execSQL("ATTACH DATABASE '" + QuranDatabase.dbPath + "dbtest' AS cqdb");
		// Left join keeps the qari row even without a matching QariType; the qari id comes from
		// settings row 1. Columns are read by position, so a change to the Qari table's column
		// order shifts these fields.
		try (Cursor cursor = quranDb.db.rawQuery("select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id  where a.Id  = (select QariId from settings where Id= 1)", null)) {
			if (cursor.moveToFirst()) {
				qari.id = cursor.getInt(0);
				qari.name = cursor.getString(1);
				qari.code = cursor.getString(2);
				qari.url = cursor.getString(3);
				qari.typeId = cursor.getInt(4);
				cursor.getString(5);
				qari.description = cursor.getString(6);
				qari.sortOrder = cursor.getInt(9);
				qari.typeTitle = cursor.getString(10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			quranDb.db.execSQL("DETACH DATABASE cqdb");
		}
		selectedQari = qari;
		Resources myresource = getResources();
		// The qari code doubles as a drawable name, so each code needs an image resource of the
		// same name.
		int qariId = myresource.getIdentifier(selectedQari.code, "drawable", getPackageName());
		qariImage.setImageResource(qariId);

		gestureDetector = new GestureDetector(new
				AyahGestureListener(this, 2));

		ayahText.setOnTouchListener(new AyahTextTouchListener(0,this));
		// show the qari image in grayscale
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0.0F);
		qariImage.setColorFilter(new ColorMatrixColorFilter(matrix));
		projectId = getIntent().getIntExtra("projectid", 0);
		int jabeid = getIntent().getIntExtra("jabeid", 0);
		int jabelist = getIntent().getIntExtra("jabeorlist",0);
		// Stored display state: element 0 is the ayah mode, element 1 the translation mode. Mode 2
		// and translation mode 1 start with the content shown.
		int[] s=settingsDb.getDisplayState();
		ayahDisplayMode=s[0];
		translationMode=s[1];
		if(ayahDisplayMode == 2)ayahShown=true;
		if(translationMode == 1)translationShown=true;
		ayehs.clear();
		// jabeorlist 0 means query by project: jabeid 0 loads every ayah of the project, otherwise
		// only those of that jabe. Any other value reuses sharedAyehs.
		if (jabelist == 0) {
			if (jabeid == 0) {
				ayehs = quranDb.query("GetAyehaByPid", new String[]{projectId + ""});
			} else {
				ayehs = quranDb.query("GetAyehaByPidAndJid", new String[]{projectId + "", jabeid + ""});
			}
		}
		else{
			ayehs = sharedAyehs;
		}
		quranDb.reload();
		currentIndex=0;
		ayahSpinner.setSelection(0);
		AyeArrayAdapter dataAdapter = new AyeArrayAdapter(R.layout.spin_item_large,this, ayehs);

		ayahSpinner.setAdapter(dataAdapter);
		ayahSpinner.setOnItemSelectedListener(new SpinnerItemListener(1,this));
		// The observer receives ayahs from HifzViewModel; it holds this activity to update the
		// views from them.
		viewModel.ayahLiveData.observe(this,new AyahLiveDataObserver(1,this,myresource));

		// Each button gets the same listener class with a different action code, so its behaviour
		// is chosen by the number passed here.
		btntarjome.setOnClickListener(new ActivityButtonClickListener(this,1));

		btnshowaye.setOnClickListener(new ActivityButtonClickListener(this,2));

		btnincrease.setOnClickListener(new ActivityButtonClickListener(this,3));

		correctButton.setOnClickListener(new ActivityButtonClickListener(this,4));

		wrongButton.setOnClickListener(new ActivityButtonClickListener(this,5));

		playButton.setOnClickListener(new ActivityButtonClickListener(this,6));
		qariImage.setOnClickListener(new ActivityButtonClickListener(this,7));

		btnsize.setOnClickListener(new ActivityButtonClickListener(this,0));

        int fsize =  playerPreferences.getTextSize();
		ayahText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fsize);
		audioFiles = new ArrayList();
		// Builds one relative path per ayah, e.g. sure 2, ayah 255 gives "/2/255.mp3". playAudio
		// stores this list as the service queue.
		for (int i = 0; i < ayehs.size(); i++) {
			Ayeh ayeh = (Ayeh) ayehs.get(i);

			String fp;
			fp = "/" + ayeh.sureId + "/";
			fp += ayeh.ayeNumber + ".mp3";
			selectedQari.load();
			audioFiles.add(new AudioFile(fp));
		}
	}
		@Override
	public final void onAudioPrepared() {
			// Handling of the prepared event is passed to a runnable run on the UI thread.
			runOnUiThread(new UiRunnable(12,this));
	}

	@Override
	public final void onAudioError() {
		useSavedPaths = false;
		isPlaying = false;
		playButton.setImageResource(R.drawable.play_svg2);
		Toast t2 = D4.a_2.a(getApplicationContext(), "پخش فایل با خطا رو به رو شد", Toast.LENGTH_LONG, 3);
		t2.show();
	}

    @Override
    public final void onItemDownloaded(DownloadItem track) {

    }

	@Override
	public final void onAudioCompleted() {
		// Example with repeatCount 3: completions one and two rebroadcast PlayNewAudio for the
		// same ayah; the third stops the service, resets repeatIndex to 0 and moves on.
		repeatIndex++;
		if (repeatIndex < repeatCount) {
			if (isPlaying) {
				// Replays only while isPlaying is true, so pressing stop during a repeat ends the
				// loop.
				sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio"));
			}
		} else {
			if (playerService != null)playerService.stopMedia();
			repeatIndex=0;
			// Selecting position currentIndex in the spinner moves to the next ayah; autoNext
			// tells the selection handler that the change came from playback. Past the last ayah,
			// playback ends and the play icon comes back.
			if ((currentIndex < ayehs.size()) && isPlaying) {
				autoNext = true;
				ayahSpinner.setSelection(currentIndex);
			} else {
				isPlaying = false;
				playButton.setImageResource(R.drawable.play_svg2);
			}
		}
	}
	@Override
	public final void onPlaybackStateChanged() {
        runOnUiThread(new BackgroundSyncRunnable(18,this));
	}

	@Override
	public final void onDownloadFinished(boolean knownVersion) {

	}

	@Override
	public final void onDownloadCanceled() {
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hifzmenu, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Releases the bismillah player and clears playerService's listener before unbinding and
		// stopping it, so no further callbacks reach this destroyed activity.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if(bismillahPlayer!=null){
			if(bismillahPlayer.isPlaying())
				bismillahPlayer.stop();
			bismillahPlayer.release();
			bismillahPlayer = null;
		}

		isPlaying = false;
		if (serviceBound) {
			playerService.setListener(null);
			unbindService(serviceConnection);
			playerService.stopSelf();
		}

	}
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// serviceBound is saved with the instance state.
		outState.putBoolean("ServiceState",serviceBound);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A recreated activity holds no binding of its own, so playback starts and binds again.
		serviceBound=false;

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The menu ids are checked one after another with independent ifs, and every path still
		// ends in the superclass call.
		if(id==R.id.default_aye_view){
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View dialogLayout = inflater.inflate(R.layout.dialogdefaultayaview,null);
			RadioGroup rg= (RadioGroup)dialogLayout.findViewById(R.id.rgshowstate);
			RadioButton r1= (RadioButton)dialogLayout.findViewById(R.id.rbshowall);
			RadioButton r2= (RadioButton)dialogLayout.findViewById(R.id.rbshowone);
			RadioButton r3= (RadioButton)dialogLayout.findViewById(R.id.rbdontshow);
			CheckBox cqari= (CheckBox)dialogLayout.findViewById(R.id.cbtarjome);
			int ps=ayahDisplayMode;
			// Maps the stored mode to a radio button: 0 to don't-show, 1 to show-one, 2 to
			// show-all. The listener reads the group and checkbox back on confirm.
			switch (ps){
				case 0:
					r3.setChecked(true);
					break;
				case 1:
					r2.setChecked(true);
					break;
				case 2:
					r1.setChecked(true);
					break;
			}
			if(translationMode==0)
				cqari.setChecked(false);
			else
				cqari.setChecked(true);
			b.setPositiveButton("تایید", new
					DefaultViewDialogListener(this,rg, cqari,0));
			b.setView(dialogLayout);
			AlertDialog dialog = b.create();
			dialog.show();

		}
		if (id == R.id.copy_aye) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copied and shared text share one format: ayah text, four spaces, sure name, "  - ",
			// then the ayah number.
			ClipData clip = ClipData.newPlainText("Copied Text", currentAyeh.text + "    "+currentAyeh.sureName+"  - "+currentAyeh.ayeNumber);
			clipboard.setPrimaryClip(clip);
		}
		if (id == R.id.share_aye) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT,  currentAyeh.text  + "    "+currentAyeh.sureName+"  - "+currentAyeh.ayeNumber);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,"آیه");
			startActivity(Intent.createChooser(sendIntent, "Share..."));			
		}
		if (id == R.id.tafsir_aye) {
			// The explanation screen receives the ayah id, sure id and ayah number as extras.
			Intent i = new Intent(this,ActivityAyeExplain.class); 
			i.putExtra("ayeid",currentAyeh.ayeId); 
			i.putExtra("sureid",currentAyeh.sureId); 
			i.putExtra("ayenumber",currentAyeh.ayeNumber); 
			startActivity(i);	

		}
		if (id == R.id.back_color) {
			// Picker preselects the current theme's background and offers a reset; the chosen
			// colour is handled by the callback with code 19.
			ColorPickerDialog dialog = new ColorPickerDialog (this);
			dialog.setCallback(new ColorPickCallback(19,this));
			dialog.setColor(quranDb.getColors());
			dialog.showReset = true;
			ThemeColors cols=quranDb.getThemeColors(playerPreferences.getThemeId());
			dialog.selectedColor =cols.background;
			dialog.columns = 5;
			dialog.message = "یک رنگ را انتخاب نمایید.";
			dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}
	public final void showTranslation() {
		// Translation is hidden and cleared only when it is off by default and not temporarily
		// revealed; otherwise it is looked up by ayeId and scrolled back to the top.
		if((translationMode!=1)&&(!translationShown)){
			translationText.setText("");
			translationText.setVisibility(View.GONE);
		}
		else{
			translationText.setVisibility(View.VISIBLE);
			String trj=translationDb.getTranslation(currentAyeh.ayeId,null,quranDb);
			translationText.setText(trj);
			translationScroll.scrollTo(0,0);
		}
	}
	/**
	 * Stop stops the service and resets the icon. Start plays the opening recitation first for
	 * ayah 1 of any sure except 1 and 9, once per bismillahPlayed flag; otherwise it plays the
	 * queue entry at currentIndex - 1.
	 */
	public final void togglePlay() {
		if (isPlaying) {
			if(playerService!=null)playerService.stopMedia();
			isPlaying = false;
			playButton.setImageResource(R.drawable.play_svg2);
		} else {
			isPlaying = true;
			playButton.setImageResource(R.drawable.pause_svgrepo_com);
			if((currentAyeh.ayeNumber==1)&&(currentAyeh.sureId!=9)&&(currentAyeh.sureId!=1)&&(!bismillahPlayed))
				playBismillah();
			else playAudio(currentIndex - 1);
		}
	}
	/**
	 * Resource name is "b_" plus the qari code in raw resources. Any exception while creating or
	 * wiring the player rolls back isPlaying and the icon.
	 */
	public final void playBismillah() {
		try {
			isPlaying=true;
			bismillahPlayed=true;
			if (bismillahPlayer != null) bismillahPlayer.release();
			String ln=	"b_"+selectedQari.code;
			bismillahPlayer = MediaPlayer.create(this, appContext.getResources().getIdentifier(ln, "raw", appContext.getPackageName()));
			bismillahPlayer.setOnPreparedListener(new MediaPreparedListener(0));
			// The completion listener with code 2 is what continues after the opening recitation
			// ends.
			bismillahPlayer.setOnCompletionListener(new PlaybackCompletionListener(2,this));
		}
		catch (Exception e){
			e.printStackTrace();
			isPlaying=false;
			playButton.setImageResource(R.drawable.play_svg2);
		}
	}
	/**
	 * code is the queue index given to the service. Example: storagePath "/sdcard/Download", qari
	 * code "abc", sure 2, ayah 255 checks "/sdcard/Download/HifzQuran/abc/2/255.mp3".
	 */
	public final void playAudio(int code) {
		String act="";
		String fp;
		act = "/HifzQuran/" + selectedQari.code + "/" + currentAyeh.sureId + "/";
		fp = act + currentAyeh.ayeNumber + ".mp3";
		fp = storagePath + fp;
		File file = new File(fp);
		if (file.exists()) {
				// First play starts and binds the service after storing the queue and index in
				// preferences; once bound, only the index changes and a PlayNewAudio broadcast
				// tells the running service to play it.
				if(!serviceBound) {
					playerPreferences.setQueue(audioFiles);
					playerPreferences.setIndex(code);
					Intent intent = new Intent(this, MediaPlayerService.class);
					startService(intent);
					bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
				}
				else{
					playerPreferences.setIndex(code);
					sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio"));
				}


		} else {
			// Missing file: playback state resets, and a download list is built for every ayah in
			// the list, not only the current one.
			useSavedPaths = false;
			isPlaying = false;
			playButton.setImageResource(R.drawable.play_svg2);
			int st=Build.VERSION.SDK_INT;
			String sPath="";
			if (st>=Build.VERSION_CODES.N)
			{
				SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
				String label = prefs.getString("KEYST_STORELABEL", null);
				sPath = prefs.getString("KEYST_PATH", null);
				boolean internal = prefs.getBoolean("KEYST_INTEROREXTER", true);
				new StorageInfo(label, sPath, internal);
			}
			else{
				File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				sPath = storage + "";
			}
			ArrayList bT= new ArrayList();
			for(int i=0;i<ayehs.size();i++){
				String localPath;
				if(!useSavedPaths) {
					localPath = ((Ayeh) ayehs.get(i)).getLocalPath(selectedQari.code,  sPath);
					fp= ((Ayeh) ayehs.get(i)).getOnlineUrl(selectedQari.url);
				}else{
					localPath = ((Ayeh) ayehs.get(i)).localPath;
					fp = ((Ayeh) ayehs.get(i)).url;
				}
				// Each item pairs the ayah's online URL with a local path under the qari's folder
				// and the file name "<ayeNumber>.mp3".
				String fn="";
				fn = ((Ayeh) ayehs.get(i)).ayeNumber + ".mp3";
				bT.add(new DownloadItem(fp,fn,localPath));
			}
			StorageInfo kstore=playerPreferences.getKeystore();
			// This activity is passed as context and as the download listener; the storage type
			// comes from the saved keystore preferences.
			new AudioDownloader(this, this, bT, this, true, 0, false,kstore.internal,DownloadOrigin.HIFZ_CARD).start();
		}
	}
	
	public final String buildAyahText() {

		String tr="";
		if (ayahDisplayMode == 2||ayahShown||ayahDisplayMode==1) {
			// Ayah 1 of every sure except 1 and 9 gets a fixed prefix string; the same rule
			// decides playBismillah in togglePlay.
			if((currentAyeh.ayeNumber==1)&&(currentAyeh.sureId!=1)&&(currentAyeh.sureId!=9))tr="\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650\ufd3f\ufd3e";
			// ayah number written in Arabic-Indic digits
			char[] mychar = String.valueOf(currentAyeh.ayeNumber).toCharArray();
			String[] ps = new String[mychar.length];
			StringBuilder sb = new StringBuilder();
			for (int j = 0; j < mychar.length; ++j) {
				switch (mychar[j]) {
					case '0':
						ps[j] = "\u0660";
						break;
					case '1':
						ps[j] = "\u0661";
						break;
					case '2':
						ps[j] = "\u0662";
						break;
					case '3':
						ps[j] = "\u0663";
						break;
					case '4':
						ps[j] = "\u0664";
						break;
					case '5':
						ps[j] = "\u0665";
						break;
					case '6':
						ps[j] = "\u0666";
						break;
					case '7':
						ps[j] = "\u0667";
						break;
					case '8':
						ps[j] = "\u0668";
						break;
					case '9':
						ps[j] = "\u0669";
						break;
				}
				sb.append(ps[j]);
			}
			String ayeh2 = "";
			ayeh2 = "\ufd3f" + sb + "\ufd3e";
			ayeh2 = tr + "   " + currentAyeh.text + " "+ ayeh2;
			if (ayahDisplayMode == 1 && (!ayahShown)) {
				String phrase = currentAyeh.text;
				String[] words = phrase.split(" ",2);
				if (words[0].contains("۞")) {
					phrase = words[0] + " " + words[1].split(" ",2)[0];
				} else
					phrase = words[0];
				ayeh2 = tr + "   " + phrase + "....   " + "\ufd3f" + sb + "\ufd3e";
			}

			tr = ayeh2;

		}
		// Resets the ayah scroll view to the top on each build so a new ayah starts at its
		// beginning.
		ayahScroll.scrollTo(0, 0);
		return tr;
	}

	public final void toggleAyah() {
		// Flips the reveal flag, then decides the text from the new value and the current mode.
		ayahShown=(ayahShown)?false:true;
		if(ayahShown){
			// In mode 2 the full text is already shown, so a reveal press on a non-empty view
			// clears it instead.
			if((ayahDisplayMode==2)&&(!ayahText.getText().toString().equals("")))
				ayahText.setText("");
			else
				ayahText.setText(buildAyahText());

		}
		else{
			// Hiding in modes 0 and 2 acts as a toggle on the view: empty text is shown again and
			// ayahShown set back to true, otherwise the text is cleared. Mode 1 rebuilds the text,
			// which with ayahShown false returns to the first-word hint.
			switch (ayahDisplayMode){
				case 0:
					if(ayahText.getText().toString().equals("")) {
						ayahShown = true;
						ayahText.setText(buildAyahText());
					}
					else{
						ayahShown = false;
						ayahText.setText("");
					}
					break;
				case 1:
					ayahText.setText(buildAyahText());
					break;
				case 2:
					if(ayahText.getText().toString().equals("")) {
						ayahShown = true;
						ayahText.setText(buildAyahText());
					}
					else{
						ayahShown = false;
						ayahText.setText("");
					}
					break;
			}
		}
	}
}
