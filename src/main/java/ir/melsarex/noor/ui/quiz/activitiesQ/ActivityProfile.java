/*
 * Shows a user's quiz profile screen. On creation it binds the views, opens the local database,
 * reads the logged-in user from preferences and requests the profile of the user id passed in the
 * "puid" intent extra. showUserProfile then fills in the name, score, level bar, badge images,
 * avatar and city. For the viewer's own profile, or for a viewer whose type is 5 or more, it also
 * fills the medal progress rows and the contact details. One MediaPlayer for the chosen verse is
 * shared by onPause and a receiver registered in onResume, and both stop and release it;
 * updateSelectionViews redraws the verse, reciter and tag selection labels from the selected*Id
 * fields.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.model.ChapterRef;
import app.model.Person;
import app.model.Verse;


import app.network.callbacks.DismissDialogListener;

import app.ui.adapters.QuizResponseHandler;

import app.groups.ScrollTouchListener;

import app.network.ApiRequest;

import app.quiz.listeners.ProfileActionListener;
import app.quiz.listeners.ProfileResponseHandler;
import app.quiz.listeners.ResultHolder;

import app.quiz.adapters.MedalListAdapter;

import app.ui.toast.FancyToast;

import api.ApiUrls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import app.reader.AyaListViewModel;
import app.reader.PlaybackViewModel;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.ScoreBand;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.core.content.ContextCompat;

import base.BaseActivity;


public class ActivityProfile extends BaseActivity {

   /**
    * Marks "nothing chosen" for the id fields below. The checks in this class test for a value
    * above zero, so a negative id is also treated as unset.
    */
   public static final int INVALID_ID = 0;
   /**
    * Read from the "puid" extra in onCreate and sent unchanged in fetchProfileData; it is null
    * when the extra is absent.
    */
   public String profileUserId;
   /**
    * Loaded from preferences in onCreate. showUserProfile compares its id with the shown user's id
    * to decide whether this is the viewer's own profile, and uses its type to decide which
    * sections appear (5 or more shows details, 6 or more shows the extra buttons).
    */
   public Person loggedInUser;
   /**
    * Supplies the quiz counts, rank counts and score for the detail rows in showUserProfile; it
    * must be non-null whenever that branch runs.
    */
   public Person userSummary;

   public TextView cityView, phoneNumberView, scoreView, medalView, levelDescView, genderView;
   public AppCompatTextView nameView, ageView;
   public ProgressBar levelProgressBar;
   public ImageView hamiImage;
   public ImageView khademImage;
   public FrameLayout levelFrameLayout;
   public ImageView levelImageView;
   public FrameLayout neshanLayout, chLayout;
   public ImageView avatarView;
   public ImageView editUserButton, addPriceImage;
   public LinearLayout levelLayout, sponsorBadgeLayout;
   public TextView activeSponsorCountView;
   public TextView selectedAyahView, selectedSurahView, qariView;
   public Dialog dialog;
   public ImageView tarakoneshImage;
   public FrameLayout earnLayout;
   public FrameLayout mCorrectLayout;
   public FrameLayout mQuizLayout;
   public FrameLayout mR1Layout;
   public FrameLayout mR2Layout;
   public FrameLayout mR3Layout;
   public FrameLayout mScoreLayout;
   public TextView userScoreView;
   public TextView mQuizTitleView;
   public TextView mScoreTitleView;
   public TextView mCorrectTitleView;
   public TextView mR1TitleView;
   public TextView mR2TitleView;
   public TextView mr3TitleView;
   public TextView mCorrectDescView;
   public TextView mR2DescView;
   public TextView mQuizDescView;
   public TextView r1View;
   public TextView r2View;
   public TextView r3View;
   public TextView mR3DescView;
   public TextView mScoreDescView;
   public TextView mQuizView;
   public TextView correctView;
   public TextView mR1DescView;
   public ProgressBar mCorrectProgress;
   public ProgressBar mQuizProgress;
   public ProgressBar mScoreProgress;
   public ProgressBar mR3Progress;
   public ProgressBar mR1Progress;
   public ProgressBar mR2Progress;
   public CardView myAyahCard;
   public TextView mySuraView, myArabicView, myTranslateView;
   public ImageView qariAvatarView, editAyahButton, playAyahButton, gotoAyahButton;
   /**
    * Raw list read by index as ScoreBand entries and it must hold at least six of them: 0 feeds
    * the score row, 1 the quiz row, 2 the correct row, 3 the R3 row, 4 the R2 row and 5 the R1
    * row.
    */
   public ArrayList levelList;
   public MedalListAdapter ayahPlayer;
   public PlaybackViewModel profileViewModel;
   public AyaListViewModel quizViewModel;
   public AppDatabaseHelper dataManager;
   public PrefsManager dataHelper;
   /**
    * Non-null only while a verse player holds its resources. onPause and audioChangeReceiver both
    * stop it if it is playing, release it and reset it to null.
    */
   public MediaPlayer mediaPlayer;
   public int selectedAyahId = INVALID_ID;
   public int selectedSurahId = INVALID_ID;
   public int selectedQariId = INVALID_ID;
   public int selectedTagId = INVALID_ID;
   /**
    * ResultHolder entries that are searched by their type field. name is the label, text is the
    * background color string and code is the text color string.
    */
   public final ArrayList tagList = new ArrayList();

   /**
    * When above zero, the verse card shows this verse.
    */
   public int myAyahId = INVALID_ID;
   /**
    * When above zero, the reciter avatar beside the verse card is shown.
    */
   public int myQariId = INVALID_ID;
   public TextView myAyahTagView;

   /**
    * Registered in onResume for the changeqari action and unregistered in onPause, so it fires
    * only while the screen is in the foreground.
    */
   public final android.content.BroadcastReceiver audioChangeReceiver = new android.content.BroadcastReceiver() {
      @Override
      public void onReceive(android.content.Context context, android.content.Intent intent) {
         // Another audio started: stop this screen's verse player, as onPause does.
         if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // Resets the button to its play icon so the UI matches the released player.
            playAyahButton.setImageResource(R.drawable.play_svg2);
         }
      }
   };


   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findViewById call below, or every lookup returns null.
      setContentView(R.layout.activity_profile);
      TextView ed_age = findViewById(R.id.ed_age);
      ageView = (AppCompatTextView) ed_age;
      levelFrameLayout = findViewById(R.id.fllevel);
      TextView ed_name = findViewById(R.id.ed_name);
      nameView = (AppCompatTextView) ed_name;
      levelProgressBar = findViewById(R.id.pb_level);
      addPriceImage = findViewById(R.id.imgAddPrice);
      tarakoneshImage = findViewById(R.id.show_tarakonesh);
      myAyahTagView = findViewById(R.id.tv_my_ayah_tag);
      cityView = findViewById(R.id.tvcity);
      genderView = findViewById(R.id.tvjensiat);
      sponsorBadgeLayout = findViewById(R.id.lay_active_sponsor_badge);
      activeSponsorCountView = findViewById(R.id.tvActiveSponsorCount);
      qariAvatarView = findViewById(R.id.img_qari_avatar);
      chLayout = findViewById(R.id.lay_ch);
      avatarView = findViewById(R.id.imgAvatar);
      levelImageView = findViewById(R.id.imgLevel);
      editUserButton = findViewById(R.id.imgEdituser);
      phoneNumberView = findViewById(R.id.txtphonenumber);
      myAyahCard = findViewById(R.id.cv_my_ayah);
      mySuraView = findViewById(R.id.tv_my_ayah_sura);
      myArabicView = findViewById(R.id.tv_my_ayah_arabic);
      myTranslateView = findViewById(R.id.tv_my_ayah_translate);
      editAyahButton = findViewById(R.id.btn_edit_my_ayah);
      playAyahButton = findViewById(R.id.btn_play_my_ayah);
      gotoAyahButton = findViewById(R.id.btn_goto_my_ayah);

      // Scrolling movement lets long verse text scroll inside its card; the arabic and translation
      // views are set up the same way, each with a ScrollTouchListener built with 1.
      TextView arabicTextView = myArabicView;
      arabicTextView.setMovementMethod(new ScrollingMovementMethod());
      arabicTextView.setOnTouchListener(new ScrollTouchListener(1));

      TextView translateTextView = myTranslateView;
      translateTextView.setMovementMethod(new ScrollingMovementMethod());
      translateTextView.setOnTouchListener(new ScrollTouchListener(1));

      scoreView = findViewById(R.id.txtscore);
      medalView = findViewById(R.id.txtmedal);
      levelDescView = findViewById(R.id.txt_leveldesc);
      hamiImage = findViewById(R.id.imgHami);
      khademImage = findViewById(R.id.imgKhadem);
      neshanLayout = findViewById(R.id.lay_neshan);
      levelLayout = findViewById(R.id.lay_pblevel);
      // Both view models are scoped to this activity through ViewModelProvider, so they survive
      // configuration changes for as long as the activity does.
      profileViewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);
      this.quizViewModel = new ViewModelProvider(this).get(AyaListViewModel.class);
      this.dataHelper = new PrefsManager(getApplicationContext(), 1);
      String dbDirectory = AppDatabaseHelper.dbDirectory;
      // HifzHelpers.init runs before the database instance is read and opened, because
      // showUserProfile and updateSelectionViews later query dataManager for verses, cities and
      // reciters.
      HifzHelpers.init(this);
      this.dataManager = AppDatabaseHelper.instance;
      this.dataManager.ensureDatabaseOpen();
      this.profileUserId = getIntent().getStringExtra("puid");
      // loggedInUser is loaded before the profile request is sent, because showUserProfile
      // dereferences it without a null check.
      this.loggedInUser = this.dataHelper.getUserProfile();
      fetchProfileData();
      // Each listener gets this activity and a distinct integer code. Codes 9 to 12, 14 and 15 are
      // given to the medal rows inside showUserProfile, and only when those rows are shown.
      phoneNumberView.setOnClickListener(new ProfileActionListener(this, 8));
      levelFrameLayout.setOnClickListener(new ProfileActionListener(this, 13));
      editUserButton.setOnClickListener(new ProfileActionListener(this, 16));
      tarakoneshImage.setOnClickListener(new ProfileActionListener(this, 17));
      gotoAyahButton.setOnClickListener(new ProfileActionListener(this, 18));
      playAyahButton.setOnClickListener(new ProfileActionListener(this, 19));
      editAyahButton.setOnClickListener(new ProfileActionListener(this, 20));
      addPriceImage.setOnClickListener(new ProfileActionListener(this, 21));
      hamiImage.setOnClickListener(new ProfileActionListener(this, 0));
      khademImage.setOnClickListener(new ProfileActionListener(this, 1));

   }

   @Override
   public final void onPause() {
      super.onPause();

      // unregisterReceiver throws if the receiver is not registered, for example when registration
      // in onResume failed, so the exception is caught and printed.
      try {
         unregisterReceiver(audioChangeReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The player is stopped only if it is playing, but it is released in every case and set to
      // null so that later checks see no player.
      MediaPlayer mediaPlayer = this.mediaPlayer;
      if (mediaPlayer != null) {
         if (mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
         }

         this.mediaPlayer.release();
         this.mediaPlayer = null;
         this.playAyahButton.setImageResource(R.drawable.play_svg2);
      }

   }

   @Override
   public final void onResume() {
      super.onResume();

      try {
         // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; a failed
         // registration is only printed, and the screen then works without the receiver.
         IntentFilter filter = new IntentFilter("ir.melsarex.noor.audioplayer.changeqari");
         ContextCompat.registerReceiver(this, audioChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }



   /**
    * Fills the whole profile from userInfo, and for the detail rows from userSummary and
    * levelList. The sections depend on the viewer: own profile, a viewer of type 5 or more, or any
    * other viewer.
    */
   public final void showUserProfile(Person userInfo) {
      this.nameView.setText(userInfo.getName());
      this.scoreView.setText(MessageFormat.format("امتیاز: {0}", userInfo.getMbScore()));
      this.medalView.setText(MessageFormat.format("مدال: {0}", userInfo.extras.medals));

      int currentLevelStart = userInfo.extras.levelStart;
      int currentLevelEnd = userInfo.extras.levelEnd;
      // Adding 1 to both the max and the progress keeps the bar from looking empty at the start of
      // a level. For example, with levelStart 10, levelEnd 19 and 14 medals, the max is 10 and the
      // progress is 5; with 10 medals the bar shows 1 of 10.
      int progress = userInfo.extras.medals - currentLevelStart;

      this.levelProgressBar.setMax(currentLevelEnd - currentLevelStart + 1);
      this.levelProgressBar.setProgress(progress + 1);

      int nextLevel = currentLevelEnd + 1;

      // A levelEnd of 10 clears the hint text. Otherwise the hint counts medals to the next level:
      // with levelEnd 19 and 14 medals it shows 20 − 14 = 6 medals to reach level+1.
      if (currentLevelEnd != 10) {
         this.levelDescView.setText(MessageFormat.format(
                 "{0} مدال تا رسیدن به سطح {1}",
                 nextLevel - userInfo.extras.medals,
                 userInfo.extras.level + 1
         ));
      } else {
         this.levelDescView.setText("");
      }

      // The value from rankA drives the kh image and the value from rankB drives the h image
      // below.
      int rankB = userInfo.rankA;
      int rankA = userInfo.rankB;

      // When both values are zero the whole badge row is hidden; otherwise each image is shown or
      // hidden on its own.
      if (rankA == 0 && rankB == 0) {
         this.neshanLayout.setVisibility(View.GONE);
      } else {
         this.neshanLayout.setVisibility(View.VISIBLE);

         if (rankB != 0) {
            this.khademImage.setVisibility(View.VISIBLE);
            try {
               // The asset name comes from the value; for example, 3 gives "neshans/kh3.png". A
               // missing asset throws IOException and hides only this image.
               InputStream stream = getAssets().open("neshans/kh" + rankB + ".png");
               Drawable d = Drawable.createFromStream(stream, null);
               this.khademImage.setImageDrawable(d);
               stream.close();
            } catch (IOException e) {
               this.khademImage.setVisibility(View.GONE);
            }
         } else {
            this.khademImage.setVisibility(View.GONE);
         }

         if (rankA != 0) {
            this.hamiImage.setVisibility(View.VISIBLE);
            try {
               InputStream stream = getAssets().open("neshans/h" + rankA + ".png");
               Drawable d = Drawable.createFromStream(stream, null);
               this.hamiImage.setImageDrawable(d);
               stream.close();
            } catch (IOException e) {
               this.hamiImage.setVisibility(View.GONE);
            }
         } else {
            this.hamiImage.setVisibility(View.GONE);
         }
      }

      int level = userInfo.extras.level;
      try {
         // The level picture is picked the same way, e.g. level 4 opens "levels/l4.png". A missing
         // asset is ignored, so the view keeps whatever image it already had.
         InputStream levelStream = getAssets().open("levels/l" + level + ".png");
         Drawable d = Drawable.createFromStream(levelStream, null);
         this.levelImageView.setImageDrawable(d);
         levelStream.close();
      } catch (IOException e) {
      }

      String avatarFileName = userInfo.getAvatarFileName();
      String avatarUrl = "";

      // With no avatar file name the URL stays empty, and the placeholder and error drawables both
      // show the default avatar. DiskCacheStrategy.NONE keeps Glide from reusing a disk-cached
      // copy of the image.
      if (avatarFileName != null && !avatarFileName.isEmpty()) {
         avatarUrl = "https://app-server.example/avatars/" + avatarFileName;
      }

      Glide.with(this)
              .load(avatarUrl)
              .placeholder(R.drawable.defaultavatar)
              .error(R.drawable.defaultavatar)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(this.avatarView);

      // A city code of 0 means no city was set. The state is fetched with the same getCity lookup
      // using the city's stateId, and the label is written as state, then city.
      if (userInfo.getCityCode() != 0) {
         userInfo.setCity(this.dataManager.getCity(userInfo.getCityCode()));
         userInfo.setState(this.dataManager.getCity(userInfo.getCity().stateId));
         this.cityView.setText(MessageFormat.format("{0} ، {1}", userInfo.getState().name, userInfo.getCity().name));
      } else {
         this.cityView.setText("نامشخص");
      }

      // getId is compared with equals, so loggedInUser's id must be non-null.
      boolean isSelf = loggedInUser.getId().equals(userInfo.getId());

      // Another user's details stay hidden unless the viewer's type is 5 or more.
      if (!isSelf && loggedInUser.getType() < 5) {
         this.levelLayout.setVisibility(View.GONE);
         this.editUserButton.setVisibility(View.GONE);
         this.chLayout.setVisibility(View.GONE);
      } else {
         this.editUserButton.setVisibility(View.VISIBLE);
         // The detail views are looked up only in this branch, so these fields remain null for
         // viewers who never reach it.
         this.earnLayout = findViewById(R.id.fl_earn);
         this.mQuizLayout = findViewById(R.id.lay_mquiz);
         this.mScoreLayout = findViewById(R.id.lay_mscore);
         this.mCorrectLayout = findViewById(R.id.lay_mcorrect);
         this.mR1Layout = findViewById(R.id.lay_mr1);
         this.mR2Layout = findViewById(R.id.lay_mr2);
         this.mR3Layout = findViewById(R.id.lay_mr3);

         this.earnLayout.setVisibility(View.VISIBLE);
         this.mQuizLayout.setVisibility(View.VISIBLE);
         this.mScoreLayout.setVisibility(View.VISIBLE);
         this.mCorrectLayout.setVisibility(View.VISIBLE);
         this.mR1Layout.setVisibility(View.VISIBLE);
         this.mR2Layout.setVisibility(View.VISIBLE);
         this.mR3Layout.setVisibility(View.VISIBLE);

         this.mScoreTitleView = findViewById(R.id.txtmscoretitle);
         this.mQuizTitleView = findViewById(R.id.txtmquiztitle);
         this.mCorrectTitleView = findViewById(R.id.txtmcorrecttitle);
         this.mR1TitleView = findViewById(R.id.txtmr1title);
         this.mR2TitleView = findViewById(R.id.txtmr2title);
         this.mr3TitleView = findViewById(R.id.txtmr3title);
         this.userScoreView = findViewById(R.id.txtuserscore);
         this.mQuizView = findViewById(R.id.txtmquiz);
         this.correctView = findViewById(R.id.txtcorrect);
         this.r1View = findViewById(R.id.txtr1);
         this.r2View = findViewById(R.id.txtr2);
         this.r3View = findViewById(R.id.txtr3);
         this.mScoreDescView = findViewById(R.id.txt_mscoredesc);
         this.mQuizDescView = findViewById(R.id.txt_mquizdesc);
         this.mCorrectDescView = findViewById(R.id.txt_mcorrectdesc);
         this.mR1DescView = findViewById(R.id.txt_mr1desc);
         this.mR2DescView = findViewById(R.id.txt_mr2desc);
         this.mR3DescView = findViewById(R.id.txt_mr3desc);
         this.mScoreProgress = findViewById(R.id.pb_mscore);
         this.mQuizProgress = findViewById(R.id.pb_mquiz);
         this.mCorrectProgress = findViewById(R.id.pb_mcorrect);
         this.mR1Progress = findViewById(R.id.pb_mr1);
         this.mR2Progress = findViewById(R.id.pb_mr2);
         this.mR3Progress = findViewById(R.id.pb_mr3);

         // These row codes skip 13, because onCreate has already given 13 to the level frame.
         this.mScoreLayout.setOnClickListener(new ProfileActionListener(this, 9));
         this.mQuizLayout.setOnClickListener(new ProfileActionListener(this, 10));
         this.mCorrectLayout.setOnClickListener(new ProfileActionListener(this, 11));
         this.mR1Layout.setOnClickListener(new ProfileActionListener(this, 12));
         this.mR2Layout.setOnClickListener(new ProfileActionListener(this, 14));
         this.mR3Layout.setOnClickListener(new ProfileActionListener(this, 15));

         // The detail rows read counts from userSummary, not from userInfo, so both must describe
         // the same user.
         this.userScoreView.setText(MessageFormat.format("امتیاز: {0}", this.userSummary.getMbScore()));
         this.mQuizView.setText(MessageFormat.format("تعداد آزمون ها: {0}", this.userSummary.extras.quizCount));
         this.correctView.setText(MessageFormat.format("تعداد آزمون صحیح: {0}", this.userSummary.extras.correctCount));
         this.r1View.setText(MessageFormat.format("تعداد: {0}", this.userSummary.extras.rank1));
         this.r2View.setText(MessageFormat.format("تعداد: {0}", this.userSummary.extras.rank2));
         this.r3View.setText(MessageFormat.format("تعداد: {0}", this.userSummary.extras.rank3));

         // The titles pair each row with its levelList index. The R1 row uses index 5 and the R3
         // row uses index 3, so the order is reversed against the row names.
         this.mScoreTitleView.setText(MessageFormat.format("مرحله {0}: کسب {1} امتیاز", ((ScoreBand) this.levelList.get(0)).level, ((ScoreBand) this.levelList.get(0)).minScore));
         this.mQuizTitleView.setText(MessageFormat.format("مرحله {0}: شرکت در {1} آزمون", ((ScoreBand) this.levelList.get(1)).level, ((ScoreBand) this.levelList.get(1)).minScore));
         this.mCorrectTitleView.setText(MessageFormat.format("مرحله {0}: پاسخ صحیح به {1} آزمون", ((ScoreBand) this.levelList.get(2)).level, ((ScoreBand) this.levelList.get(2)).minScore));
         this.mR1TitleView.setText(MessageFormat.format("مرحله {0}:  نفر اول در {1} آزمون", ((ScoreBand) this.levelList.get(5)).level, ((ScoreBand) this.levelList.get(5)).minScore));
         this.mR2TitleView.setText(MessageFormat.format("مرحله {0}: جزء 3 نفر برتر در {1} آزمون", ((ScoreBand) this.levelList.get(4)).level, ((ScoreBand) this.levelList.get(4)).minScore));
         this.mr3TitleView.setText(MessageFormat.format("مرحله {0}: جزء 10 نفر برتر در {1} آزمون", ((ScoreBand) this.levelList.get(3)).level, ((ScoreBand) this.levelList.get(3)).minScore));

         // Each remaining count is minScore minus the current value, so a score of 420 against a
         // minScore of 500 shows 80. The result is negative when the value already exceeds
         // minScore.
         this.mScoreDescView.setText(MessageFormat.format("{0} امتیاز تا مدال بعدی", ((ScoreBand) this.levelList.get(0)).minScore - this.userSummary.getMbScore()));
         this.mQuizDescView.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", ((ScoreBand) this.levelList.get(1)).minScore - this.userSummary.extras.quizCount));
         this.mCorrectDescView.setText(MessageFormat.format("{0} آزمون تا مدال بعدی ", ((ScoreBand) this.levelList.get(2)).minScore - this.userSummary.extras.correctCount));
         this.mR1DescView.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", ((ScoreBand) this.levelList.get(5)).minScore - this.userSummary.extras.rank1));
         this.mR2DescView.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", ((ScoreBand) this.levelList.get(4)).minScore - this.userSummary.extras.rank2));
         this.mR3DescView.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", ((ScoreBand) this.levelList.get(3)).minScore - this.userSummary.extras.rank3));

         // Progress bar updates
         this.mScoreProgress.setMax(((ScoreBand) this.levelList.get(0)).minScore - ((ScoreBand) this.levelList.get(0)).maxScore);
         // With the setMax above, the bar runs from maxScore up to minScore. For example, with
         // maxScore 200, minScore 500 and a score of 420, the max is 300 and the progress is 220;
         // the other rows follow the same pattern.
         this.mScoreProgress.setProgress(this.userSummary.getMbScore() - ((ScoreBand) this.levelList.get(0)).maxScore);

         this.mQuizProgress.setMax(((ScoreBand) this.levelList.get(1)).minScore - ((ScoreBand) this.levelList.get(1)).maxScore);
         this.mQuizProgress.setProgress(this.userSummary.extras.quizCount - ((ScoreBand) this.levelList.get(1)).maxScore);

         this.mCorrectProgress.setMax(((ScoreBand) this.levelList.get(2)).minScore - ((ScoreBand) this.levelList.get(2)).maxScore);
         this.mCorrectProgress.setProgress(this.userSummary.extras.correctCount - ((ScoreBand) this.levelList.get(2)).maxScore);

         this.mR1Progress.setMax(((ScoreBand) this.levelList.get(5)).minScore - ((ScoreBand) this.levelList.get(5)).maxScore);
         this.mR1Progress.setProgress(this.userSummary.extras.rank1 - ((ScoreBand) this.levelList.get(5)).maxScore);

         this.mR2Progress.setMax(((ScoreBand) this.levelList.get(4)).minScore - ((ScoreBand) this.levelList.get(4)).maxScore);
         this.mR2Progress.setProgress(this.userSummary.extras.rank2 - ((ScoreBand) this.levelList.get(4)).maxScore);

         this.mR3Progress.setMax(((ScoreBand) this.levelList.get(3)).minScore - ((ScoreBand) this.levelList.get(3)).maxScore);
         this.mR3Progress.setProgress(this.userSummary.extras.rank3 - ((ScoreBand) this.levelList.get(3)).maxScore);

         this.chLayout.setVisibility(View.VISIBLE);
         this.phoneNumberView.setText(userInfo.getPhone());
         this.ageView.setText(String.valueOf(userInfo.getAge()));

         // The values 0, 1 and 2 each map to a label; any other value leaves the gender text as it
         // was.
         if (userInfo.getJensiat() == 0) {
            this.genderView.setText("انتخاب نشده");
         } else if (userInfo.getJensiat() == 1) {
            this.genderView.setText("آقا");
         } else if (userInfo.getJensiat() == 2) {
            this.genderView.setText("خانم");
         }

         // The phone is shown here, but the block below hides it again when the viewer's type is
         // under 6, because that block runs later.
         this.phoneNumberView.setVisibility(View.VISIBLE);

         TextView txtQCount = findViewById(R.id.ed_qcount);
         txtQCount.setText(MessageFormat.format("{0}", this.userSummary.extras.quizCount));
      }

      // Only viewers of type 6 or more see the add button and the tarakonesh button. The else
      // branch hides the add button and the phone number but does not touch tarakoneshImage.
      if (loggedInUser.getType() >= 6) {
         this.addPriceImage.setVisibility(View.VISIBLE);
         this.tarakoneshImage.setVisibility(View.VISIBLE);
      } else {
         this.addPriceImage.setVisibility(View.GONE);
         this.phoneNumberView.setVisibility(View.GONE);
      }

      // There are three cases: a chosen verse is shown for any viewer, the owner without a verse
      // sees a prompt, and other viewers without a verse see no card.
      if (this.myAyahId > 0) {
         this.myAyahCard.setVisibility(View.VISIBLE);
         int ayahId = this.myAyahId;
         // selectedAyahId is taken as the id that is matched against each tag's type in the search
         // below.
         int qariId = this.selectedAyahId;
         if (ayahId > 0) {
            this.myAyahCard.setVisibility(View.VISIBLE);
            // getAyahById takes the verse id inside a String array, and the card shows the surah
            // name, the verse number and the display text.
            Verse ayahData = this.dataManager.getAyahById(new String[]{String.valueOf(ayahId)});

            this.mySuraView.setText("سوره " + ayahData.sname + " - آیه " + ayahData.shaye);
            this.myArabicView.setText(ayahData.displayText);

            if (qariId > 0) {
               ResultHolder foundTag = null;
               Iterator it = tagList.iterator();

               // A linear search in which the first tag with a matching type wins. If nothing
               // matches, the tag view keeps its previous text and style.
               while (true) {
                  if (it.hasNext()) {
                     ResultHolder tag = (ResultHolder) it.next();
                     if (tag.type == qariId) {
                        foundTag = tag;
                        break;
                     }
                  } else {
                     break;
                  }
               }

               if (foundTag != null) {
                  this.myAyahTagView.setText(foundTag.name);

                  GradientDrawable background = new GradientDrawable();
                  background.setShape(GradientDrawable.RECTANGLE);
                  background.setCornerRadius(50f);

                  try {
                     // An invalid or null color string throws, and the code falls back to grey for
                     // the background and white for the text.
                     background.setColor(Color.parseColor(foundTag.text));
                  } catch (Exception e) {
                     background.setColor(Color.parseColor("#9E9E9E"));
                  }
                  this.myAyahTagView.setBackground(background);

                  try {
                     this.myAyahTagView.setTextColor(Color.parseColor(foundTag.code));
                  } catch (Exception e) {
                     this.myAyahTagView.setTextColor(Color.WHITE);
                  }
               }
            } else {
               // With no id to match, a default grey pill label is shown, drawn with a smaller
               // corner radius than the tag style.
               this.myAyahTagView.setText("آیه منتخب");

               GradientDrawable background = new GradientDrawable();
               background.setShape(GradientDrawable.RECTANGLE);
               background.setCornerRadius(30f);
               background.setColor(Color.parseColor("#9E9E9E"));
               this.myAyahTagView.setBackground(background);
            }
         }

         int myQariId = this.myQariId;
         if (myQariId > 0) {
            ChapterRef qariInfo = this.dataManager.getQari(myQariId);
            // getIdentifier finds a drawable named by the reciter's label and returns 0 when no
            // drawable of that name exists.
            int imageResId = this.getResources().getIdentifier(qariInfo.label, "drawable", this.getPackageName());
            this.qariAvatarView.setImageResource(imageResId);
         } else {
            this.qariAvatarView.setVisibility(View.GONE);
         }

         this.playAyahButton.setVisibility(View.VISIBLE);
         this.gotoAyahButton.setVisibility(View.VISIBLE);
         // This sets the avatar's visibility again from myQariId, which gives the same result as
         // the branches above.
         this.qariAvatarView.setVisibility(myQariId > 0 ? View.VISIBLE : View.GONE);

      } else if (isSelf) {
         // The owner without a chosen verse sees a prompt, and the play, goto and avatar controls
         // are hidden because there is nothing to play or open.
         this.myAyahCard.setVisibility(View.VISIBLE);
         this.mySuraView.setText("آیه منتخب من");
         this.myArabicView.setText("هنوز آیه\u200cای انتخاب نکرده\u200cاید. با کلیک روی آیکون افزودن، یک آیه را اضافه کنید.");
         this.myTranslateView.setText("");
         this.playAyahButton.setVisibility(View.GONE);
         this.gotoAyahButton.setVisibility(View.GONE);
         this.qariAvatarView.setVisibility(View.GONE);

      } else {
         this.myAyahCard.setVisibility(View.GONE);
      }

      // Only the owner can edit the chosen verse, whichever case above was taken.
      if (isSelf) {
         this.editAyahButton.setVisibility(View.VISIBLE);
      } else {
         this.editAyahButton.setVisibility(View.GONE);
      }
   }

   public final void fetchProfileData() {
      // The dialog is shown before the request and handed to both handlers, which receive it along
      // with this activity.
      ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("درحال ارسال اطلاعات ...");
      progressDialog.show();

      try {
         JSONObject payload = new JSONObject();
         // The user id is sent under "hthpj_uid" together with the fixed "hthpj_tknl" value; a
         // null profileUserId is put into the payload as it is.
         payload.put("hthpj_uid", this.profileUserId);
         payload.put("hthpj_tknl", "521");

         // The success path uses ProfileResponseHandler with code 2 and the error path uses
         // DismissDialogListener with code 7.
         ProfileResponseHandler successHandler = new ProfileResponseHandler(this, progressDialog, 2);
         DismissDialogListener errorHandler = new DismissDialogListener(progressDialog, 7);

         new ApiRequest(this).send(true, ApiUrls.PROFILE_URL, 1, payload, successHandler, errorHandler, true);

      } catch (JSONException e) {
         e.printStackTrace();
         FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
      }
   }

   /**
    * Only medalType is sent, as a string; medalLevel goes only to the response handler along with
    * the type and the dialog.
    */
   public final void fetchMedalInfo(int medalType, int medalLevel) {
      ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("درحال دریافت اطلاعات ...");
      progressDialog.show();

      try {
         JSONObject payload = new JSONObject();
         Date now = new Date();
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(now);

         payload.put("medaltype", medalType + "");

         QuizResponseHandler responseHandler = new QuizResponseHandler(this, medalLevel, medalType, progressDialog, 1);
         DismissDialogListener errorHandler = new DismissDialogListener(progressDialog, 9);

         ApiRequest apiRequest = new ApiRequest(this);
         apiRequest.send(true, ApiUrls.MEDAL_URL, 1, payload, responseHandler, errorHandler, true);
      } catch (JSONException e) {
         e.printStackTrace();
         FancyToast.makeStyledToast(getApplicationContext(),
                 "خطا در آماده\u200cسازی درخواست",
                 1,
                 3).show();
      }
   }

   /**
    * Sends the user, verse, reciter and tag ids. Success and error are both handled by
    * ProfileResponseHandler, with codes 0 and 1.
    */
   public final void registerAyahTag(int ayahId, int qariId, int tagId) {
      ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("در حال ثبت اطلاعات...");
      progressDialog.show();

      try {
         JSONObject payload = new JSONObject();
         payload.put("user_id", this.loggedInUser.getId());
         payload.put("ayah_id", ayahId);
         payload.put("qari_id", qariId);
         payload.put("tag_id", tagId);

         ProfileResponseHandler successHandler = new ProfileResponseHandler(this, progressDialog, 0);
         ProfileResponseHandler errorHandler = new ProfileResponseHandler(this, progressDialog, 1);

         new ApiRequest(this).send(true, ApiUrls.REGISTER_TAG_URL, 1, payload, successHandler, errorHandler, true);

      } catch (JSONException e) {
         e.printStackTrace();
         progressDialog.dismiss();
      }
   }

   /**
    * Redraws the selection labels from selectedSurahId, selectedQariId and selectedTagId. It does
    * nothing while selectedSurahView is null; selectedAyahView and qariView are used without
    * checks, so they must be set along with it.
    */
   public final void updateSelectionViews() {
      if (this.selectedSurahView == null) {
         return;
      }

      int surahId = this.selectedSurahId;
      if (surahId > 0) {
         // selectedSurahId is passed to getAyahById as a verse id, and the label shows that
         // verse's surah name and verse number.
         Verse ayahData = this.dataManager.getAyahById(new String[]{String.valueOf(surahId)});
         this.selectedSurahView.setText("سوره " + ayahData.sname + " - آیه " + ayahData.shaye);
      } else {
         this.selectedSurahView.setText("آیه\u200cای انتخاب نشده...");
      }

      int qariId = this.selectedQariId;
      // With a reciter chosen, its displayName is shown; otherwise the optional-choice prompt is
      // shown.
      if (qariId > 0) {
         ChapterRef qariInfo = this.dataManager.getQari(qariId);
         this.qariView.setText(qariInfo.displayName());
      } else {
         this.qariView.setText("انتخاب قاری (اختیاری)");
      }

      int tagId = this.selectedTagId;
      if (tagId > 0) {
         // A linear search for the first tag whose type equals selectedTagId.
         Iterator it = this.tagList.iterator();

         ResultHolder selectedTag = null;
         boolean found = false;

         while (it.hasNext()) {
            ResultHolder tag = (ResultHolder) it.next();
            if (tag.type == tagId) {
               selectedTag = tag;
               found = true;
               break;
            }
         }

         // An unknown tag id leaves the view as it is
         if (found) {
            this.selectedAyahView.setText(selectedTag.name);

            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);

            // The 4 and 12 unit paddings are converted to pixels by screen density and truncated.
            // At a density of 2.0 this gives 8 px vertical and 24 px horizontal; at 1.5 it gives 6
            // and 18.
            float density = this.getResources().getDisplayMetrics().density;
            int paddingVertical = (int) (4 * density);
            int paddingHorizontal = (int) (12 * density);

            background.setCornerRadius(50f);

            try {
               // A null or unparsable color string falls back to a grey background and white text.
               background.setColor(Color.parseColor(selectedTag.text));
            } catch (Exception e) {
               background.setColor(Color.parseColor("#9E9E9E"));
            }

            this.selectedAyahView.setBackground(background);
            this.selectedAyahView.setPadding(
                    paddingHorizontal,
                    paddingVertical,
                    paddingHorizontal,
                    paddingVertical
            );

            try {
               this.selectedAyahView.setTextColor(Color.parseColor(selectedTag.code));
            } catch (Exception e) {
               this.selectedAyahView.setTextColor(Color.WHITE);
            }
         }
      } else {
         // Clearing the tag restores the plain placeholder look: a transparent background, grey
         // text and zero padding. This undoes the pill style applied above when the tag is
         // removed.
         this.selectedAyahView.setText("بدون حس و حال (اختیاری)");
         this.selectedAyahView.setBackgroundColor(Color.TRANSPARENT);
         this.selectedAyahView.setTextColor(Color.parseColor("#757575"));
         this.selectedAyahView.setPadding(0, 0, 0, 0);
      }
   }

}
