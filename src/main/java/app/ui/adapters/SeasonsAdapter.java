/*
 * Feeds a RecyclerView of seasons, each row titled with a Persian ordinal word and able to expand
 * into a nested list of that season's lessons. The seasons and lessons lists are stored by
 * reference, so the caller and SeasonMenuListener, which reads lessons back through this adapter,
 * see the same lists. When the user may edit and the view is not read-only, a placeholder row with
 * id -1 is appended as the add-season entry. The static saveSeason and updateStatus methods send
 * JSON requests through ApiRequest, while updateSeason applies a status change to the local lists
 * and redraws everything.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import app.groups.LessonItem;
import app.groups.ProfileInfo;
import app.network.ApiRequest;
import api.ApiUrls;

public final class SeasonsAdapter extends RecyclerView.Adapter {

    /**
     * Seasons are ProfileInfo items, with width used as the season id, adminFlag as its name and
     * height as its status; lessons are LessonItem items grouped by seasonId.
     */
    public final ArrayList lessons;
    public final ArrayList seasons;
    public final boolean readOnly;
    public final Activity activity;
    public final String classId;
    public final String userId;
    public final boolean editable;
    public final Button addButton;
    /**
     * One flag per real season, built before the add row is appended, so the add row at the end
     * has no entry here.
     */
    public final ArrayList<Boolean> expandedStates;


    public SeasonsAdapter(ArrayList<ProfileInfo> seasons, ArrayList<LessonItem> lessonsList, Activity activity, String classId, boolean isCreator, Button addButton, String userId, boolean readOnly) {
        this.seasons = seasons;
        Log.i("dwq", String.valueOf(seasons));
        this.lessons = lessonsList;
        this.activity = activity;
        this.classId = classId;
        this.editable = isCreator;
        this.userId = userId;
        this.readOnly = readOnly;
        this.addButton = addButton;
        this.expandedStates = new ArrayList<>(Collections.nCopies(seasons.size(), false));

        // The add row is appended only for an editable, non-read-only view; its id of -1 is what
        // later code tests to tell it apart.
        if (editable && !readOnly) {
            ProfileInfo newItem = new ProfileInfo();
            newItem.width = -1;
            newItem.adminFlag = "فصل جدید";
            int lastIndex = this.seasons.size();
            this.seasons.add(newItem);
            notifyItemRangeInserted(lastIndex, 1);

        }
    }

    public static void saveSeason(int seasonId, SeasonViewHolder holder, SeasonsAdapter adapter, String newName) {
        // An id of -1 means the add row, so the add URL is used with class_id and name; any other
        // id edits that season by season_id and season_name, and user_id is sent in both cases.
        String actionType = (seasonId == -1) ? ApiUrls.addSeasonUrl : ApiUrls.editSeasonUrl;
        RequestCallbackHandler successCallback = new RequestCallbackHandler(seasonId, holder, adapter, newName);
        ErrorToastCallback errorCallback = new ErrorToastCallback(adapter, 0);
        try {
            JSONObject obj = new JSONObject();
            if (seasonId == -1) {
                obj.put("class_id", adapter.classId);
                obj.put("name", newName);
            } else {
                obj.put("season_name", newName);
                obj.put("season_id", String.valueOf(seasonId));
            }
            obj.put("user_id", adapter.userId);

            new ApiRequest(adapter.activity).send(true, actionType, 1, obj, successCallback, errorCallback, true);

        } catch (JSONException e) {
            // A failing put only logs the stack trace, so no request is sent and neither callback
            // is handed to ApiRequest.
            e.printStackTrace();
        }
    }

    /**
     * Posts a status change for one season with target_type 1, sending every value except classId
     * as a string; the response callback is built with the season id and the new status.
     */
    public static void updateStatus(SeasonsAdapter adapter, int newStatus, int seasonId, int classId) {

        SessionResponseCallback responseCallback = new SessionResponseCallback(adapter, seasonId, newStatus, 2);
        ErrorToastCallback errorCallback = new ErrorToastCallback(adapter, 1);

        try {

            JSONObject obj = new JSONObject();

            obj.put("target_type", "1");
            obj.put("target_id", String.valueOf(seasonId));
            obj.put("user_id", adapter.userId);
            obj.put("group_id", classId);
            obj.put("status", String.valueOf(newStatus));
            new ApiRequest(adapter.activity).send(true, ApiUrls.changeStatusUrl, 1, obj, responseCallback, errorCallback, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getItemCount() {
        return seasons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder vh = (SeasonViewHolder) holder;
        ProfileInfo item = (ProfileInfo) seasons.get(position);
        int id = item.width;
        String name = item.adminFlag;
        int num = position + 1;
        // Rows past the 100th throw, since WORD_MAP holds exactly 100 words; for example, position
        // 2 gives num 3 and picks WORD_MAP[2], the third word.
        if (num < 1 || num > 100) {
            throw new IllegalArgumentException("عدد باید بین 1 تا 100 باشد");
        }

        // Persian ordinal words for 1 to 100
        final String[] WORD_MAP = {
                "اول", "دوم", "سوم", "چهارم", "پنجم", "ششم", "هفتم", "هشتم", "نهم", "دهم",
                "یازدهم", "دوازدهم", "سیزدهم", "چهاردهم", "پانزدهم", "شانزدهم", "هفدهم", "هجدهم", "نوزدهم", "بیستم",
                "بیست و یکم", "بیست و دوم", "بیست و سوم", "بیست و چهارم", "بیست و پنجم", "بیست و ششم", "بیست و هفتم", "بیست و هشتم", "بیست و نهم",
                "سی\u200cام", "سی و یکم", "سی و دوم", "سی و سوم", "سی و چهارم", "سی و پنجم", "سی و ششم", "سی و هفتم", "سی و هشتم", "سی و نهم",
                "چهلم", "چهل و یکم", "چهل و دوم", "چهل و سوم", "چهل و چهارم", "چهل و پنجم", "چهل و ششم", "چهل و هفتم", "چهل و هشتم", "چهل و نهم",
                "پنجاهم", "پنجاه و یکم", "پنجاه و دوم", "پنجاه و سوم", "پنجاه و چهارم", "پنجاه و پنجم", "پنجاه و ششم", "پنجاه و هفتم", "پنجاه و هشتم", "پنجاه و نهم",
                "شصتم", "شصت و یکم", "شصت و دوم", "شصت و سوم", "شصت و چهارم", "شصت و پنجم", "شصت و ششم", "شصت و هفتم", "شصت و هشتم", "شصت و نهم",
                "هفتادم", "هفتاد و یکم", "هفتاد و دوم", "هفتاد و سوم", "هفتاد و چهارم", "هفتاد و پنجم", "هفتاد و ششم", "هفتاد و هفتم", "هفتاد و هشتم", "هفتاد و نهم",
                "هشتادم", "هشتاد و یکم", "هشتاد و دوم", "هشتاد و سوم", "هشتاد و چهارم", "هشتاد و پنجم", "هشتاد و ششم", "هشتاد و هفتم", "هشتاد و هشتم", "هشتاد و نهم",
                "نودم", "نود و یکم", "نود و دوم", "نود و سوم", "نود و چهارم", "نود و پنجم", "نود و ششم", "نود و هفتم", "نود و هشتم", "نود و نهم",
                "صدم"
        };

        String chapterNumber = WORD_MAP[position];
        String displayName;
        int status = item.height;

        // The more menu appears only for editors, and never on the add row.
        if (!editable || id == -1) {
            vh.moreIcon.setVisibility(View.GONE);
        } else {
            vh.moreIcon.setVisibility(View.VISIBLE);
        }

        Log.i("uke", "id:" + id);

        boolean isAddSeason = (id == -1);
        // A row lists its own season's lessons, open as its season's state says: its holder may
        // have shown another season's before.
        boolean expanded = !isAddSeason && expandedStates.get(position);
        vh.lessonsList.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // A collapsed row gets a null adapter, while an expanded one gets a fresh
        // LessonListAdapter over a newly filtered list on each bind.
        vh.lessonsList.setAdapter(expanded ? new LessonListAdapter(getLessonsForSeason(id), activity, classId, editable, userId, this, id, readOnly) : null);

        if (isAddSeason) {
            // The add row shows only the ordinal; other rows append a colon and the season's
            // stored name.
            displayName = "فصل " + chapterNumber;
            vh.dropdownIcon.setVisibility(View.GONE);
            vh.addIcon.setVisibility(View.VISIBLE);
            Log.i("uke", "img_acSeasons_icAddSeason.VISIBLE");
        } else {
            vh.addIcon.setVisibility(View.GONE);
            Log.i("uke", "img_acSeasons_icAddSeason.GONE");
            vh.dropdownIcon.setImageResource(expanded ? R.drawable.baseline_keyboard_arrow_up_24 : R.drawable.baseline_keyboard_arrow_down_24);
            vh.dropdownIcon.setVisibility(View.VISIBLE);
            displayName = "فصل " + chapterNumber + ": " + name;
        }

        vh.nameText.setText(displayName);

        vh.dropdownIcon.setOnClickListener(new TelralorClickListener(this, id, vh, position, 0));

        vh.card.setOnClickListener(new TelralorClickListener(this, id, vh, position, 1));

        Log.i("dwq", String.valueOf(id));
        Log.i("dwq", String.valueOf(addButton.getText()));
        Log.i("dwq", "enabled: " + addButton.isEnabled());
        Log.i("dwq", "clickable: " + addButton.isClickable());

        // Only the add row sets the add button's listener, whatever row is bound last.
        if (isAddSeason) addButton.setOnClickListener(new LessonSaveClickListener(this, vh, id, 0));

        // The ordinal word and the stored name go in as the listener's label and alternateLabel; a
        // listener is set even on the add row, whose more icon is hidden.
        SeasonMenuListener menuListener = new SeasonMenuListener(this, id, status, chapterNumber, vh, name);
        vh.moreIcon.setOnClickListener(menuListener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_season_class, parent, false
        );
        SeasonViewHolder vh = new SeasonViewHolder(view);

        vh.lessonsList = view.findViewById(R.id.rv_acSeasons_itemSeasonLessons);
        // The layout manager is set once per holder, while the lessons adapter changes with each
        // bind.
        vh.lessonsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        vh.dropdownIcon = view.findViewById(R.id.img_acSeasons_itemSeasonDropmenu);
        vh.nameText = view.findViewById(R.id.txt_acSeasons_itemSeasonName);
        vh.card = view.findViewById(R.id.cons_acSeasons_itemSeason);
        vh.seasonNameLayout = view.findViewById(R.id.txt_acSeasons_layout);
        vh.seasonNameInput = view.findViewById(R.id.txt_acSeasons_seasonName);
        vh.addIcon = view.findViewById(R.id.img_acSeasons_icAddSeason);
        vh.moreIcon = view.findViewById(R.id.img_acSeasons_more);

        return vh;
    }

    /**
     * Returns a new list holding the same LessonItem objects whose seasonId matches, so changes to
     * those items show in lessons too; an id with no lessons, such as -1, gives an empty list.
     */
    public final ArrayList getLessonsForSeason(int seasonId) {
        ArrayList lessonsOfSeason = new ArrayList();
        for (int i = 0; i < lessons.size(); i++) {

            if (((LessonItem) lessons.get(i)).seasonId == seasonId) {
                lessonsOfSeason.add((LessonItem) lessons.get(i));
            }


        }
        return lessonsOfSeason;
    }


    // Removes the season for status 0, otherwise stores the new status
    public final void updateSeason(int seasonId, int newStatus) {
        // Stops at the first season whose width equals seasonId, comparing after seasonId is boxed
        // to Integer; with no match nothing changes, but the full redraw still runs.
        for (int i = 0; i < seasons.size(); i++) {

            if (Integer.valueOf(((ProfileInfo) seasons.get(i)).width).equals(seasonId)) {

                if (newStatus == 0) {
                    // Removing from both lists at the same index keeps expandedStates aligned with
                    // the real seasons.
                    seasons.remove(i);
                    expandedStates.remove(i);
                } else {
                    ((ProfileInfo) seasons.get(i)).height = newStatus;

                    // A status of -1 is also written to every lesson of that season, through the
                    // shared LessonItem objects.
                    if (newStatus == -1) {
                        for (Object lesson : getLessonsForSeason(seasonId)) {
                            ((LessonItem) lesson).status = -1;
                        }
                    }

                }

                break;
            }

        }

        // A full redraw is used because a removal shifts the ordinal word of every later row.
        notifyDataSetChanged();
    }

}
