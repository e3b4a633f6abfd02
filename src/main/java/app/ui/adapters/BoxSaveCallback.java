package app.ui.adapters;

import app.adapters.JabeListAdapter;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.hifz.ListOfJabe;

import ir.melsarex.noor.common.utils.helpers.LoadingListener;

/**
 * Result of a row change that was saved (hifz: the days of one box, HefzDatabaseHelper.syncBoxes).
 * For a JabeListAdapter owner: position = the box row, value = its new days; on success the row
 * shows them. For a ListOfJabe owner (the box count changed): position = the new count; on success
 * the screen is built again with the new boxes. On failure a toast says the change was not saved.
 */
public final class BoxSaveCallback implements LoadingListener {
    public final int position;
    public final int value;
    public final Object owner;

    public BoxSaveCallback(int position, int value, Object owner) {
        this.position = position;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner instanceof ListOfJabe) {
            ListOfJabe screen = (ListOfJabe) owner;
            screen.jabeCount = position;
            FancyToast.makeStyledToast(screen, "تعداد جعبه ها تغییر کرد", 0, 1).show();
            screen.recreate();
            return;
        }
        JabeListAdapter adapter = (JabeListAdapter) owner;
        adapter.items.get(position).total = value;
        adapter.notifyItemChanged(position);
        FancyToast.makeStyledToast(adapter.activity, "تغییرات ذخیره شد", 0, 1).show();
    }

    @Override
    public void onFailure() {
        android.content.Context context = owner instanceof ListOfJabe ? (ListOfJabe) owner : ((JabeListAdapter) owner).activity;
        FancyToast.makeStyledToast(context, "خطا در ذخیره تغییرات", 0, 3).show();
    }
}
