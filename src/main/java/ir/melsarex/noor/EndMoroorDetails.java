/*
 * Shows the result of a review session and syncs it for the project. Counts from the intent fill
 * four labels and a pie chart. The shared static highlights list is then prepared: ayahs with
 * saved equal to 0 take number from newNumber, get their text and surah name, and go into
 * pendingItems, which decides whether the three action cards stay visible. The list is then sent
 * to SyncHelper, with results coming back through SyncSuccessListener and AyahLiveDataObserver,
 * and showRetryDialog offers a retry with the same items.
 */
package ir.melsarex.noor;

import D0.b_2;

import F3.f_2;

import sync.SyncHelper;

import observers.AyahLiveDataObserver;

import ui.CardClickListener;
import ui.DialogClickListener;
import ui.RetryClickListener;
import ui.SyncSuccessListener;

import models.Ayah;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.SessionManager;

import java.util.ArrayList;
import java.util.List;

import k.d_2;

import y3.k_2;
import y3.l;
import y3.m_2;

public class EndMoroorDetails extends BaseActivity {
	public SyncHelper syncManager;
	public SessionManager sessionManager;
	/**
	 * Static, so it is filled before this activity starts and read in onCreate; the loop in
	 * onCreate edits its elements in place.
	 */
	public static List<Ayah> highlights=new ArrayList<>();
	/**
	 * Holds only the unsaved ayahs from highlights; if it stays empty, the card, page and show
	 * layouts are hidden.
	 */
	public final ArrayList<Ayah> pendingItems = new ArrayList<>();
	public int projectId=0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endmoroordetails);

		syncManager = new SyncHelper(this);

		sessionManager = new SessionManager(getApplicationContext(), 1);
		LinearLayout layCardMoroor=findViewById(R.id.layCardMoroor);
		LinearLayout layPageMoroor=findViewById(R.id.layPageMoroor);
		LinearLayout layShow=findViewById(R.id.layShow);

		TextView txtmoroor=findViewById(R.id.txtmoroor);
		TextView txtkol=findViewById(R.id.txtkol);
		TextView txtzaeefam=findViewById(R.id.txtzaeefam);
		TextView txthefzshode=findViewById(R.id.txthefzshode);


		// Initialize database helpers
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
		// Both helpers are opened before the early return on Moroor 0, so the close calls in
		// onDestroy still follow an open.
		dbHelper.open();
		AppSettings quranDbHelper = AppSettings.getInstance(this);
		quranDbHelper.open();
		int Kol=getIntent().getIntExtra("kol", 0);
		int Moroor=getIntent().getIntExtra("moroor", 0);
		int Hefz=getIntent().getIntExtra("hefz", 0);
		int Zaeef=getIntent().getIntExtra("zaeef", 0);
		projectId=getIntent().getIntExtra("projectid",0);
		// onBackPressed does not return from onCreate, so return explicitly when Moroor is 0.
		if (Moroor==0){super.onBackPressed();return;}

		// Copies references, not ayahs, so the observer that receives this list sees the edits
		// made in the loop below; it also keeps ayahs that are already saved.
		ArrayList<Ayah> highlightedAyehaList = new ArrayList<>(highlights);

		txtzaeefam.setText(String.valueOf(Zaeef));
		txthefzshode.setText(String.valueOf(Hefz));
		txtkol.setText(String.valueOf(Kol));
		txtmoroor.setText(String.valueOf(Moroor));


		ArrayList<Integer> colors = new ArrayList<>();
		PieChart pieChart = findViewById(R.id.piechart);
		ArrayList<m_2> entries = new ArrayList<>();
		// The first slice is whatever is neither Zaeef nor Hefz; for example, Kol 10, Zaeef 2 and
		// Hefz 3 give 5, and a result of 0 or less adds no entry.
		int s=(Kol-Zaeef-Hefz);
		if (s>0) {
			entries.add(new m_2(Kol - Zaeef - Hefz,"مرور نشده", 2));
			// Each color is added together with its entry, so colors stays in the same order as
			// entries.
			colors.add(Color.parseColor("#f4d03f"));
		}
		if (Hefz>0) {
			entries.add(new m_2(Hefz,"حفظ", 0));
			colors.add(Color.parseColor("#25c49b"));
		}
		if (Zaeef>0) {
			entries.add(new m_2(Zaeef,"ضعیف", 1));
			colors.add(Color.parseColor("#C70039"));
		}
			l customDataSet = new l(entries);
			pieChart.setData(new k_2(customDataSet));
			customDataSet.a = colors;
			customDataSet.h = f_2.c(18);
			customDataSet.c = "نمودار وضعیت حفظ";
			pieChart.setEntryLabelTextSize(15);
			pieChart.setCenterText("وضعیت مرور (درصد)");
			customDataSet.o = f_2.c((int) 4);
			// Slices show percentages of the entry total instead of raw counts.
			pieChart.setUsePercentValues(true);
			pieChart.a();
			pieChart.setHoleRadius(60);
			pieChart.getDescription().a = false;


		// Process highlighted items
		for (int i = 0; i < highlights.size(); i++) {
			if (highlights.get(i).saved == 0) {
				// Only unsaved ayahs are changed: newNumber moves into number and is then reset to
				// 0.
				highlights.get(i).number = highlights.get(i).newNumber;
				highlights.get(i).newNumber=0;

				// Index 0 of the returned array becomes the ayah text and index 1 the surah name.
				String[] ayehaw = quranDbHelper.getAyahInfo(highlights.get(i).id);
				String s1 = ayehaw[0];
				String s2 = ayehaw[1];
				highlights.get(i).text=s1;
				highlights.get(i).surahName=s2;


				pendingItems.add(highlights.get(i));
			}
		}
		if (pendingItems.size() < 1) {
			layCardMoroor.setVisibility(View.GONE);
			layShow.setVisibility(View.GONE);
			layPageMoroor.setVisibility(View.GONE);
		}

		// Sync the project
		if (highlightedAyehaList.isEmpty()) {
			// With nothing to send, no sync request is made; the check uses the full copy, so a
			// list of only saved ayahs still syncs.
			Toast.makeText(this, "هیچ آیه‌ای برای همگام‌سازی وجود ندارد", Toast.LENGTH_SHORT).show();
		} else {
			syncManager.syncProject(projectId,
					new SyncSuccessListener(this, 0),
					new AyahLiveDataObserver(4, this, highlightedAyehaList)
			);
		}
		layCardMoroor.setOnClickListener(new CardClickListener(this, 0));
		layPageMoroor.setOnClickListener(new CardClickListener(this, 1));
		layShow.setOnClickListener(new CardClickListener(this, 2));

	}

	public final void showRetryDialog(int projectId, String error, ArrayList<Ayah> Items) {
		b_2 builder = new b_2(this);
		d_2 params = (d_2) builder.l;
		params.e = "خطای همگام‌سازی";
		// A null error is replaced by a fallback text before it goes into the message.
		params.g = "ارتباط با سرور برقرار نشد: " + (error != null ? error : "خطای ناشناخته") + "\nدوباره تلاش کنید؟";
		// The retry listener gets the same project id and items, so a retry can send them again.
		builder.i("تلاش مجدد", new RetryClickListener(this, projectId, Items));
		builder.h("لغو", new DialogClickListener(15));
		builder.d().show();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	    // Closes the same shared instances that onCreate got through getInstance.
	    DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        dbHelper.close();
		AppSettings quranDbHelper = AppSettings.getInstance(this);
		quranDbHelper.close();
	}
}
