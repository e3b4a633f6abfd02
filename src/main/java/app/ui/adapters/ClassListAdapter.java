/*
 * Binds a list of ClassItem records into one of two card layouts. The constructor that built the
 * adapter fixes the layout for the adapter's lifetime. Mode 0, from the list-and-activity
 * constructor, shows a row with a storage bar, a status message and a more button. Mode 1 shows a
 * simpler card with a title, an image and a click listener. onCreateViewHolder and
 * onBindViewHolder both switch on the viewType field, not on the type argument RecyclerView
 * passes, so the holder cast in binding always matches what creation built. Images load through
 * Glide from an uploads base address joined with the item's image name.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import app.callbacks.MultiClickListener;
import app.groups.ClassItem;
import app.network.callbacks.ActionClickListener;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

public final class ClassListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Raw list; every bind casts its elements to ClassItem, so an element of any other type throws
     * ClassCastException at bind time.
     */
    public ArrayList classes;
    /**
     * 0 when built from the list constructor and 1 from the no-argument one; it alone picks the
     * layout in creation and binding.
     */
    public final int viewType;
    public PrefsManager helper;

    /**
     * Only viewType is set here; classes and activity stay null, so callers must assign both
     * before RecyclerView asks for a count or binds a row.
     */
    public ClassListAdapter() {
        this.viewType = 1;
    }

    public ClassListAdapter(ArrayList classes, Activity activity) {
        this.viewType = 0;
        this.classes = classes;
        this.activity = activity;
        this.helper = new PrefsManager(activity, 1);
        this.helper.getUserProfile();
    }

    @Override
    public final int getItemCount() {
        // Both modes report the plain list size, so the count never depends on the mode.
        switch (viewType) {
            case 0:
                return classes.size();
            default:
                return classes.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                MyEducationHolder myEducationHolder = (MyEducationHolder) holder;
                ClassItem classItem = (ClassItem) this.classes.get(position);
                String classId = classItem.id;
                String title = classItem.name;
                String status = classItem.status;
                String code = classItem.userPost;
                Integer.parseInt(classItem.adminAvatarId);
                double usedMb = classItem.storageUsedMb;
                double totalMb = classItem.storageLimitMb;
                String imageName = classItem.image;
                // Both values are doubles, so the text keeps their decimal form. For example, 12.5
                // used of 100 total shows 12.5 first and 100.0 second.
                myEducationHolder.storageInfoText.setText(usedMb + " مگابایت از " + totalMb + " مگابایت");
                ProgressBar progressBar = myEducationHolder.storageProgress;
                // The bar bounds are truncated to int. A 100.9 MB limit with 12.5 MB used gives
                // max 100 and progress 12, and a limit under 1 MB gives max 0.
                progressBar.setMax((int) totalMb);
                progressBar.setProgress((int) usedMb);
                myEducationHolder.nameText.setText(title);
                // "null", a single space and empty text all count as no image, and the view is then
                // cleared.
                if (imageName != null && !imageName.equals("null") && !imageName.equals(" ") && !imageName.isEmpty()) {
                    ImageView imageView = myEducationHolder.profileImage;
                    if (imageView != null) {
                        // The bare image name is appended to the uploads base address with no
                        // encoding.
                        String imageUrl = "https://www.dl.media-host.example/mobileapp/uploads/" + imageName;
                        Glide.with(this.activity).load(imageUrl).into(imageView);
                    }
                } else if (myEducationHolder.profileImage != null) {
                    // Clearing the Glide request before resetting the drawable stops an earlier
                    // load for this recycled view from landing afterwards.
                    Glide.with(this.activity).clear(myEducationHolder.profileImage);
                    myEducationHolder.profileImage.setImageDrawable(null);
                }
                LinearLayout storageLayout = myEducationHolder.storageProgressLayout;
                ImageView moreButton = myEducationHolder.moreButton;
                // userPost "4" hides the more button and shows the storage bar. Any other value
                // shows the button, wires it with code 6 and the class id, and hides the bar. A
                // null userPost makes equals throw.
                if (code.equals("4")) {
                    moreButton.setVisibility(View.GONE);
                    storageLayout.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    moreButton.setOnClickListener(new ActionClickListener(6, this, classId));
                    storageLayout.setVisibility(View.GONE);
                }
                // Status "1" is the only state that keeps the row clickable, with class id,
                // userPost and code 2. The early return leaves newLessonLayout as the recycled
                // view last had it.
                if (status.equals("1")) {
                    myEducationHolder.messageText.setVisibility(View.GONE);
                    myEducationHolder.classItems.setOnClickListener(new MultiClickListener(this, classId, code, 2));
                    return;
                }
                // Every other status drops the row click listener and hides the new-lesson area,
                // which a recycled row may still carry from an earlier status "1" item.
                myEducationHolder.classItems.setOnClickListener(null);
                myEducationHolder.newLessonLayout.setVisibility(View.GONE);
                TextView textView = myEducationHolder.messageText;
                textView.setVisibility(View.VISIBLE);
                // "0", "10" and "-1" each set their own message and hide the storage bar. Any
                // other value leaves the message visible with its previous text and the bar as the
                // userPost check set it.
                if (status.equals("0")) {
                    textView.setText("کلاس حذف شده است!");
                    storageLayout.setVisibility(View.GONE);
                    return;
                }
                if (status.equals("10")) {
                    textView.setText("در انتظار تایید کلاس");
                    storageLayout.setVisibility(View.GONE);
                    return;
                } else {
                    if (status.equals("-1")) {
                        textView.setText("عدم دسترسی به کلاس!");
                        storageLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
            default:
                // Mode 1 sets only the title, the image and a card click listener carrying code 9
                // and the class id.
                CardViewHolder teacherHolder = (CardViewHolder) holder;
                ClassItem teacherClass = (ClassItem) this.classes.get(position);
                String teacherClassId = teacherClass.id;
                String teacherClassTitle = teacherClass.name;
                String teacherImageName = teacherClass.image;
                teacherHolder.titleText.setText(teacherClassTitle);
                if (teacherImageName != null && !teacherImageName.equals("null") && !teacherImageName.equals(" ") && !teacherImageName.isEmpty()) {
                    ImageView iconView = teacherHolder.iconView;
                    if (iconView != null) {
                        String imageUrl = "https://www.dl.media-host.example/mobileapp/uploads/" + teacherImageName;
                        Glide.with(this.activity).load(imageUrl).into(iconView);
                    }
                } else if (teacherHolder.iconView != null) {
                    Glide.with(this.activity).clear(teacherHolder.iconView);
                    teacherHolder.iconView.setImageDrawable(null);
                }
                teacherHolder.cardView.setOnClickListener(new ActionClickListener(9, this, teacherClassId));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The switch reads the field, so both layouts come from the adapter's mode, never from a
        // per-position view type.
        switch (this.viewType) {
            case 0:
                View educationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myeducation_item, parent, false);
                MyEducationHolder myEducationHolder = new MyEducationHolder(educationView);
                // The education layout's views are looked up by id and stored in the holder's
                // public fields, which binding then reads without null checks except for the
                // profile image.
                myEducationHolder.nameText = (TextView) educationView.findViewById(R.id.txt_acMyEd_cName);
                myEducationHolder.moreButton = (ImageView) educationView.findViewById(R.id.btn_acMyEd_more);
                myEducationHolder.classItems = (ConstraintLayout) educationView.findViewById(R.id.linear_acmainpageclass_classItems);
                myEducationHolder.newLessonLayout = (LinearLayout) educationView.findViewById(R.id.cons_acMyEd_newLesson);
                TextView newLessonText = (TextView) educationView.findViewById(R.id.txt_acMyEd_newLesson);
                myEducationHolder.messageText = (TextView) educationView.findViewById(R.id.txt_acMyEd_message);
                myEducationHolder.storageProgress = (ProgressBar) educationView.findViewById(R.id.progress_storage);
                myEducationHolder.storageInfoText = (TextView) educationView.findViewById(R.id.txt_storage_info);
                myEducationHolder.storageProgressLayout = (LinearLayout) educationView.findViewById(R.id.ll_storage_progress);
                myEducationHolder.profileImage = (ImageView) educationView.findViewById(R.id.img_infoClass_imgprofile);
                return myEducationHolder;
            default:
                // The teacher layout reuses the same view ids, but its clickable root is cast to
                // MaterialCardView instead of ConstraintLayout, so the two layouts must keep those
                // root types.
                View teacherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_teacher_item, parent, false);
                CardViewHolder teacherHolder = new CardViewHolder(teacherView);
                teacherHolder.titleText = (TextView) teacherView.findViewById(R.id.txt_acMyEd_cName);
                AppCompatImageView teacherMoreButton = (AppCompatImageView) teacherView.findViewById(R.id.btn_acMyEd_more);
                teacherHolder.cardView = (MaterialCardView) teacherView.findViewById(R.id.linear_acmainpageclass_classItems);
                LinearLayout teacherNewLessonLayout = (LinearLayout) teacherView.findViewById(R.id.cons_acMyEd_newLesson);
                TextView teacherNewLessonText = (TextView) teacherView.findViewById(R.id.txt_acMyEd_newLesson);
                TextView teacherMessageText = (TextView) teacherView.findViewById(R.id.txt_acMyEd_message);
                teacherHolder.iconView = (ImageView) teacherView.findViewById(R.id.img_infoClass_imgprofile);
                return teacherHolder;
        }
    }
}
