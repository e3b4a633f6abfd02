/*
 * Finds Compose semantics nodes by walking a View tree depth first and returning the first match.
 * At each view that is a Compose root it searches that root's unmerged semantics tree before the
 * view's children. The text helper joins a node's text and content descriptions, and the string
 * search matches on a substring of it. The click and type helpers run the node's OnClick or
 * SetText action directly, as an accessibility service would, instead of sending touch or key
 * events.
 */
package testsupport;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;
import java.util.function.Predicate;

/** Compose content of a window found through its semantics, as an accessibility service sees it. */
public final class ComposeNodes {

    /**
     * Only static helpers; never instantiated.
     */
    private ComposeNodes() {
    }

    /** A node's text and content description. */
    public static String text(SemanticsNode node) {
        // getOrNull gives null for an absent property, so such nodes add nothing. Texts are joined
        // with no separator, then descriptions are joined by spaces and appended directly, so text
        // "A" with descriptions "b" and "c" gives "Ab c".
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder sb = new StringBuilder();
        if (texts != null) {
            for (AnnotatedString s : texts) {
                sb.append(s.getText());
            }
        }
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (descriptions != null) {
            sb.append(String.join(" ", descriptions));
        }
        return sb.toString();
    }

    /** The first node under {@code v} that matches. */
    public static SemanticsNode find(View v, Predicate<SemanticsNode> match) {
        if (v instanceof ViewRootForTest) {
            // In the unmerged tree each child keeps its own text rather than folding it into a
            // clickable parent, so a match may be a child that cannot be clicked.
            SemanticsNode found = find(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), match);
            if (found != null) {
                return found;
            }
        }
        // Child views are searched in index order only after this view's own semantics tree gives
        // no match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, Predicate<SemanticsNode> match) {
        // A node is tested before its children, so the first match in pre-order wins.
        if (match.test(node)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first node whose text holds {@code part}, or its nearest ancestor that can be clicked when {@code clickable}. */
    public static SemanticsNode find(View v, String part, boolean clickable) {
        SemanticsNode n = find(v, node -> text(node).contains(part));
        // Climbs parents until one has an OnClick action. It returns null when nothing matched or
        // no ancestor up to the root can be clicked.
        while (clickable && n != null && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            n = n.getParent();
        }
        return n;
    }

    public static void click(SemanticsNode node) {
        // OnClick's action takes no arguments, so it is run as a Function0, synchronously on the
        // calling thread.
        AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
    }

    /** Types into the first text field under {@code v}, replacing its text; false where there is none. */
    @SuppressWarnings("unchecked")
    public static boolean type(View v, String text) {
        // Uses the same traversal order, so the first node offering SetText is the one typed into.
        SemanticsNode field = find(v, node -> SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null);
        if (field == null) {
            return false;
        }
        AccessibilityAction<?> setText = SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getSetText());
        ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString.Builder(text).toAnnotatedString());
        // True means only that a field was found; the Boolean returned by the action is not
        // checked.
        return true;
    }
}
