/*
 * Draws one of several small quiz captions or a button as a composable slot, chosen by mode. Modes
 * 0 and 3 lay out a row with a help icon and a count read from an integer state. Modes 1 and 2
 * show text from a string state. Mode 4 draws a text button whose click handler is built from the
 * state. Any other mode shows a plain time string. The single state field holds a MutableState for
 * modes 0 to 4 but a raw String for the default mode, so the mode must match what was stored or
 * the casts fail at run time.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;

import app.quran.reader.ResetQuizCoroutine;
import app.quran.reader.StateSetter;
import ir.melsarex.noor.R;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.text.style.TextAlign;

public final class QuizTextContent implements Function2 {
    /**
     * Picks the branch in invoke; every value above 4 reaches the default time text.
     */
    public final int mode;
    /**
     * Text colour used by every mode; mode 4 passes it on to the button content.
     */
    public final long color;
    /**
     * Typed as Object because the default mode reads a String while the other modes read a
     * MutableState.
     */
    public final Object state;

    /**
     * Takes a MutableState, which is what modes 0 to 4 cast the state to.
     */
    public QuizTextContent(long color, MutableState state, int mode) {
        this.mode = mode;
        this.color = color;
        this.state = state;
    }

    /**
     * Accepts any object; the default mode needs a String here, and modes 0 to 4 would still cast
     * it to MutableState.
     */
    public QuizTextContent(Object state, long color, int mode) {
        this.mode = mode;
        this.state = state;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once, so each branch casts the same captured value.
        Object stateObject = state;
        Unit unit = Unit.INSTANCE;
        Modifier.Companion modifier = Modifier.Companion;
        switch(mode){
                     case 0: {
                 {

                    Composer composer = (Composer)composerArg;
                    // Skips the row when the change bits show no change and skipping is allowed,
                    // keeping the previous node.
                    if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()){
                       composer.skipToGroupEnd();
                    }else{
                       Alignment.Vertical vertical2 = Alignment.Companion.getCenterVertically();
                       Modifier n_2 = ComposeInterop.padding(modifier, 12, 0.0F);
                       // Row laid out from the start edge with children centred vertically, inside
                       // padding of 12 and 0.
                       MeasurePolicy measurePolicy1 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical2, composer, 48);
                       long key1 = composer.getCompositeKeyHashCode();
                       // Folds the 64-bit key hash into an int by XOR of its high and low halves.
                       int keymodifier1 = (int)(key1 ^ key1 >>> 32);
                       CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                       Modifier cth1 = ComposedModifierKt.materializeModifier(composer, n_2);
                       Function0 constructor1 = ComposeUiNode.Companion.getConstructor();
                       // Opens the row node, created on insertion and reused otherwise; the
                       // endNode call at the end of this branch must match it.
                       composer.startReusableNode();
                       if(composer.getInserting()){
                          composer.createNode(constructor1);
                       }else{
                          composer.useNode();
                       }
                       composer.apply(measurePolicy1, ComposeUiNode.Companion.getSetMeasurePolicy());
                       composer.apply(localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                       Function2 setter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                       // The key hash is written only when inserting or when it differs from the
                       // remembered value.
                       if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keymodifier1)){
                          composer.updateRememberedValue(keymodifier1); composer.apply(keymodifier1, setter3);
                       }
                       composer.apply(cth1, ComposeUiNode.Companion.getSetModifier());
                       Painter painter1 = PainterResources_androidKt.painterResource(R.drawable.ic_baseline_help_outline_24, composer, 0);
                       long colorOf1 = ColorKt.Color(4294947584L);
                       // Icon of size 18 with no content description, tinted with a fixed colour
                       // instead of this.color.
                       ComposeInterop.Icon(painter1, null, ComposeInterop.size(modifier, 18), colorOf1, composer, 3504, 0);
                       // Fixed gap of width 6 between the icon and the count.
                       SpacerKt.Spacer(ComposeInterop.width(modifier, 6), composer, 0);
                       long j$1 = this.color;
                       // Shows the integer count in bold with the bold font resource; a state
                       // holding 3 gives the text "3".
                       ComposeInterop.Text(String.valueOf(((Number)((MutableState)stateObject).getValue()).intValue()), null, j$1, 0L, null, FontWeight.Companion.getBold(), FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.vazir_bold_fd)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
                       composer.endNode();
                    }
                    return unit;
                    
                }
    }
            case 1: {
                 {

                    Composer composer = (Composer)composerArg;
                    if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()){
                       composer.skipToGroupEnd();
                    }else{
                       // The state must hold a String in this mode; any other type fails the cast.
                       String str = (String)((MutableState)stateObject).getValue();
                       TextStyle bodyStyle1 = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                       Modifier n_1 = ComposeInterop.padding(modifier, 12, 4);
                       // Bold text over the theme's bodyLarge, with padding of 12 and 4.
                       ComposeInterop.Text(str, n_1, this.color, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle1, composer, 196656, 0, 65496);
                    }
                    return unit;
                    
                }
    }
    case 2:
           {

              Composer composer = (Composer)composerArg;
              if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()){
                 composer.skipToGroupEnd();
              }else{
                 // Like mode 1, but without bold weight or a theme style, so the default text
                 // style applies.
                 ComposeInterop.Text((String)((MutableState)this.state).getValue(), ComposeInterop.padding(modifier, 12, 4), this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
              }
              return unit;
              
          }
    case 3:
           {

              Composer composer = (Composer)composerArg;
              // Same skip test as the other modes, with the operands of the AND swapped.
              if((3 & (((Number)changedArg).intValue())) == 2 && composer.getSkipping()){
                 composer.skipToGroupEnd();
              }else{
                 Modifier n_ = ComposeInterop.padding(modifier, 12, 0.0F);
                 Alignment.Vertical vertical1 = Alignment.Companion.getCenterVertically();
                 MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical1, composer, 48);
                 long key = composer.getCompositeKeyHashCode();
                 int keymodifier = (int)(key ^ key >>> 32);
                 CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                 Modifier cth = ComposedModifierKt.materializeModifier(composer, n_);
                 Function0 constructor = ComposeUiNode.Companion.getConstructor();
                 composer.startReusableNode();
                 if(composer.getInserting()){
                    composer.createNode(constructor);
                 }else{
                    composer.useNode();
                 }
                 composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                 composer.apply(localMap1, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                 Function2 setter2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                 if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keymodifier)){
                    composer.updateRememberedValue(keymodifier); composer.apply(keymodifier, setter2);
                 }
                 composer.apply(cth, ComposeUiNode.Companion.getSetModifier());
                 Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_baseline_help_outline_24, composer, 0);
                 long colorOf = ColorKt.Color(4294947584L);
                 // Differs from mode 0: the icon has a content description, the gap below uses
                 // size instead of width, and the count is neither bold nor in the custom font.
                 ComposeInterop.Icon(painter, "راهنما", ComposeInterop.size(modifier, 18), colorOf, composer, 3504, 0);
                 SpacerKt.Spacer(ComposeInterop.size(modifier, 6), composer, 0);
                 long j$ = this.color;
                 ComposeInterop.Text(String.valueOf(((Number)((MutableState)stateObject).getValue()).intValue()), null, j$, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                 composer.endNode();
              }
              return unit;
              
          }
    case 4:
           {

              Composer composer = (Composer)composerArg;
              if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()){
                 composer.skipToGroupEnd();
              }else{
                 // The replace group gives the remembered click handler a stable slot.
                 composer.startReplaceGroup(833244000);
                 Object u = composer.rememberedValue();
                 // Composer.Empty marks a slot never written, so the StateSetter is created only
                 // on first composition and then reused, keeping the same onClick instance across
                 // recompositions.
                 if(u == Composer.Companion.getEmpty()){
                    u = new StateSetter((MutableState)stateObject, 5);
                    composer.updateRememberedValue(u);
                 }
                 Function0 function0 = (Function0)u;
                 composer.endReplaceGroup();
                 // The label is a remembered composable lambda built from this.color, so the
                 // button text follows the captured colour.
                 ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-515441074, true, new ResetQuizCoroutine(this.color, 0), composer, 54), composer, 805306374, 510);
              }
              return unit;
              
          }
    default: 
    {

        Composer composer = (Composer)composerArg;
        if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()){
           composer.skipToGroupEnd();
        }else{
           // In the default mode the state is the time string itself rather than a MutableState,
           // so a new value needs a new instance.
           String str = (String)stateObject;
           // A zero time is shown as a placeholder
           if("00:00".equals(str)){
              str = "--:--";
           }
           // Uses the theme's labelLarge with padding of 12 and 8 and text alignment 3.
           TextStyle titleStyle1 = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
           Modifier n_2 = ComposeInterop.padding(modifier, 12, 8);
           TextAlign options1 = ComposeInterop.textAlign(3);
           ComposeInterop.Text(str, n_2, this.color, 0L, null, null, null, 0L, null, options1, 0L, 0, false, 0, 0, null, titleStyle1, composer, 0, 0, 65016);
        }
        return unit;
    }
  }
}
}
