/*
 * Opens a card screen for the current verse set from the ListOfAyeOfJabe screen: kind 0 opens
 * ActivityHifzCard and any other kind opens ActivityMoroorCard. Both branches pass the activity's
 * projectId and jabeId as the projectid and jabeid extras, then finish the list screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfJabe;

public final class CardNavigationClickListener implements View.OnClickListener {
	
	/**
	 * 0 selects ActivityHifzCard; every other value selects ActivityMoroorCard.
	 */
	public final int kind;
	public final ListOfAyeOfJabe jabe;
	
	public CardNavigationClickListener(
		final ListOfAyeOfJabe jabe,
		final int kind
	) {
		this.kind = kind;
		this.jabe = jabe;
	}
	
	
	@Override
	public final void onClick(
		final View view
	) {
		final ListOfAyeOfJabe jabeActivity = jabe;
		
		switch (kind) {
			
			case 0: {
				final RecyclerView recyclerView = ListOfAyeOfJabe.recyclerView;
				jabeActivity.getClass();
				
				final Intent intent = new Intent(jabeActivity, ActivityHifzCard.class);
				intent.putExtra("projectid", jabeActivity.projectId);
				intent.putExtra("jabeid", jabeActivity.jabeId);
				jabeActivity.startActivity(intent);
				// Finishing right after startActivity drops the list from the back stack, so Back
				// from the card does not return to it.
				jabeActivity.finish();
				return;
			}
			
			default: {
				final RecyclerView recyclerView = ListOfAyeOfJabe.recyclerView;
				jabeActivity.getClass();
				final Intent intent = new Intent(jabeActivity, ActivityMoroorCard.class);
				intent.putExtra("projectid", jabeActivity.projectId);
				intent.putExtra("jabeid", jabeActivity.jabeId);
				jabeActivity.startActivity(intent);
				jabeActivity.finish();
			}
		}
	}
}
