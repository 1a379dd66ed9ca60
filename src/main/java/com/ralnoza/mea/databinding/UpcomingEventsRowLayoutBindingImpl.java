/*
 * Completes the row binding. The constructor collects the row's views into 35 slots through
 * mapBindings and hands them to the superclass. When a row's event is set or the binding is
 * invalidated, four text labels are refreshed from that event. Two dirty bits in mDirtyFlags,
 * guarded by synchronized(this), link the calls: setInfo sets bit 0x1 and invalidateAll sets 0x2,
 * and each then requests a rebind. executeBindings takes a snapshot of the bits, clears them, and
 * rewrites the labels when either bit is set.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class UpcomingEventsRowLayoutBindingImpl extends UpcomingEventsRowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 34. Slots 0 to 4 are not listed: they are the root and the
        // four text labels that receive event data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar_view, 5);
        sViewsWithIds.put(R.id.month_label, 6);
        sViewsWithIds.put(R.id.date_label, 7);
        sViewsWithIds.put(R.id.calendar_seperator, 8);
        sViewsWithIds.put(R.id.event_image_container, 9);
        sViewsWithIds.put(R.id.event_cover_img, 10);
        sViewsWithIds.put(R.id.event_status, 11);
        sViewsWithIds.put(R.id.featured_icon, 12);
        sViewsWithIds.put(R.id.upcoming_cover_overlay, 13);
        sViewsWithIds.put(R.id.status_label, 14);
        sViewsWithIds.put(R.id.watch_now, 15);
        sViewsWithIds.put(R.id.watch_img, 16);
        sViewsWithIds.put(R.id.watch_now_txt, 17);
        sViewsWithIds.put(R.id.progress_icon, 18);
        sViewsWithIds.put(R.id.add_calendar_btn, 19);
        sViewsWithIds.put(R.id.info_view, 20);
        sViewsWithIds.put(R.id.event_info_container, 21);
        sViewsWithIds.put(R.id.days_timer_container, 22);
        sViewsWithIds.put(R.id.days_event_timer, 23);
        sViewsWithIds.put(R.id.day_txt, 24);
        sViewsWithIds.put(R.id.timer_container, 25);
        sViewsWithIds.put(R.id.event_timer, 26);
        sViewsWithIds.put(R.id.hrs_txt, 27);
        sViewsWithIds.put(R.id.min_txt, 28);
        sViewsWithIds.put(R.id.sec_txt, 29);
        sViewsWithIds.put(R.id.play_now_container, 30);
        sViewsWithIds.put(R.id.play_anim, 31);
        sViewsWithIds.put(R.id.remind_me_section, 32);
        sViewsWithIds.put(R.id.remind_me_anim, 33);
        sViewsWithIds.put(R.id.remind_me_btn, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UpcomingEventsRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, indices 0 to 34, one for each view this binding locates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private UpcomingEventsRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot the map assigned. For example, slot 19 is
        // R.id.add_calendar_btn, cast to MaterialButton for addCalendarBtn. Slots 1 to 4 are
        // categoryLabel, locationLabel, titleLabel and descLabel.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.view.View) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ProgressBar) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags on the four labels that get data and on the root, and setRootTag records
        // this binding on the root view.
        this.categoryLabel.setTag(null);
        this.descLabel.setTag(null);
        this.locationLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // Queues the first pass so the labels are filled even before any event is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, which is enough to pass the 0x3 mask check in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and routed to setInfo. Any other id returns false.
        if (6 == variableId) {
            setInfo((com.ralnoza.mea.upcomingevents.models.UpcomingEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.ralnoza.mea.upcomingevents.models.UpcomingEvent Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 records that the event changed. The bit is set under the lock so it is not
            // lost while executeBindings is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Id 6 is the one setVariable maps to setInfo, so listeners to that property are told
        // about the change before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setInfo call that arrives
            // during this pass sets the flags again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoLocation = null;
        java.lang.String infoDescription = null;
        java.lang.String infoTitle = null;
        java.lang.String infoCategory = null;
        // Read once into a local, so all four strings in this pass come from the same event.
        com.ralnoza.mea.upcomingevents.models.UpcomingEvent info = mInfo;

        // 0x3 covers both bits. A pass started by setInfo has flags 0x1, and 0x1 & 0x3 = 1. A pass
        // started by invalidateAll has 0x2 & 0x3 = 2. Either case refreshes the labels.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event, all four strings stay null, and each label is handed null
                // below.
                if (info != null) {
                    // read info.location
                    infoLocation = info.getLocation();
                    // read info.description
                    infoDescription = info.getDescription();
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.category
                    infoCategory = info.getCategory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each label receives the string read above, so every refresh overwrites the category,
            // description, location and title at once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryLabel, infoCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descLabel, infoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationLabel, infoLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, infoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
