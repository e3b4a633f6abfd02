/*
 * Shows the avatar picker screen, loading the current avatar image and requesting the avatar list.
 * The current avatar is loaded from the id passed in the "avid" extra, while an ApiClient request
 * fetches the list of available avatars. One progress dialog is created in onCreate and handed to
 * both response listeners, so whichever listener runs can reach it. The cancel button's behaviour
 * lives in ActionClickListener, selected by code 9.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import imagecache.CacheStrategy;

import listeners.ActionClickListener;

import api.ApiEndpoints;

import util.PrefUtils;

import adapters.AvatarAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import handlers.ProgressListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.SessionManager;

import java.util.ArrayList;

public class ActivityAvatar extends BaseActivity {
    public static final int INITIAL_FLAG = 0;
    public AvatarAdapter adapter;
    public SessionManager session;
    public RecyclerView recyclerView;
    /**
     * Raw, final list that starts empty; the reference never changes, so any code that fills it
     * fills the same instance.
     */
    public final ArrayList avatars = new ArrayList();
    public ImageView avatarImage;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_avatar);
        AppSettings.getInstance(this).loadData();
        Button cancelButton =  findViewById(R.id.btn_cancell);
        this.recyclerView = findViewById(R.id.recyclerview1);
        this.avatarImage = findViewById(R.id.imgAvatar);
        this.session = new SessionManager(this.getApplicationContext(), 1);
        // When the "avid" extra is absent the id passed to PrefUtils.buildUrl is 0, together with
        // the fixed prefix and the ".png" suffix.
        String url = PrefUtils.buildUrl("https://app-server.example/media/avatars/", this.getIntent().getIntExtra("avid", 0), ".png");
        // The finished request is bound to avatarImage with CacheStrategy.STANDARD, and
        // R.drawable.defaultavatar is passed along the chain.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.c(this).b(this)
                .q( url)
                .p( R.drawable.defaultavatar))
                .g();
        ((RequestBuilder) request.e(CacheStrategy.STANDARD)).into( this.avatarImage);

        // The dialog is shown before the request starts and is not dismissed here.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("درحال دریافت آواتارها...");
        dialog.show();

        ApiClient apiClient = new ApiClient(this);
        // The two listeners differ only by their last argument, 0 and 1.
        ProgressListener successListener = new ProgressListener(this, dialog, 0);
        ProgressListener errorListener = new ProgressListener(this, dialog, 1);
        // Sends to AVATAR_LIST_URL with mode 0 and a null body.
        apiClient.request(false, ApiEndpoints.AVATAR_LIST_URL, 0, null, successListener, errorListener, true);
        cancelButton.setOnClickListener(new ActionClickListener(9, this));
    }
}
