/*
 * Lists reciters, showing each one's name and an image found at runtime by using the reciter's
 * path as a drawable name. Each row shows a download button, or delete and check marks when the
 * reciter is flagged as downloaded. On every bind it builds the reciter's full list of audio files
 * from the shared verse list, one entry per verse. A download or delete tap passes that list and
 * the row position to the listener. The context ct that is used for resources and file paths is
 * captured in onCreateViewHolder, so binding depends on a holder having been created through this
 * adapter first.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.List;

public class ROneDLQariAdapter extends RecyclerView.Adapter<ROneDLQariAdapter.MyViewHolder> {


    private ArrayList<Qari> qarilist = new ArrayList<Qari>();
    private List<Ayeclass> ayelist = new ArrayList<Ayeclass>();
    private ItemClickListener mClickListener;
    private AppCompatActivity ac;
    private Context ct;
    ProgressBar mProgressBar;
    AlertDialog.Builder mbuilder2;
    int projectid = 0;
    UserDb db;
    String projectORjoztablename;

    public ROneDLQariAdapter(AppCompatActivity ac, ArrayList<Qari> qarilist, List<Ayeclass> ayelist, int projectid, UserDb db, String projectORjoztablename, ItemClickListener listener) {
        // Clearing the empty starter lists has no effect on the caller's data. The fields are then
        // pointed at the caller's reciter and verse lists, which the adapter reads directly.
        this.qarilist.clear();
        this.qarilist = qarilist;
        this.ayelist.clear();
        this.ayelist = ayelist;
        this.db = db;
        this.projectid = projectid;
        this.projectORjoztablename = projectORjoztablename;
        this.ac = ac;
        mClickListener = listener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_download_qarilist, parent, false);
        ct = parent.getContext();
        return new MyViewHolder(view2);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        TextView qariname = holder.qariName;
        ImageView qariImage = holder.qariImage;
        ImageView imgdelete = holder.imgdelete;
        ImageView imgdl = holder.imgdl;
        ImageView imgcheck = holder.imgcheck;

        Qari qari = qarilist.get(position);

        qariname.setText(qari.getName());
        // getIdentifier looks up a drawable whose name equals the reciter's path and returns 0
        // when no resource has that name.
        qariImage.setImageResource(ct.getResources().getIdentifier(qari.getPath(), "drawable", ct.getPackageName()));

        // Both branches set all three icons, because a recycled holder may still show the other
        // state's visibility.
        if(qari.isDownloaded()) {
            imgdl.setVisibility(View.GONE);
            imgdelete.setVisibility(View.VISIBLE);
            imgcheck.setVisibility(View.VISIBLE);

        }else {
            imgdelete.setVisibility(View.GONE);
            imgdl.setVisibility(View.VISIBLE);
            imgcheck.setVisibility(View.GONE);
        }

        // The list is rebuilt on each bind, so the work per bind grows with the number of verses.
        // The click handlers capture this list and the bind-time position.
        List<AudioFile> audiolist = MakeAudioList(ayelist,qari);

        imgdl.setOnClickListener(view -> {
            mClickListener.onItemClick("download",position,audiolist);
        });
        imgdelete.setOnClickListener(view -> {
            mClickListener.onItemClick("delete",position,audiolist);
        });

    }

    /**
     * Makes one AudioFile per verse, in verse-list order. The first argument comes from the
     * verse's MakeUrl with the reciter's link. The second is the verse number plus ".mp3", so
     * verse 5 gives "5.mp3". The third comes from MakeFilePath with the reciter's path and a base
     * location. That base location is computed once before the loop and reused for every verse.
     */
    private List<AudioFile> MakeAudioList(List<Ayeclass> ayelist, Qari qari) {

        List<AudioFile> audioList = new ArrayList<>();
        String path = (new GetSpecificUri()).MakeUri(ct);
        for (int i = 0; i < ayelist.size(); i++) {
            String url = ayelist.get(i).MakeFilePath(qari.getPath(),ct,path);
            String filename = ayelist.get(i).MakeUrl(qari.getLink());
            AudioFile aud = new AudioFile(filename,ayelist.get(i).getAyeNumber() + ".mp3",url);
            audioList.add(aud);
        }

        return audioList;
    }

    @Override
    public int getItemCount() {
        return qarilist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView qariName;
        ImageView qariImage;
        FrameLayout custlayout;
        ImageView imgdelete;
        ImageView imgdl;
        ImageView imgcheck;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            qariName = itemView.findViewById(R.id.txtqariname);
            qariImage = itemView.findViewById(R.id.qariimage);
            custlayout = itemView.findViewById(R.id.mycardview);
            imgdelete = itemView.findViewById(R.id.img_delete);
            imgdl = itemView.findViewById(R.id.img_download);
            imgcheck = itemView.findViewById(R.id.img_check);
        }

    }

    /**
     * The function argument is "download" or "delete". The position is the adapter position, and
     * audioFiles is the per-verse list built for that reciter.
     */
    public interface ItemClickListener {
        void onItemClick(String function, int position,List<AudioFile> audioFiles);
    }
}
