/*
 * Lets the user view, add, edit and delete highlight categories, each a Stat holding a name and a
 * hex color string. loadCategories lists them with a new adapter. showCategoryDialog builds an
 * edit dialog for a given category, or for a new one when given null, and hands save and delete to
 * listener objects. The dialog's color swatch and chosen color live in the colorView and
 * selectedColor fields, which onColorSelected also writes. The color picker therefore updates
 * whichever dialog was built most recently.
 */
package ir.melsarex.noor.ui.bookmarks;

import app.callbacks.DialogButtonListener;

import app.model.Stat;

import app.network.callbacks.MultiViewAdapter;

import app.ui.listeners.CategoryClickListener;
import app.ui.listeners.CategoryDeleteClickListener;
import app.ui.listeners.MultiScreenDialogClickListener;
import app.ui.listeners.PagingScrollListener;

import app.ui.colorpicker.PickerState;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ColorSelectionListener;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;

import base.BaseActivity;

public class HighlightCategoriesActivity extends BaseActivity implements ColorSelectionListener {
    public HefzDatabaseHelper database;
    public RecyclerView recyclerView;
    public ExtendedFloatingActionButton addButton;

    /**
     * Swatch inside the most recently built dialog. It stays null until the first dialog is shown,
     * and onColorSelected does nothing in that case.
     */
    public TextView colorView;
    /**
     * Color for the category being edited, either Stat.value from the database or "#" plus the
     * picker tag. It is reset to empty for a new category.
     */
    public String selectedColor = "";

    public static final int NO_SELECTION = 0;

    /**
     * Builds a new adapter with view type 5 on every call, replacing any previous one, so calling
     * it again shows the current table contents.
     */
    public final void loadCategories() {
        ArrayList list = database.getHighlightCategories();
        MultiViewAdapter adapter = new MultiViewAdapter(this, list, 5);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null category means a new entry: the title starts blank and selectedColor is cleared. An
     * existing category is prefilled and also gets a neutral delete button.
     */
    public final void showCategoryDialog(Stat category) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_highlight_category, null);
        EditText editText = dialogView.findViewById(R.id.editTextCategoryTitle);
        TextView textView = dialogView.findViewById(R.id.tvChooseColor);
        this.colorView = dialogView.findViewById(R.id.tv_category_color);
        if (category != null) {
            editText.setText(category.name);
            this.selectedColor = category.value;
            // Color.parseColor throws on a malformed value. The exception is swallowed, so the
            // swatch keeps its layout color while the dialog still opens.
            try {
                this.colorView.setBackgroundColor(Color.parseColor(this.selectedColor));
            } catch (Exception e) {
            }
        } else {
            this.selectedColor = "";
        }
        textView.setOnClickListener(new CategoryClickListener(this, 1));
        this.colorView.setOnClickListener(new CategoryClickListener(this, 2));
        dialogBuilder.setView(dialogView);
        // The positive button's listener receives the EditText and the category, which is null for
        // a new one, so it can read the typed title when pressed.
        dialogBuilder.setPositiveButton("ذخیره", new MultiScreenDialogClickListener(this, editText, category, 0));
        dialogBuilder.setNegativeButton("انصراف", new DialogButtonListener(1));
        if (category != null) {
            CategoryDeleteClickListener deleteListener = new CategoryDeleteClickListener(this, category, 0);
            dialogBuilder.setNeutralButton("حذف", deleteListener);
        }

        dialogBuilder.setCancelable(true);
        dialogBuilder.create().show();
    }

    @Override
    public final void onColorSelected(PickerState pickerState) {
        if (pickerState == null || colorView == null) {
           return;
        }

        // For example, a selectedTag of FF5722 stores "#FF5722". The swatch uses the picker's int
        // color directly, so the string is not parsed here.
        this.selectedColor = "#" + pickerState.selectedTag;
        colorView.setBackgroundColor(pickerState.selectedColor);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_categories);
        this.database = new HefzDatabaseHelper(this);
        // Opened before loadCategories reads from it on the lines below.
        this.database.openWritableDatabase();
        this.recyclerView = findViewById(R.id.recyclerViewHighlightCategories);
        this.addButton = findViewById(R.id.btnAddCategory);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadCategories();
        this.addButton.setOnClickListener(new CategoryClickListener(this, 0));

        this.recyclerView.addOnScrollListener(new PagingScrollListener(0, this));
    }

    @Override
    public void onDestroy() {
        // The helper opened in onCreate is this screen's own, so it is closed with it.
        this.database.close();
        super.onDestroy();
    }
}
