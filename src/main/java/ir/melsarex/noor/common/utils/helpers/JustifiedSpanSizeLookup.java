package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import ir.melsarex.noor.R;

import java.util.ArrayList;

import app.model.Options;

/**
 * Precomputes span sizes for a 12-column grid, so items sharing a row widen to fill it in
 * proportion to their measured text.
 */
public final class JustifiedSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final int[] spanSizes;

    /**
     * سازنده برای محاسبه spanها بر اساس متن و عرض صفحه
     *
     * @param textsize اندازه متن به sp
     * @param screenWidth عرض قابل استفاده صفحه
     * @param context کانتکست برای محاسبه ابعاد و فونت
     * @param list لیست آیتم‌ها. متن هر آیتم در label و start آن است.
     */
    public JustifiedSpanSizeLookup(int textsize,final int screenWidth, Context context, ArrayList<Options> list) { // عرض صفحه رو از بیرون میدیم
        super();
        // One entry per item. With a null or empty list, or a non-positive width, every entry
        // stays 0 and c() returns 4 for all.
        this.spanSizes = new int[list != null ? list.size() : 0];

        if (list != null && !list.isEmpty() && screenWidth > 0) {
            // Fixed padding per item totals 56dp (32+8+16), for example 168px at density 3.
            int horizontalPaddingPx = (int) (32 * context.getResources().getDisplayMetrics().density);
            int cellPaddingPx = (int) (8 * context.getResources().getDisplayMetrics().density);
            int canvasPaddingPx = (int) (16 * context.getResources().getDisplayMetrics().density);
            // createFromAsset throws if the asset is missing. The fallback to DEFAULT covers only
            // the start font.
            Typeface classicToneFont = Typeface.createFromAsset(context.getAssets(), "me_quran.ttf");
            Typeface startFont = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.vazir_regular_fd);

            if (startFont==null){
                startFont = Typeface.DEFAULT;
            }
            Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setTypeface(classicToneFont);
            // Labels are measured in the asset font at 4sp above textsize; start text uses
            // textsize.
            labelPaint.setTextSize( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    textsize+4, context.getResources().getDisplayMetrics()));

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTypeface(startFont);
            textPaint.setTextSize( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    textsize, context.getResources().getDisplayMetrics()));

            // 1. اندازه‌گیری عرض هر آیتم برای تعیین سهم جایگاه آن
            float[] itemWidths = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {

                Options item = list.get(i);
                String main = item.label;

                float mainWidth = (main != null && !main.isEmpty()) ? labelPaint.measureText(main) : 0;

                String start = item.start;
                float startWidth = (start != null && !start.isEmpty()) ? textPaint.measureText(start) : 0;
                // An item's width is its wider text plus the padding, so every item needs at least
                // 56dp.
                itemWidths[i] = Math.max(mainWidth, startWidth) + canvasPaddingPx+horizontalPaddingPx+cellPaddingPx;
            }

            ArrayList<Integer> currentRow = new ArrayList<>();
            float currentRowWidth = 0;

            for (int i = 0; i < list.size(); i++) {
                float itemWidth = itemWidths[i];

                // Greedy packing: an item that would overflow screenWidth starts a new row. A
                // row's first item is always placed, even if it alone is wider.
                if (!currentRow.isEmpty() && (currentRowWidth + itemWidth) > screenWidth) {
                    // اگر ردیف جدید شروع می‌شود، spanهای ردیف قبل را توزیع کن
                    distributeSpans(currentRow, itemWidths);

                    // شروع ردیف جدید
                    currentRow = new ArrayList<>();
                    currentRowWidth = 0;
                }

                // اضافه کردن آیتم فعلی به ردیف
                currentRow.add(i);
                currentRowWidth += itemWidth;
            }

            // توزیع spanهای ردیف آخر
            if (!currentRow.isEmpty()) {
                distributeSpans(currentRow, itemWidths);
            }

        }
        setSpanIndexCacheEnabled(true);
    }

    /**
     * spanها را در یک ردیف بر اساس عرض آیتم‌ها توزیع می‌کند.
     * @param rowIndexes ایندکس آیتم‌های موجود در ردیف
     * @param itemWidths آرایه‌ای از عرض هر آیتم
     */
    public final void distributeSpans(ArrayList<Integer> rowIndexes, float[] itemWidths) {
        // Splits 12 spans across a row by width share. Each item gets at least 1, and the last
        // takes the remainder.
        if (rowIndexes.isEmpty()) return;

        // تعداد کل ستون‌های گرید
        int totalSpan = 12;

        // A lone item takes the whole row.
        if (rowIndexes.size() == 1) {
            spanSizes[rowIndexes.get(0)] = totalSpan;
            return;
        }

        float rowTextWidth = 0;
        for (int index : rowIndexes) {
            rowTextWidth += itemWidths[index];
        }

        int spansUsed = 0;
        for (int i = 0; i < rowIndexes.size(); i++) {
            int originalIndex = rowIndexes.get(i);
            int remainingItems = rowIndexes.size() - i - 1;

            if (i == rowIndexes.size() - 1) {
                spanSizes[originalIndex] = totalSpan - spansUsed;
            } else {
                // For widths 100, 200 and 300, the first gets round(12*100/600)=2, the second 4,
                // and the last 12-6=6.
                float proportion = itemWidths[originalIndex] / rowTextWidth;
                int calculatedSpan = Math.max(1, Math.round(proportion * totalSpan));

                // Keeps at least one span for each later item in the row.
                int spansAvailable = totalSpan - spansUsed - remainingItems;
                calculatedSpan = Math.min(calculatedSpan, spansAvailable);
                calculatedSpan = Math.max(1, calculatedSpan);

                spanSizes[originalIndex] = calculatedSpan;
                spansUsed += calculatedSpan;
            }
        }

        // تنظیم نهایی تا مجموع spanها دقیقاً totalSpan شود
        int totalAssigned = 0;
        for (int index : rowIndexes) {
            totalAssigned += spanSizes[index];
        }
        int remainingSpan = totalSpan - totalAssigned;

        if (!rowIndexes.isEmpty() && remainingSpan > 0) {
            int i = 0;
            while (remainingSpan > 0) {
                int targetIndex = rowIndexes.get(i % rowIndexes.size());
                spanSizes[targetIndex]++;
                remainingSpan--;
                i++;
            }
        }
    }

    @Override
    public final int getSpanSize(int position) {
        // Out-of-range positions and unset or non-positive spans fall back to 4, a third of the
        // row.
        if (spanSizes == null || position < 0 || position >= spanSizes.length) {
            return 4; // فال‌بک
        }
        return spanSizes[position] > 0 ? spanSizes[position] : 4;
    }
}
