package app.callbacks;

import android.view.View;
import android.widget.EditText;

import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;

/** kind 0 → clear the input and restore the default views,
 *  any other kind → search for the entered text
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ActivityMainPageClass activity;
    public final EditText input;
    public final int kind; // 0=FullReset , other=SearchOnly



    public SearchClickListener(ActivityMainPageClass activity, EditText input, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.input = input;
    }
    @Override
    public final void onClick (View view){
        switch (kind) {
            // This also hides the search container, the no-result text and the results list.
            case 0:
                // 1– Clear input text
                input.setText("");

                // 2– Restore UI visibility to original state
                activity.originalContainer.setVisibility(View.VISIBLE);
                activity.searchContainer.setVisibility(View.GONE);
                activity.noResultText.setVisibility(View.GONE);
                activity.searchResultsRecycler.setVisibility(View.GONE);
                activity.hideKeyboard();
                break;
            // A blank or whitespace-only query does nothing, and the keyboard stays open.
            default:
                String query = input.getText().toString().trim();
                if (!query.isEmpty()) {
                    activity.fetchClassesByType(query);
                    activity.hideKeyboard();
                }
        }
    }
}
