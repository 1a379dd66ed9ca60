/*
 * Holds the subscription prompt dialog's views and binds one variable, the prompt data, to the
 * background image view. The constructor finds the root and five id'd views in one walk of the
 * tree. It then marks everything dirty so that a first rebind is queued. setData stores the data,
 * sets bit 0x1 and requests a rebind. Later, executeBindings takes and clears the bits under the
 * lock and, if either bit was set, passes the data's background image URL to bgImageView.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class FragmentSubscriptionPromptDialogBindingImpl extends FragmentSubscriptionPromptDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // the root layout, so these five ids fill slots 1 to 5 and the constructor asks for 6
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.benefits_list, 1);
        sViewsWithIds.put(R.id.bg_image_view, 2);
        sViewsWithIds.put(R.id.desc_text_btn, 3);
        sViewsWithIds.put(R.id.dismiss_btn, 4);
        sViewsWithIds.put(R.id.go_vip_button, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscriptionPromptDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts in the private constructor must follow the slot numbers above, since
        // mapBindings returns the views by index and not by name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionPromptDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has no cases to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking all bindings dirty here makes the first pass run even if setData is never
        // called, so bgImageView still gets a null URL once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is not tied to the data variable, but it still falls inside the 0x3 mask
                // in executeBindings, so a full invalidate reloads the image from whatever mData
                // holds.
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
        // Id 4 is the same id that setData announces through notifyPropertyChanged. Any other id
        // is refused with false, and nothing is stored.
        if (4 == variableId) {
            setData((com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptData Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps any bit already pending, such as 0x2 from the constructor, so a single
            // pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A setData that arrives after this
            // point sets its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataBackgroundImage = null;
        com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptData data = mData;

        // After setData alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the URL is read. After
        // invalidateAll it is 0x2, which is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // When data is null, dataBackgroundImage stays null, and that null is still passed
                // to setImageFromURL.
                if (data != null) {
                    // read data.backgroundImage
                    dataBackgroundImage = data.getBackgroundImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.ralnoza.mea.utils.BindingAdaptersKt.setImageFromURL(this.bgImageView, dataBackgroundImage);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
