/*
 * Binds the video player fragment's layout to a NormalVideoPlayerViewModel. The public constructor
 * walks the inflated view tree once, fills a 23-slot array of views and hands the typed views to
 * the superclass. Each state change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, shows or hides the
 * follow progress bar from the model's followProgress LiveData, and attaches the options click
 * listener. Clicks on the options view come back through _internalCallbackOnClick, which forwards
 * them to whatever model is current at that moment.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class NormalVideoPlayerFragmentBindingImpl extends NormalVideoPlayerFragmentBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are left out because
        // those views are found by their binding tags instead. The casts in the private
        // constructor must use these same slot numbers, or a view lands in the wrong typed field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralnoza.mea.R.id.player_options_container, 4);
        sViewsWithIds.put(R.id.channel_description, 5);
        sViewsWithIds.put(R.id.player_container, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(com.ralnoza.mea.R.id.channel_details_container, 8);
        sViewsWithIds.put(com.ralnoza.mea.R.id.title_holder_parent, 9);
        sViewsWithIds.put(com.ralnoza.mea.R.id.title_holder, 10);
        sViewsWithIds.put(R.id.channel_title, 11);
        sViewsWithIds.put(com.ralnoza.mea.R.id.collapse_expand_btn, 12);
        sViewsWithIds.put(com.ralnoza.mea.R.id.channel_info_layout, 13);
        sViewsWithIds.put(com.ralnoza.mea.R.id.celeb_profile_image, 14);
        sViewsWithIds.put(com.ralnoza.mea.R.id.follow_unfollow_btn, 15);
        sViewsWithIds.put(com.ralnoza.mea.R.id.celeb_name_text, 16);
        sViewsWithIds.put(com.ralnoza.mea.R.id.celeb_followers_text, 17);
        sViewsWithIds.put(com.ralnoza.mea.R.id.preview_image, 18);
        sViewsWithIds.put(com.ralnoza.mea.R.id.chat_container, 19);
        sViewsWithIds.put(com.ralnoza.mea.R.id.chat_frame_layout, 20);
        sViewsWithIds.put(com.ralnoza.mea.R.id.player_container_parent, 21);
        sViewsWithIds.put(com.ralnoza.mea.R.id.player_container_view, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;

    public NormalVideoPlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, one more than the highest slot number, 22, used in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private NormalVideoPlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which executeBindings uses for the followProgress
        // LiveData under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to find the root, options, progress bar and
        // shimmer views, so those tags are free again.
        this.followProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.options.setTag(null);
        this.playerShimmerLoading.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first bind sees every view field and the callback already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x4 on its own is enough, because
                // each branch in executeBindings tests a mask that includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted; any other id returns false and leaves the binding unchanged.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the model bit so that a followProgress change that is already pending is
            // kept.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that id 12 changed, then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the followProgress LiveData registered in executeBindings; any
            // other local id causes no rebind.
            case 0 :
                return onChangeViewModelFollowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFollowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFollowProgress, int fieldId) {
        // Only field id 0 marks the binding dirty; a change reported under any other id returns
        // false.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFollowProgress = null;
        int viewModelFollowProgressViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelFollowProgressGetValue = null;
        com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel viewModel = mViewModel;
        boolean viewModelFollowProgressBoolean = false;

        // Mask 0x7 covers a followProgress change, a new model and a full invalidate, since each
        // of them can change the progress bar.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.followProgress
                    viewModelFollowProgress = viewModel.getFollowProgress();
                }
                // Runs even when the model is null, so the observer moves to the new LiveData or
                // is removed. Skipping it would leave the old model's LiveData driving the bar.
                updateLiveDataRegistration(0, viewModelFollowProgress);


                if (viewModelFollowProgress != null) {
                    // read viewModel.followProgress.getValue()
                    viewModelFollowProgressGetValue = viewModelFollowProgress.getValue();
                }


                // read safeUnbox(viewModel.followProgress.getValue())
                viewModelFollowProgressBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFollowProgressGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFollowProgressBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read safeUnbox(viewModel.followProgress.getValue()) ? View.VISIBLE : View.GONE
            viewModelFollowProgressViewVISIBLEViewGONE = ((viewModelFollowProgressBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Set on every pass that matches 0x7, so the bar always reflects the latest value that
            // was read.
            this.followProgress.setVisibility(viewModelFollowProgressViewVISIBLEViewGONE);
        }
        // Only the 0x4 bit attaches the listener. It is set on the first bind after invalidateAll
        // and not again when the model changes; the callback reads the model at click time
        // instead.
        if ((dirtyFlags & 0x4L) != 0) {

            this.options.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a model that is swapped or cleared on another
        // thread cannot change between the null check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the click is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onReportOptionsClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.followProgress
        0x2L: viewModel
        0x4L: null
        0x8L: safeUnbox(viewModel.followProgress.getValue()) ? View.VISIBLE : View.GONE
        0x10L: safeUnbox(viewModel.followProgress.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
