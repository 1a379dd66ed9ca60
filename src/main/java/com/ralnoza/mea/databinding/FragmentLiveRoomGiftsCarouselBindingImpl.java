/*
 * Ties the carousel view model to the scroll button: its visibility follows
 * viewModel.scrollButtonVisible, and a click calls viewModel.scrollToStart(). Three flag bits
 * drive rebinding: 0x1 when that LiveData changes, 0x2 when the view model is replaced and 0x4 on
 * full invalidation. executeBindings takes a copy of the flags and clears them under the lock. It
 * then re-registers the LiveData in observer slot 0, computes the visibility and attaches the
 * click listener only on a full pass. Clicks come back through an OnClickListener created with
 * source id 1.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.generated.callback.OnClickListener;

public class FragmentLiveRoomGiftsCarouselBindingImpl extends FragmentLiveRoomGiftsCarouselBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root and scroll button (slots 0 and 1) are not listed here; mapBindings fills those
        // slots from the views' tags, which the constructor later clears.
        sViewsWithIds.put(R.id.gifts_carousel_list, 2);
        sViewsWithIds.put(R.id.new_gift_badge, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentLiveRoomGiftsCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, scroll button, list and badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveRoomGiftsCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, and slot 0 holds the scrollButtonVisible LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.carouselParentLayout.setTag(null);
        this.scrollButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit alone attaches the listener, and because 0x4 falls inside the 0x7
                // mask it also recomputes visibility.
                mDirtyFlags = 0x4L;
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
        // 12 is the id of the viewModel variable, the same id sent by notifyPropertyChanged in
        // setViewModel.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel) variable);
        }
        else {
            // Any other id is rejected by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x2 bit makes the next pass read the new model's LiveData and move the observer
            // registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered in executeBindings through updateLiveDataRegistration(0,
                // ...).
                return onChangeViewModelScrollButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScrollButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScrollButtonVisible, int fieldId) {
        // A fieldId of 0 means the LiveData value changed. Returning true makes ViewDataBinding
        // schedule a rebind, and 0x1 makes it refresh the visibility.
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
            // Copying then clearing under the lock means that changes arriving during this pass
            // set fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScrollButtonVisible = null;
        int viewModelScrollButtonVisibleViewVISIBLEViewINVISIBLE = 0;
        com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelScrollButtonVisibleGetValue = null;

        // Runs when any of 0x1, 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scrollButtonVisible
                    viewModelScrollButtonVisible = viewModel.getScrollButtonVisible();
                }
                // Called even with null, which drops the observer on a previous model's LiveData
                // when the view model is cleared.
                updateLiveDataRegistration(0, viewModelScrollButtonVisible);


                if (viewModelScrollButtonVisible != null) {
                    // read viewModel.scrollButtonVisible.getValue()
                    viewModelScrollButtonVisibleGetValue = viewModelScrollButtonVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollButtonVisible.getValue())
                viewModelScrollButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollButtonVisibleGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                // safeUnbox has already turned null into false, so this cannot throw. A missing
                // view model or an unset value yields INVISIBLE, and true yields VISIBLE.
                if(viewModelScrollButtonVisibleGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollButtonVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelScrollButtonVisibleViewVISIBLEViewINVISIBLE = ((viewModelScrollButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The listener is attached only on full invalidation, not when the view model is swapped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.scrollButton.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE keeps the button's layout space, unlike GONE.
            this.scrollButton.setVisibility(viewModelScrollButtonVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a click after setViewModel(null) does nothing.
        com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Runs on the current view model only when one is set.
            viewModel.scrollToStart();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scrollButtonVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollButtonVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollButtonVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
