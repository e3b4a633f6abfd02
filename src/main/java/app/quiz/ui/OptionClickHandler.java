/*
 * Turns a one-argument callback into a no-argument action by fixing, at construction, which
 * constant the callback will receive. invoke switches on caseIndex: cases 0 to 3 pass an Integer,
 * and the other cases pass a DisplayMode value or a Float. An index outside 0 to 16 falls to the
 * default branch. The callback must accept whatever type the chosen case passes.
 */
package app.quiz.ui;

import app.quran.reader.DisplayMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed value, chosen by caseIndex, to the target callback.
public final class OptionClickHandler implements Function0 {
   /**
    * Set once at construction, so a given handler always sends the same value.
    */
   public final int caseIndex;
   /**
    * Called exactly once per invoke, with the value selected by caseIndex.
    */
   public final Function1 target;
   public OptionClickHandler(Function1 target, int caseIndex) {
      this.caseIndex = caseIndex;

      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (caseIndex) {
         // Cases 0 to 3 are shifted: 0 sends 3, 1 sends 0, 2 sends 1 and 3 sends 2, matching the
         // grid slots that create them.
         case 0:
            Integer onOption = 3;
            (target).invoke(onOption);
            return Unit.INSTANCE;
         case 1:
            Integer onOption0 = 0;
            (target).invoke(onOption0);
            return Unit.INSTANCE;
         case 2:
            Integer onOption1 = 1;
            (target).invoke(onOption1);
            return Unit.INSTANCE;
         case 3:
            Integer onOption2 = 2;
            (target).invoke(onOption2);
            return Unit.INSTANCE;

         // Cases 4 to 6, 9, 10 and 13 to 16 send DisplayMode values, and several of them repeat:
         // NONE is sent for 4, 9, 10 and 16.
         case 4:
            DisplayMode displayMod = DisplayMode.NONE;
            (target).invoke(displayMod);
            return Unit.INSTANCE;
         case 5:
            DisplayMode displayMod0 = DisplayMode.ARABIC;
            (target).invoke(displayMod0);
            return Unit.INSTANCE;
         case 6:
            DisplayMode displayMod1 = DisplayMode.TRANSLATION;
            (target).invoke(displayMod1);
            return Unit.INSTANCE;
          case 7:
            // Cases 7 and 11 send the Float 1.0, while cases 8 and 12 send 0.5625.
            Float displayMod2 = 1.0F;
            (target).invoke(displayMod2);
            return Unit.INSTANCE;
         case 8:
            Float displayMod3 = 0.5625F;
            (target).invoke(displayMod3);
            return Unit.INSTANCE;
         case 9:
            DisplayMode displayMod4 = DisplayMode.NONE;
            (target).invoke(displayMod4);
            return Unit.INSTANCE;

          case 10:
            DisplayMode displayMod5 = DisplayMode.NONE;
            (target).invoke(displayMod5);
            return Unit.INSTANCE;
          case 11:
             Float displayMod6 = 1.0F;
            (target).invoke(displayMod6);
            return Unit.INSTANCE;
          case 12:
            Float displayMod7 = 0.5625F;
            (target).invoke(displayMod7);
            return Unit.INSTANCE;

         case 13:
            DisplayMode displayMod8 = DisplayMode.ARABIC;
            (target).invoke(displayMod8);
            return Unit.INSTANCE;

          case 14:
            DisplayMode displayMod9 = DisplayMode.TRANSLATION;
            (target).invoke(displayMod9);
            return Unit.INSTANCE;
          case 15:
            DisplayMode displayMo = DisplayMode.EQUALIZER;
            (target).invoke(displayMo);
            return Unit.INSTANCE;
          case 16:
            DisplayMode displayMo0 = DisplayMode.NONE;
            (target).invoke(displayMo0);
            return Unit.INSTANCE;
          // Any other index, including negative ones, sends DisplayMode.NONE.
          default:
            DisplayMode displayMo2 = DisplayMode.NONE;
            (target).invoke(displayMo2);
            return Unit.INSTANCE;
      }
   }
}
