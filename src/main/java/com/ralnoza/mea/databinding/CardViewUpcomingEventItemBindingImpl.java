/*
 * Connects an UpcomingEventsData to the upcoming-event card. setData stores the value, sets flag
 * 0x1, notifies property id 4 and requests a rebind. executeBindings takes a snapshot of the flags
 * and clears them, then reads the event's category, cover image URL, location and title and writes
 * them into four views. Flag 0x2 marks a full invalidation. Both flags are tested together with
 * the mask 0x3, so either one makes the pass read the data again. The other views are only located
 * by the id table and cast into base fields, and nothing is bound to them.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

@SuppressWarnings("unchecked")
public class CardViewUpcomingEventItemBindingImpl extends CardViewUpcomingEventItemBinding {

    /**
     * Null because the card layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 5 to 24. Slots 1 to 4 hold the four views that receive values (photo,
     * category, title, location), and mapBindings finds those by their binding tags instead of by
     * this table. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parent_container, 5);
        sViewsWithIds.put(R.id.shadow_overlay_image, 6);
        sViewsWithIds.put(R.id.date_text, 7);
        sViewsWithIds.put(R.id.featured_icon, 8);
        sViewsWithIds.put(R.id.event_info_container, 9);
        sViewsWithIds.put(R.id.days_timer_container, 10);
        sViewsWithIds.put(R.id.days_event_timer, 11);
        sViewsWithIds.put(R.id.day_txt, 12);
        sViewsWithIds.put(R.id.event_timer, 13);
        sViewsWithIds.put(R.id.time_label, 14);
        sViewsWithIds.put(R.id.hrs_txt, 15);
        sViewsWithIds.put(R.id.min_txt, 16);
        sViewsWithIds.put(R.id.sec_txt, 17);
        sViewsWithIds.put(R.id.event_status, 18);
        sViewsWithIds.put(R.id.upcoming_cover_overlay, 19);
        sViewsWithIds.put(R.id.status_label, 20);
        sViewsWithIds.put(R.id.watch_now, 21);
        sViewsWithIds.put(R.id.watch_img, 22);
        sViewsWithIds.put(R.id.watch_now_txt, 23);
        sViewsWithIds.put(R.id.progress_icon, 24);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public CardViewUpcomingEventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover the root, the four tagged views and the 20 ids in the table (slots 0 to
        // 24).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CardViewUpcomingEventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: categoryText takes bindings[2]
        // and eventPhoto takes bindings[1], both tagged views with no entry in the table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the binding tags on the four tagged views once mapping has found them.
        this.categoryText.setTag(null);
        this.eventPhoto.setTag(null);
        this.eventTitleText.setTag(null);
        this.locationText.setTag(null);
        // The root here is a MaterialCardView; the base class keeps no field for it, so it is held
        // only in this class.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass runs even if setData is never called. It then binds
        // with mData null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Worked case: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is
                // nonzero, so the pass reads mData (null) and writes null into all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setData or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the data variable's returns false, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        // 4 is the binding id of the "data" variable
        if (4 == variableId) {
            setData((com.ralnoza.mea.upcomingevents.models.UpcomingEventsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.ralnoza.mea.upcomingevents.models.UpcomingEventsData Data) {
        // Stored before the flag is set, so a pass triggered by this flag reads the new value.
        this.mData = Data;
        synchronized(this) {
            // ORed so that other pending bits are kept; for example, setData before the first pass
            // leaves 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 4 matches the @Bindable data variable, so listeners on this binding learn that it
        // changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so field changes are never handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setData that runs during this pass sets a
        // fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every view in this pass works from the same object.
        com.ralnoza.mea.upcomingevents.models.UpcomingEventsData data = mData;
        // These locals start null, so when data or its event is null every bound view receives
        // null.
        java.lang.String dataEventCategory = null;
        java.lang.String dataEventImageURL = null;
        com.ralnoza.mea.upcomingevents.models.UpcomingEvent dataEvent = null;
        java.lang.String dataEventLocation = null;
        java.lang.String dataEventTitle = null;

        // Either bit triggers the reads: 0x1 from setData, 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null data leaves dataEvent null, and that in turn skips all four getter calls
                // below.
                if (data != null) {
                    // read data.event
                    dataEvent = data.getEvent();
                }

                if (dataEvent != null) {
                    // read data.event.category
                    dataEventCategory = dataEvent.getCategory();
                    // read data.event.coverImageURL
                    dataEventImageURL = dataEvent.getCoverImageURL();
                    // read data.event.location
                    dataEventLocation = dataEvent.getLocation();
                    // read data.event.title
                    dataEventTitle = dataEvent.getTitle();
                }
        }
        // The same mask as above, so the views are written only in a pass where the values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, dataEventCategory);
            // The cover image URL goes to eventPhoto through the app's own setImageFromURL
            // adapter, and the three strings go to text views.
            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.eventPhoto, dataEventImageURL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitleText, dataEventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, dataEventLocation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
