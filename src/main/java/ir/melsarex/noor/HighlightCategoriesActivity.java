/*
 * Lists highlight categories from DatabaseHelper and uses one dialog for both adding and editing
 * them. showCategoryDialog builds the form, and onColorSelected, called as the
 * ColorPickerListener, writes the chosen color into selectedColor and into the preview view that
 * the dialog last assigned. Passing null gives a blank form; passing a category fills in its title
 * and color and adds a delete button. loadCategories rebuilds the adapter from the database, so
 * calling it again refreshes the list.
 */
package ir.melsarex.noor;

import D0.b_2;

import ui.CategoryClickListener;
import ui.CategoryDeleteListener;
import ui.CriticalVersesAdapter;
import ui.DefaultViewDialogListener;
import ui.DialogClickListener;
import ui.RecyclerItemListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.HighlightCategory;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.melsarex.noor.helpers.ColorPickerListener;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;

public class HighlightCategoriesActivity extends BaseActivity implements ColorPickerListener {

    public RecyclerView recyclerView;
    public ExtendedFloatingActionButton addCategoryButton;
    public DatabaseHelper dbHelper;
    /**
     * Holds a color string that starts with #, or an empty string for a new category until a color
     * is picked; showCategoryDialog and onColorSelected both use it.
     */
    public String selectedColor = ""; // Instance variable for color
    /**
     * Points to the preview in the most recently opened dialog; while it is null, color events are
     * ignored.
     */
    public TextView colorPreview; // Reference to color preview TextView

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_categories);

        dbHelper = new DatabaseHelper(this);
        dbHelper.open();

        recyclerView = findViewById(R.id.recyclerViewHighlightCategories);
        addCategoryButton = findViewById(R.id.btnAddCategory);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadCategories();

        addCategoryButton.setOnClickListener(new CategoryClickListener(this, 0));

        recyclerView.j(new RecyclerItemListener(0, this));
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy, and only if onCreate got far enough to create it.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    public final void loadCategories() {
        ArrayList<HighlightCategory> categories = dbHelper.getCategories();
        // A new adapter is built on each call, so no list state carries over between reloads.
        CriticalVersesAdapter adapter = new CriticalVersesAdapter(this, categories, 3);
        recyclerView.setAdapter(adapter);
    }

    public final void showCategoryDialog(HighlightCategory category) {
        b_2 builder = new b_2(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_edit_highlight_category, null);

        EditText title = dialogView.findViewById(R.id.editTextCategoryTitle);
        TextView chooseColor = dialogView.findViewById(R.id.tvChooseColor);
        chooseColor.setOnClickListener(new CategoryClickListener(this, 1));

        // Initialize color preview
        colorPreview = dialogView.findViewById(R.id.tv_category_color);
        if (category != null) {
            title.setText(category.title);
            // Starts from the stored color instead of the value left by an earlier dialog.
            selectedColor = category.color; // Set selectedColor to existing category's color code
            try {
                // Color.parseColor throws on a string it cannot read, such as an empty one, and
                // the catch leaves the preview at its layout default.
                colorPreview.setBackgroundColor(Color.parseColor(selectedColor));
            } catch (Exception e) {
                // Invalid color code; keep the default background
            }
        } else {
            // Reset so that a color picked in an earlier dialog does not carry over into a new
            // category.
            selectedColor = ""; // Default color for new category
        }

        colorPreview.setOnClickListener(new CategoryClickListener(this, 2));
        // Set the custom view to the builder
        k.d_2 params = (k.d_2) builder.l;
        params.r = dialogView;

        // Set positive button


        builder.i("ذخیره", new DefaultViewDialogListener(this, title, category, 6));
        builder.h("انصراف", new DialogClickListener(16));
        // Add delete button for existing categories
        if (category != null) {
            CategoryDeleteListener deleteListener = new CategoryDeleteListener(this, category, 0);
            params.l = "حذف";
            params.m = deleteListener;
        }
        params.n = true;
        builder.d().show();
    }

    @Override
    public final void onColorSelected(E4.b_2 color) {
        if (color != null && colorPreview != null) {
            // Field b gets a # prefix to form the stored string, while field a is applied directly
            // as the preview color.
            selectedColor = "#" + color.b;
            colorPreview.setBackgroundColor(color.a);
        }
    }
}
