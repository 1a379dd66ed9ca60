/*
 * Concrete binding for fragment_top_gifters: it resolves each view of the layout by id into an
 * array, hands the entries to the parent constructor as typed fields, and runs the dirty-flag
 * cycle that ViewDataBinding expects. The layout binds no variables and no expressions. The cycle
 * therefore only records that a first bind is due (invalidateAll) and clears that record when
 * executeBindings runs. sViewsWithIds fixes which array slot each id lands in, and the
 * constructor's casts must use the same slots.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class FragmentTopGiftersBindingImpl extends FragmentTopGiftersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so these 30 ids fill slots 1 to 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.info_button, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.top_senders_container, 4);
        sViewsWithIds.put(R.id.top_sender_2, 5);
        sViewsWithIds.put(R.id.rank_2, 6);
        sViewsWithIds.put(R.id.sender_imageview_2, 7);
        sViewsWithIds.put(R.id.sender_name_2, 8);
        sViewsWithIds.put(R.id.gift_number_container_2, 9);
        sViewsWithIds.put(R.id.gift_image_2, 10);
        sViewsWithIds.put(R.id.point_numbers_2, 11);
        sViewsWithIds.put(R.id.top_sender_1, 12);
        sViewsWithIds.put(R.id.rank_1, 13);
        sViewsWithIds.put(R.id.crown_imageview, 14);
        sViewsWithIds.put(R.id.sender_imageview_1, 15);
        sViewsWithIds.put(R.id.sender_name_1, 16);
        sViewsWithIds.put(R.id.gift_number_container_1, 17);
        sViewsWithIds.put(R.id.gift_image_1, 18);
        sViewsWithIds.put(R.id.point_numbers_1, 19);
        sViewsWithIds.put(R.id.top_sender_3, 20);
        sViewsWithIds.put(R.id.rank_3, 21);
        sViewsWithIds.put(R.id.sender_imageview_3, 22);
        sViewsWithIds.put(R.id.sender_name_3, 23);
        sViewsWithIds.put(R.id.gift_number_container_3, 24);
        sViewsWithIds.put(R.id.gift_image_3, 25);
        sViewsWithIds.put(R.id.point_numbers_3, 26);
        sViewsWithIds.put(R.id.top_senders_recyclerview, 27);
        sViewsWithIds.put(R.id.top_gifters_empty_view, 28);
        sViewsWithIds.put(R.id.textView8, 29);
        sViewsWithIds.put(R.id.textView5, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTopGiftersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length: the root in slot 0 plus the 30 slots registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentTopGiftersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot the id table assigned. For example, R.id.crown_imageview was
        // put at 14, so bindings[14] becomes crownImageview. The order of arguments follows the
        // parent constructor, not the slot numbers. The 0 is the count of observed local fields,
        // which is why onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            );
        // Slot 0 is the layout root. Its tag is cleared and the root tag is set, so
        // DataBindingUtil can later find this binding from the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the first bind as pending and schedules it; this must follow the field setup
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, leaving only bit 0, which
                // stands for no variable. This also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; the result is true from
        // construction until executeBindings has cleared them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable, so nothing is stored whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag. With no expressions there is nothing to copy into the
        // views, so the views change only through code that holds the binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
