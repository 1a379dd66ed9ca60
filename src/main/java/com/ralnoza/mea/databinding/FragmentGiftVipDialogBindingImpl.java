/*
 * Implements the gift VIP dialog binding. On the first pass it places a VIP badge drawable after
 * the description text and wires the join and no buttons to click callbacks. It observes no
 * LiveData, and no block in executeBindings depends on the model. Each click instead reads
 * mViewModel at click time and calls showBuyPointsDialog for the join button or
 * onDismissButtonClicked for the no button. When no model is set, a click does nothing.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class FragmentGiftVipDialogBindingImpl extends FragmentGiftVipDialogBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The gift icon is found by id into slot 4, and its tag is not cleared in the constructor;
        // slots 0 to 3 are the root layout and the bound views.
        sViewsWithIds.put(R.id.giftIcon, 4);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentGiftVipDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGiftVipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.ralnoza.mea.utils.AnimateImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.descText.setTag(null);
        this.joinVipButton.setTag(null);
        this.noButton.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests, so this is what makes the
                // drawable, text and listeners get set.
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
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is tested nowhere in executeBindings, so a new model schedules a pass that
            // changes no view. Clicks still reach the new model, because they read mViewModel
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // The drawable is loaded through AppCompatResources from descText's context, and the
            // text comes from the gift_premiumpopup_title string resource.
            com.ralnoza.mea.utils.BindingAdaptersKt.setDrawableAfterText(this.descText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.descText.getContext(), R.drawable.ic_vip_badge), this.descText.getResources().getString(R.string.gift_premiumpopup_title));
            this.joinVipButton.setOnClickListener(this.mCallback3);
            this.noButton.setOnClickListener(this.mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId 2 comes from noButton and 1 from joinVipButton; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    viewModel.onDismissButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showBuyPointsDialog();
                }
                break;
            }
        }
    }
    // all bits set: everything is dirty until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
