/*
 * Defers opening a picker dialog until a click, using the page, item list, section list, two verse
 * arrays and task captured at construction. The two constructors take the same values in a
 * different order and record which one ran in mode. onClick reads mode to choose which result
 * callback the dialog receives.
 */
package app.quran.listeners;

import app.callbacks.TelralorActionCallback;
import app.dispatch.AyatAddTask;
import app.model.Verse;
import app.network.callbacks.ResponseCallback;

import android.view.View;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens an ArrayPickerDialog over items and sections. Constructor overloads pick the mode: mode 0
 * wraps the verse arrays and task in a ResponseCallback with picker argument 2 set to 1; mode 1
 * uses a TelralorActionCallback with argument 2 set to 2.
 */
public final class ChoiceClickListener implements View.OnClickListener {
   /**
    * Set only by the constructors: 0 by the first overload and 1 by the second. onClick treats any
    * value other than 0 the way it treats 1.
    */
   public final int mode;
   public final ActivityQuranPage page;
   public final ArrayList items;
   public final List sections;
   public final Verse[] firstChoices;
   public final AyatAddTask callback;
   public final Verse[] secondChoices;

   public ChoiceClickListener(
      ActivityQuranPage page,
      ArrayList items,
      List sections,
      Verse[] firstChoices,
      AyatAddTask callback,
      Verse[] secondChoices
   ) {
      super();
      this.mode = 0;
      this.page = page;
      this.items = items;
      this.sections = sections;
      this.firstChoices = firstChoices;
      this.callback = callback;
      this.secondChoices = secondChoices;
   }

   /**
    * Takes the same parameter types as the first constructor, but with the task last, which is
    * what lets Java tell the two overloads apart. Both verse arrays land in the same fields as in
    * mode 0, so onClick reads one set of fields in either mode.
    */
   public ChoiceClickListener(
      ActivityQuranPage page,
      ArrayList items,
      List sections,
      Verse[] firstChoiceNegated,
      Verse[] secondChoiceNegated,
      AyatAddTask onCancel
   ) {
      super();
      this.mode = 1;
      this.page = page;
      this.items = items;
      this.sections = sections;
      this.firstChoices = firstChoiceNegated;
      this.secondChoices = secondChoiceNegated;
      this.callback = onCancel;
   }

   @Override
   public final void onClick(View v) {
      switch (this.mode) {
         case 0: {
            ActivityQuranPage page = this.page;
            Verse[] firstChoices = this.firstChoices;
            AyatAddTask callback = this.callback;
            Verse[] secondChoices = this.secondChoices;
            // Built on each click from the fields as they stand then, so every dialog gets its own
            // callback instance.
            ResponseCallback responseCallback = new ResponseCallback(firstChoices, callback, secondChoices, 7);
            new ArrayPickerDialog(page, this.items, this.sections, 3, 1, responseCallback).show();
            break;
         }
         default: {
            ActivityQuranPage page = this.page;
            Verse[] firstChoices = this.firstChoices;
            Verse[] secondChoices = this.secondChoices;
            AyatAddTask callback = this.callback;
            // Unlike mode 0, this callback is also handed the page, and it gets both verse arrays
            // before the task.
            TelralorActionCallback telralorCallback = new TelralorActionCallback(page, firstChoices, secondChoices, callback, 3);
            new ArrayPickerDialog(page, this.items, this.sections, 3, 2, telralorCallback).show();
            break;
         }
      }
   }
}
