package app.adapters;

import android.content.Intent;
import android.view.View;

import app.model.Group;

import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfJabe;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

/**
 * Click listener for a group row; the action picks the screen to open
 * or the adapter method to run for the group.
 */
public final class HifzRowClickListener implements View.OnClickListener {

    public final JabeListAdapter owner;
    public final Group item;
    public final int action;


    public HifzRowClickListener(JabeListAdapter owner, Group item, int action) {
        this.action = action;
        this.owner = owner;
        this.item  = item;
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // Actions 1–4 delegate to the owning adapter. The rest build their intents here.
        switch (action)
        {
            case 0:
                // Open Quran page for this group, review entries only
                Intent intentqpjuz = new Intent(owner.activity, ActivityQuranPage.class);
                intentqpjuz.putExtra("projectid", owner.projectId);
                intentqpjuz.putExtra("justcanmoroor", true);
                intentqpjuz.putExtra("jabeid", this.item.id);
                intentqpjuz.putExtra("quranpagetype", 1);
                owner.activity.startActivity(intentqpjuz);
                break;

            case 1:
                owner.openQuranPage(item);
                break;
            case 2:
                owner.openQuranPageWithMoroor(item);
                break;
            case 3:
                owner.openJabeMoroorCard(item);
                break;
            case 4:
                owner.openMoroorCard(item);
                break;
            // Cases 5 and 7 do nothing when the group has no items.
            case 5:
                // Open the card view for this group when it has items
                if (item.items.size() > 0) {
                    intent = new Intent(owner.activity, ActivityHifzCard.class);
                    intent.putExtra("projectid", owner.projectId);
                    // As in cases 0, 7 and the default, "jabeid" carries
                    // item.id.
                    intent.putExtra("jabeid", item.id);
                    owner.activity.startActivity(intent);
                }
                break;
            case 6:
                // Open the card view over this group's children
                intent = new Intent(owner.activity, ActivityHifzCard.class);
                // The children list is handed over through a static field, not the intent. Only
                // one list can be pending at a time, and a later click replaces it.
                ActivityHifzCard.sharedAyaList = item.children;
                intent.putExtra("projectid", owner.projectId);
                intent.putExtra("jabeorlist", 1);
                owner.activity.startActivity(intent);
                break;
            case 7:
                // Open the list view for this group when it has items
                if (item.items.size() > 0) {
                    intent = new Intent(owner.activity, ListOfAyeOfJabe.class);
                    intent.putExtra("projectid", owner.projectId);
                    intent.putExtra("jabeid", item.id);
                    owner.activity.startActivity(intent);
                }
                break;
            case 8:
                // Open the list view over this group's children
                intent = new Intent(owner.activity, ListOfAyeOfJabe.class);
                // As in case 6, this static field must be set before startActivity. A later click
                // overwrites it.
                ListOfAyeOfJabe.sharedAyahList = item.children;
                intent.putExtra("projectid", owner.projectId);
                intent.putExtra("jabeorlist", 1);
                owner.activity.startActivity(intent);
                break;
            // Any action outside 0–8 lands here.
            default:
                // Open Quran page for this group, without the review-only filter
                Intent intentqpjuz0 = new Intent(owner.activity, ActivityQuranPage.class);
                intentqpjuz0.putExtra("projectid", owner.projectId);
                intentqpjuz0.putExtra("justcanmoroor", false);
                intentqpjuz0.putExtra("jabeid", this.item.id);
                intentqpjuz0.putExtra("quranpagetype", 1);
                owner.activity.startActivity(intentqpjuz0);
                break;
        }
    }
}
