/*
 * Fills the help screen's title and description from the view model's help content and wires the
 * back button. In executeBindings, the path runs from mViewModel to its helpContent LiveData to
 * the Help value and then to the two strings. Along that path, the LiveData is registered as
 * observed field slot 0, so later value changes re-enter through onFieldChange. setVariable and
 * setViewModel swap the view model and request a rebind. Clicks return through
 * _internalCallbackOnClick, which uses whatever view model is set at click time.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

/**
 * Binds the creator rewards help layout to CreatorRewardsHelpViewModel: the title and description
 * of helpContent, and a back button whose click calls onBackPressed. Dirty bits: 0x1 is a
 * helpContent change, 0x2 a new view model and 0x4 a full rebind.
 */
public class FragmentCreatorRewardsHelpBindingImpl extends FragmentCreatorRewardsHelpBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views without expressions are listed here. Slots 1 to 3 hold the views that
        // carry bindings, and mapBindings finds those by their binding tags instead.
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.rewards_webview, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCreatorRewardsHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCreatorRewardsHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, the one the helpContent LiveData occupies through
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The three views that carry expressions have their inflation marker tags cleared.
        this.backButton.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        // mCallback1 is created first because any executeBindings pass triggered from here
        // attaches it to the back button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet that covers everything: executeBindings tests 0x7 for the
                // text path and 0x4 for the listener.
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
        // The id 12 is the same one setViewModel passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing. A value of the wrong type fails the cast with
        // ClassCastException.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel ViewModel) {
        // Null is accepted; on the next pass the null chain in executeBindings empties both texts
        // and drops the LiveData observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other localFieldId returns false.
                return onChangeViewModelHelpContent((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.creator_rewards.models.Help>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHelpContent(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.creator_rewards.models.Help> ViewModelHelpContent, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; returning true makes the base class
        // schedule a rebind, and any other fieldId is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHelpContentTitle = null;
        java.lang.String viewModelHelpContentDescription = null;
        com.ralnoza.mea.creator_rewards.models.Help viewModelHelpContentGetValue = null;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.creator_rewards.models.Help> viewModelHelpContent = null;
        com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel viewModel = mViewModel;

        // Any of the three bits re-reads both strings. For example, a new Help value sets 0x1: 0x1
        // & 0x7 is nonzero, so the texts update, but 0x1 & 0x4 is zero, so the listener is not
        // reset.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.helpContent
                    viewModelHelpContent = viewModel.getHelpContent();
                }
                // This call runs even when the LiveData is null, so replacing or clearing the view
                // model unregisters the old LiveData, while the same LiveData keeps its
                // registration.
                updateLiveDataRegistration(0, viewModelHelpContent);


                if (viewModelHelpContent != null) {
                    // read viewModel.helpContent.getValue()
                    viewModelHelpContentGetValue = viewModelHelpContent.getValue();
                }


                // Each link of the chain is null-checked, so a missing view model, LiveData or
                // value leaves both strings null.
                if (viewModelHelpContentGetValue != null) {
                    // read viewModel.helpContent.getValue().title
                    viewModelHelpContentTitle = viewModelHelpContentGetValue.getTitle();
                    // read viewModel.helpContent.getValue().description
                    viewModelHelpContentDescription = viewModelHelpContentGetValue.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // This is set only on a full rebind. The listener reads mViewModel at click time, so a
            // view model change does not require a new listener.
            this.backButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelHelpContentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHelpContentTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model was copied to a local first, so the check and the call see the same
        // object even if setViewModel runs in between. With no view model the click does nothing.
        // sourceId goes unchecked because mCallback1, with id 1, is the only callback created.
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.helpContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
