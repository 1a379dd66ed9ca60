/*
 * Binds a live-room bottom sheet so that its progress bar shows while the view model's isLoading
 * LiveData holds true and is hidden otherwise. Three things set bits in mDirtyFlags under a lock
 * on this object: setViewModel, a change to the observed LiveData (through onFieldChange), and
 * invalidateAll. Each of them then asks for a rebind. executeBindings later takes a copy of the
 * flags and clears them. It then reads the current view model, observes its isLoading LiveData in
 * slot 0, and turns the unboxed value into View.VISIBLE or View.GONE for the progress bar.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class BottomSheetLiveRoomsGiftSendersBindingImpl extends BottomSheetLiveRoomsGiftSendersBinding  {

    /**
     * No other layouts are included, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container is found by id, at slot 2; the cast below takes the root from slot 0
        // and the progress bar from slot 1.
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public BottomSheetLiveRoomsGiftSendersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers slots 0 to 2, the highest being the container's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomSheetLiveRoomsGiftSendersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is used for the isLoading LiveData in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        // The tags are cleared once mapBindings has used them to find the views.
        this.mboundView1.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the progress bar's visibility even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits, but 0x4 falls inside the 0x7 mask that
                // executeBindings tests, so a full recompute still runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only id this binding accepts; any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (12 == variableId) {
            // The cast throws ClassCastException if id 12 is given an object that is not a
            // GiftSendersViewModel.
            setViewModel((com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read isLoading again from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so a change from any other slot never forces
                // a rebind.
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other ids leave the flags alone and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during the binding sets fresh bits and brings another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoading = null;
        com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading1 = null;
        boolean viewModelIsLoadingValue = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // 0x7 joins the LiveData change (0x1), the new view model (0x2) and the full invalidate
        // (0x4); for example, a setViewModel call alone gives 0x2, and 0x2 & 0x7 is not 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading1 = viewModel.isLoading();
                }
                // Runs on every pass, so slot 0 follows whichever LiveData the current view model
                // returns, or none when the view model is null.
                updateLiveDataRegistration(0, viewModelIsLoading1);


                if (viewModelIsLoading1 != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoading = viewModelIsLoading1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                viewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading);
            // The branch bits 0x10 and 0x8 go into the local copy only, never into mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This is skipped when none of the three low bits were set, leaving the bar's
            // visibility as it was.
            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isLoading ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
