/*
 * One RecyclerView adapter serving three unrelated lists, with the mode chosen and fixed by the
 * constructor: 0 shows BannerAd payment requests, 1 shows FileEntry backup files, and 2 shows
 * Verse search results with the query highlighted. Every callback switches on mode, so the holder
 * created in onCreateViewHolder must be the type that onBindViewHolder casts to for the same mode.
 * The untyped query, highlightColor and typeface fields carry different objects per mode, and only
 * mode 2 reads them here. Listeners receive this adapter and reach context and items through it.
 */
package app.quiz.adapters;

import app.model.BannerAd;
import app.model.FileEntry;
import app.model.Verse;
import app.noor.listeners.BackupRestoreCallback;
import app.adapters.ActionClickListener;
import app.adapters.SelectableHolder;
import app.adapters.SettingsClickListener;
import app.adapters.TextImageViewHolder;
import app.ui.adapters.MemberActionListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.Tag;
import ir.melsarex.noor.ui.quran.ActivitySearch;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAdapter extends RecyclerView.Adapter {
    /**
     * 0, 1 or 2, as set by the chosen constructor; any value other than 0 and 1 takes the mode 2
     * paths.
     */
    public final int mode;
    public final Context context;
    /**
     * Raw list, cast per mode to BannerAd, FileEntry or Verse. Mode 0 keeps its own copy, while
     * modes 1 and 2 hold the caller's list, so the caller's later changes to it are seen here.
     */
    public ArrayList items ;
    /**
     * Mode 0 stores the access token here, mode 1 the first callback, and mode 2 the search text
     * used for highlighting.
     */
    public final Object query;
    /**
     * In mode 2 this is a color string that Color.parseColor reads for every match; in modes 0 and
     * 1 it holds the payment id or the delete callback instead.
     */
    public Object highlightColor;
    /**
     * A Typeface only in mode 2; modes 0 and 1 store a Tag or the restore callback here.
     */
    public final Object typeface;
    /**
     * Mode 0: items becomes a copy of list, so later edits to the caller's list do not show; the
     * token, tag and payment id are kept only in the untyped fields.
     */
    public RecyclerAdapter(ArrayList list, Context cntxt, String accessToken, Tag t, String paymentId)
    {
        super();
        mode = 0;
        items =new ArrayList();
        items= new ArrayList(list);
        context= cntxt;
        query = accessToken;
        highlightColor = paymentId;
        typeface = t;
    }
    /**
     * Mode 1: the three callbacks go into query, highlightColor and typeface in that order, and
     * this class does not read them.
     */
    public RecyclerAdapter(Context cntxt, ArrayList filePaths, BackupRestoreCallback listener,BackupRestoreCallback deleteImageButtonCallback , BackupRestoreCallback restore)
    {
        super();
        mode=1;
        context = cntxt;
        items = filePaths;
        query =listener;
        highlightColor = deleteImageButtonCallback;
        typeface = restore;
    }
    /**
     * Mode 2: picks the highlight color from the activity's night-mode flag and loads the bundled
     * font from assets.
     */
    public RecyclerAdapter(ArrayList list, ActivitySearch activitySearch, boolean searchInCustomFarsi, String query) {
        super();
        mode = 2;
        this.items = new ArrayList();
        this.highlightColor ="";
        this.items.clear();
        this.context = activitySearch;
        this.items = list;
        this.query = query;
        if (searchInCustomFarsi)
            typeface = Typeface.createFromAsset(activitySearch.getAssets(), "vazir_regular_fd.ttf");
        else
            typeface = Typeface.createFromAsset(activitySearch.getAssets(), "vazir_regular_fd.ttf");
        // Masking uiMode keeps only the night bits. Dark theme gets a light gray highlight and
        // anything else a pale yellow one, both later parsed as #rrggbb.
        if ((activitySearch.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            highlightColor = "#d0d0d0";
        } else {
            highlightColor = "#fcfc9c";
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Each mode inflates its own row layout without attaching it, because RecyclerView adds
        // the row to the parent itself.
        switch (mode)
        {
            case 0:
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_payrequsetlist, parent, false);
                // Every RowViewHolder field is looked up once here, so binding only has to set
                // content.
                RowViewHolder holder = new RowViewHolder(itemView);
                holder.priceView = itemView.findViewById(R.id.txt_price);
                holder.dateView = itemView.findViewById(R.id.txt_date);
                holder.descView = itemView.findViewById(R.id.txt_desc);
                holder.typeView = itemView.findViewById(R.id.txt_type);
                holder.stateView = itemView.findViewById(R.id.txt_state);
                holder.stateIcon = itemView.findViewById(R.id.img_state);
                holder.editButton = itemView.findViewById(R.id.btn_edit_status);
                itemView.findViewById(R.id.lay_status);
                holder.adminDescView = itemView.findViewById(R.id.txt_admindesc);
                holder.descLayout = itemView.findViewById(R.id.layDesc);
                holder.adminResponseLayout = itemView.findViewById(R.id.lay_admin_response);
                return holder;
            }
            case 1:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.backup_list_item, parent, false);
                // iconView gets the delete image and statusIcon the share image; binding attaches
                // actions 1 and 2 to them respectively.
                TextImageViewHolder holder = new TextImageViewHolder(itemView);

                holder.titleView = itemView.findViewById(R.id.tv_backup_filename);
                holder.subtitleView = itemView.findViewById(R.id.tv_backup_date);
                holder.detailView = itemView.findViewById(R.id.tv_backup_size);

                holder.iconView = itemView.findViewById(R.id.imgDelete);
                holder.statusIcon = itemView.findViewById(R.id.imgShare);



                return holder;
            }
            default:
            {
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_search_ayat_list, parent, false);
                // Holds the verse text, the lbl_sure label, the selection checkbox and the card
                // container of one result.
                final SelectableHolder holder = new SelectableHolder(itemView);
                holder.titleView = itemView.findViewById(R.id.txtmatneaye);
                holder.subtitleView = itemView.findViewById(R.id.lbl_sure);
                holder.selectCheckBox = itemView.findViewById(R.id.checkBox);
                holder.container = itemView.findViewById(R.id.mycardview);
                new AlertDialog.Builder(itemView.getContext());
                return holder;
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                // Mode 0 binds a BannerAd: price with a currency suffix, date and type name, then
                // the optional admin response and description sections.
                final RowViewHolder viewHolder = (RowViewHolder) holder;
                final BannerAd item = (BannerAd) items.get(position);
                viewHolder.priceView.setText(MessageFormat.format("{0} تومان", item.price));

                viewHolder.dateView.setText(item.date);
                final String type = item.type.name;
                viewHolder.typeView.setText(type);
                final LinearLayout ll_adminresponse = viewHolder.adminResponseLayout;
                final String admindDesc = item.adminDesc;
                // A null, empty or whitespace-only admin note hides its whole section rather than
                // showing an empty box; otherwise the section is shown with the note.
                if (admindDesc == null || admindDesc.trim().isEmpty()) {
                    ll_adminresponse.setVisibility(View.GONE);
                } else {
                    ll_adminresponse.setVisibility(View.VISIBLE);
                    viewHolder.adminDescView.setText(admindDesc);
                }
                final LinearLayout descLay = viewHolder.descLayout;
                String desc = item.description;
                // The description follows the same rule: blank means GONE.
                if (desc == null || desc.trim().isEmpty()) {
                    descLay.setVisibility(View.GONE);
                } else {
                    descLay.setVisibility(View.VISIBLE);
                    viewHolder.descView.setText(desc);
                }
                // Defaults are the pending look (amber with a clock icon). State 0 keeps them, 1
                // switches to green done, 2 to red rejected, and any other number to gray unknown;
                // e.g. state 5 shows the help icon.
                final int state = item.state;
                int color = Color.parseColor("#ffa000");
                int icon = R.drawable.baseline_access_time_24;
                String statename = "در حال بررسی";
                switch (state) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        color = Color.parseColor("#388e3c");
                        icon = R.drawable.ic_check_circle;
                        statename = "انجام شده";
                        break;
                    }
                    case 2: {
                        color = Color.parseColor("#d32f2f");
                        icon = R.drawable.remove;
                        statename = "رد شده";
                        break;
                    }
                    default: {
                        color = Color.parseColor("#757575");
                        icon = R.drawable.ic_baseline_help_outline_24;
                        statename = "نامشخص";
                    }
                }
                TextView viewView = viewHolder.stateView;
                viewView.setText(statename);
                // The chosen color tints both the label text and the icon, so the two always
                // match.
                viewView.setTextColor(color);
                ImageView view = viewHolder.stateIcon;
                view.setImageResource(icon);
                view.setColorFilter(color);
                final ImageView editStatus = viewHolder.editButton;
                // The edit button passes this adapter, the item and its position, with action code
                // 2, to MemberActionListener.
                editStatus.setOnClickListener(new MemberActionListener(this, item, position, 2));
                break;
            }
            case 1:
            {
                TextImageViewHolder viewHolder =(TextImageViewHolder) holder;
                // Mode 1 shows a FileEntry's name, path and extension in the views looked up as
                // filename, date and size.
                FileEntry item = (FileEntry) items.get(position);
                viewHolder.titleView.setText(item.name);
                viewHolder.subtitleView.setText(item.path);
                viewHolder.detailView.setText(item.extension);

                // The row, the delete icon and the share icon get SettingsClickListener actions 0,
                // 1 and 2; a new listener on each bind keeps each one tied to the current item.
                viewHolder.itemView.setOnClickListener(new SettingsClickListener(this,item,0));
                viewHolder.iconView.setOnClickListener(new SettingsClickListener(this,item,1));
                viewHolder.statusIcon.setOnClickListener(new SettingsClickListener(this,item,2));
                break;
            }
            default:
            {
                SelectableHolder viewHolder = (SelectableHolder)holder;
                TextView txt = viewHolder.titleView;
                final Verse item = (Verse) items.get(position);
                // typeface is cast to Typeface here, which holds only for the mode 2 constructor.
                txt.setTypeface((Typeface) typeface);
                String txtaye = item.displayText;
                String queryText = (String) query;
                // With no query the verse is shown plain; otherwise a regex built from the trimmed
                // query marks every match.
                if(queryText == null || queryText.isEmpty())
                {
                    txt.setText(txtaye);
                }else
                {
                    SpannableString ss = new SpannableString(txtaye);
                    String query = queryText.trim();
                    // The pattern tolerates spelling variants. Combining marks in the query are
                    // dropped, each space becomes \s+, each letter maps to a class of its
                    // interchangeable forms or to its quoted self, and (\p{M})* after it lets the
                    // verse carry diacritics. E.g. query "a b" becomes
                    // \Qa\E(\p{M})*\s+\Qb\E(\p{M})*, matching "a  b" as well as "A b".
                    StringBuilder emlaPattern = new StringBuilder();
                    for (char c : query.toCharArray()
                    ) {

                        // Skipping marks here means a query typed with diacritics still matches
                        // bare or differently marked text.
                        if (Character.getType(c) == Character.NON_SPACING_MARK) {
                            continue;
                        } else {
                            if (c == ' ') {
                                emlaPattern.append("\\s+");
                            } else {
                                switch (c) {
                                    case '\u06CC':// change all types of ya 'ی '
                                    case '\u0649':// unicode of Alef Maksoora
                                    case '\u064A':// unicode of regular Ya
                                    case '\u0626':// unicode of Ya with hamze
                                    {
                                        emlaPattern.append("[\u06cc\u064a\u0649\u0626]");
                                        break;
                                    }
                                    case 'ك':// change all types of Kaf 'ك => ک
                                    case '\u06A9':
                                    {
                                        emlaPattern.append("[کك]");
                                        break;
                                    }
                                    case 'ة':// TaMarbooteh char => ه - ة
                                    case 'ه':
                                    {
                                        emlaPattern.append("[ةه]");
                                        break;
                                    }
                                    case 'ؤ':// replace same characters 'و - ؤ'
                                    case 'و': {
                                        emlaPattern.append("[وؤ]");
                                        break;
                                    }
                                    case 'ا':// replace same characters like ا أ إ آ ء
                                    case 'أ':
                                    case 'إ':
                                    case 'ء':
                                    case '\u0671':
                                    case 'آ': {
                                        emlaPattern.append("[اأإآ\u0671ء]");
                                        break;
                                    }
                                    default: {
                                        // Characters without a variant group are quoted, so regex
                                        // metacharacters like . or ( match literally.
                                        emlaPattern.append(Pattern.quote(String.valueOf(c)));
                                    }
                                }
                                // allow optional combining marks after each character
                                emlaPattern.append("(\\p{M})*");
                            }
                        }
                    }
                    try {
                        // CASE_INSENSITIVE with UNICODE_CASE folds case beyond ASCII, which only
                        // matters for scripts that have letter case.
                        Pattern p = Pattern.compile(emlaPattern.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                        Matcher m = p.matcher(txtaye);
                        // Every non-overlapping match gets its own background span, with the color
                        // parsed from highlightColor each time.
                        while (m.find()) {
                            final int start = m.start();
                            final int end = m.end();
                            if (start < 0 || end > txtaye.length()) {

                            } else {
                                ss.setSpan(new BackgroundColorSpan(Color.parseColor((String) highlightColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }

                    } catch (Exception x) {
                        // Any exception from compiling or spanning is only printed; the text below
                        // is still shown with whatever spans were set before it.
                        x.printStackTrace();
                    }
                    txt.setText(ss);
                }
                Locale locale = Locale.US;
                // The subtitle joins sname and shaye with one space.
                String  sure =item.sname+  " "+  item.shaye;
                viewHolder.subtitleView.setText(sure);
                // The checkbox is hidden but still bound, so its checked state, position tag and
                // listener stay in step with the item.
                viewHolder.selectCheckBox.setVisibility(View.GONE);
                viewHolder.selectCheckBox.setChecked(item.enabled);
                viewHolder.selectCheckBox.setTag(position);
                // The checkbox listener receives the holder with action 2, and the card listener
                // receives the verse itself with action 3.
                viewHolder.selectCheckBox.setOnClickListener(new ActionClickListener(this,viewHolder,2));
                viewHolder.container.setOnClickListener(new ActionClickListener(this, item, 3));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Every mode counts its items the same way, so the count always equals the backing list's
        // size.
        switch (mode) {
            case 0:
                return items.size();
            case 1: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }
}
