/*
 * Android Filter shared by two list adapters, chosen by `mode`. Mode 0 casts the source to
 * GridItemAdapter and matches Category items by name or numeric id. Any other mode casts it to
 * QariAdapter and matches ChapterRef items by display name or subtitle. performFiltering builds a
 * new result list from the adapter's full list without touching what is shown. publishResults then
 * writes that list into the adapter's visible list and calls notifyDataSetChanged; Filter runs the
 * first step off the main thread and the second on it.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.adapters.QariAdapter;
import app.model.Category;
import app.model.ChapterRef;

public final class SearchFilter extends Filter {


    public final androidx.recyclerview.widget.RecyclerView.Adapter source;
    public final int mode;

    public SearchFilter(androidx.recyclerview.widget.RecyclerView.Adapter source, int mode) {
        super();
        this.mode = mode;
        this.source = source;
    }


    @Override
    public final FilterResults performFiltering(CharSequence query) {
        switch (this.mode) {
            case 0:
                List<Category> filteredItems = new ArrayList<>();
                List<Category> Items = ((GridItemAdapter) source).allItems;

                // The emptiness test comes before trimming, so a query of spaces becomes an empty
                // pattern that every non-null name contains.
                if (query == null || query.length() == 0) {
                    if (Items != null) {
                        filteredItems.addAll(Items);
                    }
                } else {
                    // Matching is case-insensitive and trimmed: " Al " becomes "al" and matches
                    // any name containing it.
                    String filterPattern = query.toString().toLowerCase().trim();

                    if (Items == null) {
                        Items = new ArrayList<>();
                    }

                    // جستجو بر اساس id و name
                    for (Category item : Items) {
                        boolean matchesSearch = false;
                        // جستجو در name
                        String itemName = item.name;
                        if (itemName != null && itemName
                                .toLowerCase()
                                .contains(filterPattern)) {
                            matchesSearch = true;
                        }

                        // جستجو در id
                        try {
                            // The pattern is parsed again for each item. "2" matches both id 2 and
                            // any name containing "2", while "2a" fails to parse, leaving only the
                            // name test.
                            int searchId = Integer.parseInt(filterPattern);
                            if (item.id == searchId) {
                                matchesSearch = true;
                            }
                        } catch (NumberFormatException e) {
                            // filterPattern عدد نیست، فقط جستجو در name انجام شده
                        }

                        if (matchesSearch) {
                            filteredItems.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredItems;
                return results;
            default:
                // لیست موقت برای نتایج فیلتر شده
                List<ChapterRef> filteredList = new ArrayList<>();
                QariAdapter adapter = (QariAdapter) source;
                // اگر کوئری خالی باشد، تمام لیست را برگردان
                if (query == null || query.length() == 0) {
                    // This branch reads adapter.allQaris without a null check, unlike the Category
                    // branch, which treats a null allItems as empty.
                    filteredList.addAll(adapter.allQaris);
                } else {
                    // کوئری را به حروف کوچک تبدیل کن و فضاهای خالی را حذف کن
                    String filterString = query.toString().toLowerCase().trim();

                    for (ChapterRef item : (List<ChapterRef>) adapter.allQaris) {
                        // جستجو در نام اصلی قاری
                        boolean nameMatch = item.displayName() != null && item.displayName().toLowerCase().contains(filterString);

                        // جستجو در زیرعنوان
                        boolean subtitleMatch = item.subtitle != null && item.subtitle.toLowerCase().contains(filterString);

                        if (nameMatch || subtitleMatch) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                // Only this branch sets count; the Category results keep FilterResults' default
                // count.
                filterResults.count = filteredList.size();

                return filterResults;
        }
    }

    @Override
    public final void publishResults(CharSequence query, FilterResults results) {
        switch (this.mode) {
            case 0:

                GridItemAdapter adapter = ((GridItemAdapter) source);
                // The Category adapter's visible list is cleared and refilled in place, so its
                // list object stays the same.
                adapter.items.clear();

                if (results.values != null && results.values instanceof List) {
                    adapter.items.addAll((List) results.values);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                // تبدیل نتایج به لیست ChapterRef
                ArrayList<ChapterRef> filteredList = new ArrayList<>();

                // Elements that are not ChapterRef are skipped, so a foreign list publishes as an
                // empty one rather than failing a cast.
                if (results.values instanceof List) {
                    for (Object obj : (List<?>) results.values) {
                        if (obj instanceof ChapterRef) {
                            filteredList.add((ChapterRef) obj);
                        }
                    }
                }
                // به‌روزرسانی لیست فیلترشده
                QariAdapter qariAdapter = ((QariAdapter) source);
                // Unlike mode 0, this assigns a new list object to filteredQaris instead of
                // refilling the old one.
                qariAdapter.filteredQaris = filteredList;
                qariAdapter.notifyDataSetChanged();
                break;
        }

    }
}
