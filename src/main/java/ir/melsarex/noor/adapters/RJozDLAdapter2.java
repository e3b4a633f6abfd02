/*
 * Shows one row per entry of a map of audio-file lists, and marks each row as fully downloaded,
 * not downloaded or partly downloaded by comparing its download count with its list size. Row
 * position p is bound to key p + 1 in both maps, so both maps need every key from 1 up to their
 * size. Taps on download or delete hand that key and its audio list to the listener given at
 * construction. The adapter itself never downloads or deletes anything.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.AudioFile;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RJozDLAdapter2 extends RecyclerView.Adapter<RJozDLAdapter2.MyViewHolder> {


    /**
     * The constructor clears these empty starter maps and then replaces them with the caller's
     * maps. From then on the adapter reads the caller's map objects directly, so later changes to
     * them show on the next bind.
     */
    private Map<Integer, List<AudioFile>> audiomap = new TreeMap<>();
    private Map<Integer, Integer> downloadCount = new TreeMap<>();

    private ItemClickListener mClickListener;

    private final Context context;

    public RJozDLAdapter2(Map<Integer, List<AudioFile>> audiomap,Map<Integer, Integer> downloadCount, Context context, ItemClickListener listener) {
        this.audiomap.clear();
        this.downloadCount.clear();
        this.audiomap = audiomap;
        this.downloadCount = downloadCount;
        this.context = context;
        mClickListener = listener;

    }

    @NonNull
    @Override
    public RJozDLAdapter2.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_download_joz2, parent, false);
        return new MyViewHolder(view2);

    }

    @Override
    public void onBindViewHolder(@NonNull RJozDLAdapter2.MyViewHolder holder, int position) {


            TextView txtJonvan = holder.txtJonvan;
            TextView txtCount = holder.txtCount;
            ImageView imgDelete = holder.imgDelete;
            ImageView imgTick = holder.imgTick;
            ImageView imgDownload = holder.imgDownload;

            // juz numbers in the map start at 1
            int pos = position + 1;

            // Both maps must hold the key pos. A missing key makes get return null, and then
            // size() or the unboxing of the count to int throws NullPointerException.
            List<AudioFile> audios = audiomap.get(pos);
            int count = audios.size();
            int dlcount = downloadCount.get(pos);

            // Worked cases for a list of 20 files. A count of 20 shows the completion label with
            // delete and tick. A count of 0 shows "20" with the file label and only download. A
            // count of 7 shows "7 of 20" with both download and delete.
            if(dlcount == count) {
                imgDownload.setVisibility(View.GONE);
                imgDelete.setVisibility(View.VISIBLE);
                imgTick.setVisibility(View.VISIBLE);
                txtCount.setText(" کامل" );
            } else if(dlcount==0) {
                txtCount.setText(count + " فایل" );
                imgDownload.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
                imgTick.setVisibility(View.GONE);
            } else{
                txtCount.setText(dlcount + " از " + count);
                imgDownload.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                imgTick.setVisibility(View.GONE);
            }

            // The handlers are attached again on every bind and capture this binding's pos and
            // audios, so a recycled holder always reports the row it now shows.
            imgDownload.setOnClickListener(view -> {
            mClickListener.onItemClick("download",pos,audios);
        });
            imgDelete.setOnClickListener(view -> {
            mClickListener.onItemClick("delete",pos,audios);
        });

        txtJonvan.setOnClickListener(v -> {
        });

        txtJonvan.setText("جزء " + pos);

    }

    @Override
    public int getItemCount() {
        // The row count comes only from audiomap; downloadCount is never checked here, so it must
        // hold at least the same keys.
        return audiomap.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtJonvan;
        TextView txtCount;
        ImageView imgTick;
        ImageView imgDownload;
        ImageView imgDelete;

        /**
         * Looks up the row's views once per holder so that binding does no findViewById calls.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtJonvan = itemView.findViewById(R.id.txtjoz);
            txtCount = itemView.findViewById(R.id.txt_count);
            imgTick = itemView.findViewById(R.id.img_check);
            imgDownload = itemView.findViewById(R.id.img_download);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }

    }

    /**
     * The function argument is "download" or "delete", and position is the 1-based map key, not
     * the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(String function, int position, List<AudioFile> audioFiles);
    }




}
