/*
 * Shows the bottom sheet's progress bar while CreatorRewardsViewModel's isLoading LiveData holds
 * true and hides it otherwise. setViewModel and each isLoading change set a dirty bit and request
 * a rebind. executeBindings then takes and clears the flags under the lock, reads isLoading again,
 * registers that LiveData in local slot 0 and sets the progress bar's visibility. Bit 0x1 marks an
 * isLoading change, 0x2 a new view model and 0x4 a full invalidation.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel;

public class FragmentCreatorRewardsBottomSheetBindingImpl
        extends FragmentCreatorRewardsBottomSheetBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only container is mapped by id, to index 2; index 0 holds the parent root and index 1 the
     * progress bar, which gives the array size 3 used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentCreatorRewardsBottomSheetBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCreatorRewardsBottomSheetBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single local observable slot, slot 0, used for viewModel.isLoading.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first pass evaluates visibility even before any model is set; with
        // no model the bar becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any of the three bits passes the 0x7 mask in executeBindings, so setting only 0x4
            // forces a full re-evaluation.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the generated id of the viewModel variable
        if (12 == variableId) {
            // null is accepted and clears the model; a value of another type throws
            // ClassCastException.
            setViewModel((CreatorRewardsViewModel) variable);
        } else {
            // Other ids are reported as not handled so the caller knows nothing was set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreatorRewardsViewModel ViewModel) {
        // The field is stored before the flag is raised, so the pass triggered below reads the new
        // model; notifyPropertyChanged(12) then tells listeners of the viewModel property.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable: the isLoading LiveData registered in
                // executeBindings.
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsLoading,
            int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true, which requests a rebind; any other field
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh flags and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts as false so that a missing model or LiveData leads to GONE.
        java.lang.Boolean viewModelIsLoadingValue = false;
        com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            // Runs even when the LiveData is null, which drops the old registration so a replaced
            // or cleared model's LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingValue = viewModelIsLoading.getValue();
            }


            // read ViewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
            viewModelIsLoadingViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelIsLoadingValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Same mask as above, so visibility is written whenever any flag was set. For example,
        // isLoading true gives VISIBLE, while false, a null value or no model gives GONE, because
        // safeUnbox treats null as false.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): ViewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
