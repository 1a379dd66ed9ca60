/*
 * Binds three LiveData values of CustomVideoPlayerViewModel to the views: total time to totalTime,
 * elapsed time to elapsedTime, and seek-bar progress to the slider. mDirtyFlags records what
 * changed, with one bit per source as listed in the flag mapping. LiveData change callbacks set
 * bits 0 to 2 through onFieldChange, setViewModel sets bit 3 and invalidateAll sets bit 4.
 * executeBindings takes and clears the mask under the lock, re-reads and re-registers only the
 * affected LiveData, and then writes only the views whose bits were set.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.BR;
import com.ralnoza.mea.R;

public class CustomVideoPlayerFragmentBindingImpl extends CustomVideoPlayerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are found by id and stored in slots 4 to 12; slots 0 to 3 hold the tagged
        // views that the constructor passes as playerHolder, seekbar, elapsedTime and totalTime.
        sViewsWithIds.put(R.id.custom_player_view, 4);
        sViewsWithIds.put(R.id.replay, 5);
        sViewsWithIds.put(R.id.preview_image, 6);
        sViewsWithIds.put(R.id.buffering_indicator, 7);
        sViewsWithIds.put(R.id.player_controls_parent, 8);
        sViewsWithIds.put(R.id.player_info_container, 9);
        sViewsWithIds.put(R.id.change_orientation_btn, 10);
        sViewsWithIds.put(R.id.player_controls_container, 11);
        sViewsWithIds.put(R.id.player_play_pause_btn, 12);
    }

    public CustomVideoPlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomVideoPlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the LiveData registration slots 0, 1 and 2 that are used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.ralnoza.mea.playerV2.view.normalvideoplayer.CustomPlayerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only the four views located by tag have their tags cleared; the views mapped by id keep
        // their ids.
        this.elapsedTime.setTag(null);
        this.playerHolder.setTag(null);
        this.seekbar.setTag(null);
        this.totalTime.setTag(null);
        setRootTag(root);
        // Marks bit 4 so that the first executeBindings reads and writes all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is contained in each of the masks 0x19, 0x1a and 0x1c, so a full
                // invalidate refreshes every view; for example, 0x10 & 0x1a = 0x10, which is not
                // zero.
                mDirtyFlags = 0x10L;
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
        // Any id other than 12 leaves the model unchanged and returns false.
        boolean variableSet = true;
        // 12 is the id of the viewModel variable
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.playerV2.viewmodel.CustomVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnoza.mea.playerV2.viewmodel.CustomVideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is contained in all three read masks, so a new model, or null, causes every
            // LiveData to be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of property 12 about the change, and then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateLiveDataRegistration: 0
        // for total time, 1 for progress, 2 for elapsed time.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSeekBarProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelElapsedTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalTime, int fieldId) {
        // A LiveData change arrives with BR._all; bit 0 is set, and returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeekBarProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelSeekBarProgress, int fieldId) {
        // Same pattern for progress: bit 0x2 falls only in mask 0x1a, so only the slider is
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElapsedTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelElapsedTime, int fieldId) {
        // Bit 0x4 falls only in mask 0x1c, so only the elapsed-time label is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalTimeGetValue = null;
        java.lang.String viewModelElapsedTimeGetValue = null;
        // A local copy means that all three reads in this pass use the same model even if
        // setViewModel runs meanwhile.
        com.ralnoza.mea.playerV2.viewmodel.CustomVideoPlayerViewModel viewModel = mViewModel;
        java.lang.Float viewModelSeekBarProgressGetValue = null;
        // Stays 0.0f when the progress block is skipped; the slider is only written when that
        // block ran and set it.
        float viewModelSeekBarProgressGetValueJavaLangObjectNull = 0.0f;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelSeekBarProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelElapsedTime = null;

        // 0x1f covers all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines bits 0, 3 and 4. For example, a change to elapsed time alone gives
            // 0x4, and 0x4 & 0x19 = 0, so this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getTotalTime()
                    viewModelTotalTime = viewModel.getTotalTime();
                }
                // This runs even when the model is null, so slot 0 then observes null and stops
                // listening to the previous model's total time.
                updateLiveDataRegistration(0, viewModelTotalTime);


                if (viewModelTotalTime != null) {
                    // read viewModel.getTotalTime().getValue()
                    viewModelTotalTimeGetValue = viewModelTotalTime.getValue();
                }
            }
            // 0x1a combines bits 1, 3 and 4: progress changed, the model was swapped, or
            // everything was invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getSeekBarProgress()
                    viewModelSeekBarProgress = viewModel.getSeekBarProgress();
                }
                // Registering in slot 1 routes this LiveData's changes to
                // onChangeViewModelSeekBarProgress.
                updateLiveDataRegistration(1, viewModelSeekBarProgress);


                if (viewModelSeekBarProgress != null) {
                    // read viewModel.getSeekBarProgress().getValue()
                    viewModelSeekBarProgressGetValue = viewModelSeekBarProgress.getValue();
                }
                    // safeUnbox turns a null Float into 0.0f, so a null model or an unset progress
                    // value moves the slider to 0.
                    viewModelSeekBarProgressGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeekBarProgressGetValue);
            }
            // 0x1c combines bits 2, 3 and 4 for the elapsed-time value.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getElapsedTime()
                    viewModelElapsedTime = viewModel.getElapsedTime();
                }
                updateLiveDataRegistration(2, viewModelElapsedTime);


                if (viewModelElapsedTime != null) {
                    // read viewModel.getElapsedTime().getValue()
                    viewModelElapsedTimeGetValue = viewModelElapsedTime.getValue();
                }
            }
        }
        // Each view write uses the same mask as its read, so a view is written only when its value
        // was re-read during this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTime, viewModelElapsedTimeGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.seekbar.setValue(viewModelSeekBarProgressGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null value, from a null model or an unset LiveData, is passed on to the label
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTime, viewModelTotalTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalTime
        flag 1 (0x2L): viewModel.seekBarProgress
        flag 2 (0x4L): viewModel.elapsedTime
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flagMapping end*/
}
