/*
 * Binds the gifts carousel by showing or hiding the scroll button from the model's
 * scrollButtonVisible LiveData and routing its clicks to scrollToStart. setViewModel,
 * invalidateAll and changes to that LiveData each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, registers the observer on the current model's
 * LiveData and updates the button. The list is found by id and is not touched by any binding here.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class FragmentGiftsCarouselBindingImpl extends FragmentGiftsCarouselBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The list gets slot 2 by id, and its tag is left as is.
        sViewsWithIds.put(R.id.gifts_carousel_list, 2);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback0;

    public FragmentGiftsCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the scroll button and 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGiftsCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which holds scrollButtonVisible; this matches the single
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.carouselParentLayout.setTag(null);
        this.scrollButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks that executeBindings uses (0x7 and 0x4), so this bit alone
                // sets both the listener and the visibility.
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
        // Only variable id 12 is accepted; any other id returns false and changes nothing.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in 0x7 but not 0x4, so a new model updates the visibility and the
            // registration but does not attach the listener again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScrollButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScrollButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScrollButtonVisible, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false, so no rebind is
        // scheduled.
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
        boolean viewModelScrollButtonVisibleGetValue = false;
        int viewModelScrollButtonVisibleGetValueVISIBLEViewINVISIBLE = 0;
        // Reads the model once, so the whole pass uses one instance.
        com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScrollButtonVisible = null;
        java.lang.Boolean viewModelScrollButtonVisibleGetValueJavaLangObjectNull = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {



                // Without a model, slot 0 is registered with null, so a LiveData from an earlier
                // model stops being watched.
                if (viewModel != null) {
                    // read viewModel.scrollButtonVisible
                    viewModelScrollButtonVisible = viewModel.getScrollButtonVisible();
                }

            updateLiveDataRegistration(0, viewModelScrollButtonVisible);


                if (viewModelScrollButtonVisible != null) {
                    // read viewModel.scrollButtonVisible.getValue()
                    viewModelScrollButtonVisibleGetValueJavaLangObjectNull = viewModelScrollButtonVisible.getValue();
                }


                // read ViewModel.scrollButtonVisible.getValue()
                viewModelScrollButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollButtonVisibleGetValueJavaLangObjectNull);
            // A null model, a null LiveData or a null value unboxes to false; bits 0x10 and 0x8
            // record which branch was taken.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelScrollButtonVisibleGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModel.scrollButtonVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelScrollButtonVisibleGetValueVISIBLEViewINVISIBLE = ((viewModelScrollButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Attaches the listener only after invalidateAll, which the constructor calls.
        if ((dirtyFlags & 0x4L) != 0) {

            this.scrollButton.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE keeps the button's layout space when it is hidden. For example, a value of
            // true gives VISIBLE, while false or null gives INVISIBLE.
            this.scrollButton.setVisibility(viewModelScrollButtonVisibleGetValueVISIBLEViewINVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // When no model is set, the click does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.scrollToStart();
        }
    }
    // all bits set: everything is dirty until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
