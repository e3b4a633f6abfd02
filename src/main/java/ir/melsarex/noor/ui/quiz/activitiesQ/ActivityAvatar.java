/*
 * Opens the avatar picker. It shows the user's current avatar, fetched by the "avid" id from the
 * intent, and then asks the server for the avatar list while a progress dialog covers the screen.
 * The list response goes to two AvatarResponseCallback objects that hold this activity and the
 * dialog. The cancel button is routed through the shared DispatchingClickListener.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.quiz.adapters.HifzListAdapterHolder;
import app.quiz.listeners.AvatarResponseCallback;
import app.listeners.DispatchingClickListener;
import app.network.ApiRequest;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import base.BaseActivity;

public class ActivityAvatar extends BaseActivity {
    public static final int defaultIndex;
    public ImageView avatarImage;
    public final ArrayList items;
    public HifzListAdapterHolder helper;
    public RecyclerView recyclerView;
    public PrefsManager sm;

    public ActivityAvatar() {
        // The list is created once per instance and, being final, can only be changed in place,
        // never replaced.
        this.items = new ArrayList<>();
    }

    static {
        defaultIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        HifzHelpers.ensureContentDatabase(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();
        Button btnCancel = findViewById(R.id.btn_cancell);
        this.recyclerView = findViewById(R.id.recyclerview1);
        this.avatarImage = findViewById(R.id.imgAvatar);
        this.sm = new PrefsManager(getApplicationContext(), 1);
        // A missing "avid" extra falls back to 0, so the path then ends in 0.png; an id of 7 gives
        // 7.png.
        String srcImg = "https://quizapp.example/app/avatars/" + getIntent().getIntExtra("avid", 0) + ".png";
        // Show the chosen avatar, with the default avatar as fallback
        Glide.with(this).load(srcImg).placeholder(R.drawable.defaultavatar).error(R.drawable.defaultavatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this.avatarImage);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت آواتارها...");
        progressDialog.show();
        // The two callbacks differ only in their last argument, 0 or 1, and both get the dialog
        // shown above.
        AvatarResponseCallback avatarResponseCallback = new AvatarResponseCallback(this, progressDialog, 0);
        AvatarResponseCallback avatarResponseCallback2 = new AvatarResponseCallback(this, progressDialog, 1);
        // The first callback sits in the success slot and the second in the error slot, the order
        // the send call is labelled with in the clients screen.
        new ApiRequest(this).send(false, ApiUrls.AVATARS, 0, null, avatarResponseCallback, avatarResponseCallback2, true);
        // Cancel clicks go to the shared dispatcher under code 15, with this activity.
        btnCancel.setOnClickListener(new DispatchingClickListener(15, this));
    }
}
