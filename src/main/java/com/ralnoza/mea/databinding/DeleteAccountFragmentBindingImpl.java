/*
 * Keeps the delete-account screen's views in step with a DeleteAccountViewModel. Five LiveData
 * values on the model are observed in slots 0–4. A change to any of them, a new model or
 * invalidateAll sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits, re-reads only the values the set bits touch, and pushes visibility, enabled
 * state, alpha and counter text onto the views. Taps on the back and delete buttons and edits in
 * the problem text box come back through numbered callbacks into the _internalCallback methods,
 * which forward to the model. Without a model every flag reads as false and no callback reaches
 * anything.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import com.ralnoza.mea.R;

/**
 * Implements both callback listener interfaces so that the three listener objects built in the
 * constructor can call back into this binding, each tagged with its source id.
 */
public class DeleteAccountFragmentBindingImpl extends DeleteAccountFragmentBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener, com.ralnoza.mea.generated.callback.OnTextChanged.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no expressions of their own are found by id and fill indices 9–14 of the 15-entry
     * array that mapBindings builds; indices 0–8 are the views whose tags are cleared in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentTitle, 9);
        sViewsWithIds.put(R.id.prompt_title, 10);
        sViewsWithIds.put(R.id.prompt_description, 11);
        sViewsWithIds.put(R.id.delete_account_reason_list, 12);
        sViewsWithIds.put(R.id.report_problem_message_title, 13);
        sViewsWithIds.put(R.id.delete_disclaimer, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views at bindings indices 2, 4 and 8 that have bound attributes but no public field in the
     * base class: the scroll view that is hidden while loading, the character counter, and the
     * progress bar shown while loading.
     */
    private final android.widget.ScrollView mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.ProgressBar mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback24;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback25;
    private final android.view.View.OnClickListener mCallback26;

    public DeleteAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array: indices 0–8 come from the tagged views, 9–14 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeleteAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed-value slots, matching slots 0–4 used by
        // updateLiveDataRegistration and onFieldChange; the array entries are cast into the base
        // class's public view fields in the order its constructor takes them.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // setTag(null) removes the tag each view carried in the layout, which mapBindings used to
        // place it in the array.
        this.backBtn.setTag(null);
        this.deleteAccountBtn.setTag(null);
        this.deleteProgressBar.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.reportProblemEditText.setTag(null);
        // Ties the root view to this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback24 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.ralnoza.mea.generated.callback.OnTextChanged(this, 2);
        mCallback26 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind; until it runs, no listener is attached and no view
        // reflects the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every mask tested in
                // executeBindings includes it, so all values are re-read and the listeners are
                // re-attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id for viewModel, the same id notified in setViewModel; any other id
        // is refused by returning false.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.settings.deleteaccount.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.ralnoza.mea.settings.deleteaccount.DeleteAccountViewModel ViewModel) {
        // Bit 0x20 is in every value mask, so the next pass re-reads all five LiveData from the
        // new model and moves each observer slot onto them. With a null model, each slot that the
        // pass reaches is registered with null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that property 12 changed, then asks for a rebind pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class to schedule executeBindings; an unknown slot returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDidTypeReasonText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDidPickReasonOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDeleteAccountTextCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsDeleteLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value changed. Bit 0x1 is tested only by the 0x73 masks, so
     * only the delete button's enabled state and alpha are recomputed.
     */
    private boolean onChangeViewModelDidTypeReasonText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDidTypeReasonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which is also tested only by the 0x73 masks that drive the delete button.
     */
    private boolean onChangeViewModelDidPickReasonOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDidPickReasonOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, tested by the 0x64 masks that switch between the scroll view and the page
     * progress bar.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, tested by the 0x68 masks that set the counter text and colour.
     */
    private boolean onChangeViewModelDeleteAccountTextCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDeleteAccountTextCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which is in both the 0x70 masks (delete progress, loading view, edit box) and
     * the 0x73 masks (delete button).
     */
    private boolean onChangeViewModelIsDeleteLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDeleteLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that lands while views are
        // being updated sets fresh bits and schedules another pass instead of being lost. Bits
        // from 0x80 upward are set only on this local copy, to record which branch each value
        // took.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a concurrent setViewModel cannot swap it partway
        // through the pass.
        com.ralnoza.mea.settings.deleteaccount.DeleteAccountViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDidPickReasonOption = null;
        java.lang.Boolean viewModelDidPickReasonOptionJavaLangObjectNull = null;
        boolean viewModelDidPickReasonOptionGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValue = false;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDeleteAccountTextCount = null;
        java.lang.Integer viewModelDeleteAccountTextCountGetValue = null;
        java.lang.String viewModelDeleteAccountTextCountGetValueToString = null;
        java.lang.String viewModelDeleteAccountTextCountText = null;
        boolean viewModelDeleteAccountTextCountInt300 = false;
        int viewModelDeleteAccountTextCountColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDeleteLoading = null;
        java.lang.Boolean viewModelIsDeleteLoadingJavaLangObjectNull = null;
        boolean viewModelIsDeleteLoadingGetValue = false;
        int viewModelIsDeleteLoadingViewVISIBLEViewGONE = 0;
        boolean notViewModelIsDeleteLoading = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDidTypeReasonText = null;
        java.lang.Boolean viewModelDidTypeReasonTextJavaLangObjectNull = null;
        boolean viewModelDidTypeReasonTextGetValue = false;
        boolean viewModelDidPickAndTypeReason = false;
        boolean notViewModelIsDeleteLoadingForButton = false;
        boolean viewModelDeleteButtonEnabled = false;
        float viewModelDeleteButtonAlpha = 0;

        // 0x7f covers the five value bits, the model bit 0x20 and the full-invalidate bit 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x73 means typed-text, picked-option, delete-loading, new model or full invalidate,
            // which are all the inputs to the delete button.
            if ((dirtyFlags & 0x73L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.didPickReasonOption
                        viewModelDidPickReasonOption = viewModel.getDidPickReasonOption();
                    }
                    // Re-registering on every pass keeps slot 1 observing whatever LiveData the
                    // current model returns.
                    updateLiveDataRegistration(1, viewModelDidPickReasonOption);


                    if (viewModelDidPickReasonOption != null) {
                        // read viewModel.didPickReasonOption.getValue()
                        viewModelDidPickReasonOptionJavaLangObjectNull = viewModelDidPickReasonOption.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.didPickReasonOption.getValue())
                    viewModelDidPickReasonOptionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDidPickReasonOptionJavaLangObjectNull);

                // 0x100000 records that a reason option is picked. Only then does the block gated
                // on that bit below read didTypeReasonText; with nothing picked, the typed flag
                // stays false and the button stays disabled.
                if((dirtyFlags & 0x73L) != 0) {
                    if(viewModelDidPickReasonOptionGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }

            // 0x64 means isLoading, new model or full invalidate. While loading, the scroll view
            // is GONE and the page progress bar is VISIBLE; when loading ends they swap.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(2, viewModelIsLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsLoadingGetValue) {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsLoadingViewGONEViewVISIBLE = (viewModelIsLoadingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = (viewModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x68 means text count, new model or full invalidate. The counter shows the count
            // over 300, so 42 gives "42/300". Only a count of exactly 300 uses the error colour;
            // 299 keeps the normal colour, and so does a null count, which unboxes to 0.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteAccountTextCount
                        viewModelDeleteAccountTextCount = viewModel.getDeleteAccountTextCount();
                    }
                    updateLiveDataRegistration(3, viewModelDeleteAccountTextCount);


                    if (viewModelDeleteAccountTextCount != null) {
                        // read viewModel.deleteAccountTextCount.getValue()
                        viewModelDeleteAccountTextCountGetValue = viewModelDeleteAccountTextCount.getValue();
                    }

                    if (viewModelDeleteAccountTextCountGetValue != null) {
                        // read viewModel.deleteAccountTextCount.getValue().toString()
                        viewModelDeleteAccountTextCountGetValueToString = viewModelDeleteAccountTextCountGetValue.toString();
                    }

                    // read viewModel.deleteAccountTextCount.getValue().toString() + "/300"
                    viewModelDeleteAccountTextCountText = viewModelDeleteAccountTextCountGetValueToString + "/300";

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deleteAccountTextCount.getValue()) == 300
                    viewModelDeleteAccountTextCountInt300 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeleteAccountTextCountGetValue) == 300;

                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelDeleteAccountTextCountInt300) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read count == 300 ? @color/edittext_input_error_color : @color/edit_text_delete_account_text_color
                    viewModelDeleteAccountTextCountColor = ((viewModelDeleteAccountTextCountInt300) ? (getColorFromResource(mboundView4, R.color.edittext_input_error_color)) : (getColorFromResource(mboundView4, R.color.edit_text_delete_account_text_color)));
             }
             // 0x70 means isDeleteLoading, new model or full invalidate. The value sets the
             // visibility of the delete progress bar and the loading view, and its negation
             // becomes the edit box's enabled state.
             if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDeleteLoading
                        viewModelIsDeleteLoading = viewModel.isDeleteLoading();
                    }
                    updateLiveDataRegistration(4, viewModelIsDeleteLoading);


                    if (viewModelIsDeleteLoading != null) {
                        // read viewModel.isDeleteLoading.getValue()
                        viewModelIsDeleteLoadingJavaLangObjectNull = viewModelIsDeleteLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDeleteLoading.getValue())
                    viewModelIsDeleteLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDeleteLoadingJavaLangObjectNull);

                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsDeleteLoadingGetValue) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDeleteLoading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsDeleteLoadingViewVISIBLEViewGONE = (viewModelIsDeleteLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDeleteLoading.getValue())
                    notViewModelIsDeleteLoading = !viewModelIsDeleteLoadingGetValue;
            }
        }
        // Reached only when the pick bit 0x100000 was set above, so didTypeReasonText is read, and
        // observed in slot 0, only while a reason option is picked.
        if ((dirtyFlags & 0x100000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.didTypeReasonText
                    viewModelDidTypeReasonText = viewModel.getDidTypeReasonText();
                }
                updateLiveDataRegistration(0, viewModelDidTypeReasonText);


                if (viewModelDidTypeReasonText != null) {
                    // read viewModel.didTypeReasonText.getValue()
                    viewModelDidTypeReasonTextJavaLangObjectNull = viewModelDidTypeReasonText.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.didTypeReasonText.getValue())
                viewModelDidTypeReasonTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDidTypeReasonTextJavaLangObjectNull);
        }
        // Short-circuit AND: pick true and typed true gives true, while pick false gives false
        // without looking at the typed value.
        if ((dirtyFlags & 0x73L) != 0) {

                // read didPickReasonOption ? didTypeReasonText : false
                viewModelDidPickAndTypeReason = ((viewModelDidPickReasonOptionGetValue) ? (viewModelDidTypeReasonTextGetValue) : (false));
            if((dirtyFlags & 0x73L) != 0) {
                if(viewModelDidPickAndTypeReason) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x4000 means both a picked option and typed text are present. isDeleteLoading is read
        // again here because a change to only the pick or typed flag passes the 0x73 mask but not
        // 0x70, so the earlier read may have been skipped.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDeleteLoading
                    viewModelIsDeleteLoading = viewModel.isDeleteLoading();
                }
            updateLiveDataRegistration(4, viewModelIsDeleteLoading);


                if (viewModelIsDeleteLoading != null) {
                    // read viewModel.isDeleteLoading.getValue()
                    viewModelIsDeleteLoadingJavaLangObjectNull = viewModelIsDeleteLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDeleteLoading.getValue())
                viewModelIsDeleteLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDeleteLoadingJavaLangObjectNull);
            // Sets the same branch bits as the 0x70 block, in case that block did not run in this
            // pass.
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelIsDeleteLoadingGetValue) {
                        dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                }
            }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDeleteLoading.getValue())
                notViewModelIsDeleteLoadingForButton = !viewModelIsDeleteLoadingGetValue;
        }
        // The button is enabled only with a picked option, typed text and no delete in progress.
        // Pick true, typed true and deleting false give enabled with alpha 1.0; deleting true
        // gives disabled with alpha 0.5. When pickAndType is false, the ForButton value is never
        // computed, but the result is false either way.
        if ((dirtyFlags & 0x73L) != 0) {

                // read (didPickReasonOption && didTypeReasonText) ? !isDeleteLoading : false
                viewModelDeleteButtonEnabled = ((viewModelDidPickAndTypeReason) ? (notViewModelIsDeleteLoadingForButton) : (false));
            if((dirtyFlags & 0x73L) != 0) {
                if(viewModelDeleteButtonEnabled) {
                        dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                }
            }


                // read enabled ? 1.0f : 0.5f
                viewModelDeleteButtonAlpha = (viewModelDeleteButtonEnabled) ? (1.0f) : (0.5f);
        }
        // Listeners are attached only on a full invalidate (0x40), not on ordinary value changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backBtn.setOnClickListener(mCallback24);
            this.deleteAccountBtn.setOnClickListener(mCallback26);
            // Only the on-text-changed hook is installed; the before-change, after-change and
            // inverse-binding hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reportProblemEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback25, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // setAlpha is skipped below API level 11, but the enabled state is always applied.
            if (getBuildSdkInt() >= 11) {
                this.deleteAccountBtn.setAlpha(viewModelDeleteButtonAlpha);
            }
            this.deleteAccountBtn.setEnabled(viewModelDeleteButtonEnabled);
        }
        // While a delete runs, the delete progress bar and loading view are shown and the problem
        // text box is disabled.
        if ((dirtyFlags & 0x70L) != 0) {

            this.deleteProgressBar.setVisibility(viewModelIsDeleteLoadingViewVISIBLEViewGONE);
            this.loadingView.setVisibility(viewModelIsDeleteLoadingViewVISIBLEViewGONE);
            this.reportProblemEditText.setEnabled(notViewModelIsDeleteLoading);
        }
        // Uses the visibility pair computed in the 0x64 block, so these two views always show
        // opposite states.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView2.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // mboundView4 is the character counter; its text and colour come from the 0x68 block.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDeleteAccountTextCountText);
            this.mboundView4.setTextColor(viewModelDeleteAccountTextCountColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralnoza.mea.settings.deleteaccount.DeleteAccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given when the listener was created: 1 for the back button, 3 for the
        // delete button; any other id does nothing. The model is held in a local, so it cannot
        // change between the null check and the call.
        switch(sourceId) {
            case 1: {
                // viewModel.onBackPressed()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Back is forwarded only when the model and its isDeleteLoading LiveData exist and
                // the value is not true, so back presses are ignored while a delete is running.
                if (viewModelJavaLangObjectNull) {

                    boolean viewModelIsDeleteLoadingViewModelIsDeleteLoadingGetValueCallbackArg_0 = false;
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDeleteLoading = null;

                    // viewModel.isDeleteLoading
                    viewModelIsDeleteLoading = viewModel.isDeleteLoading();


                    // viewModel.isDeleteLoading != null
                    viewModelJavaLangObjectNull = (viewModelIsDeleteLoading) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // viewModel.isDeleteLoading.getValue()
                        viewModelIsDeleteLoadingViewModelIsDeleteLoadingGetValueCallbackArg_0 = viewModelIsDeleteLoading.getValue();
                        // viewModel.isDeleteLoading.getValue() != true
                        viewModelIsDeleteLoadingViewModelIsDeleteLoadingGetValueCallbackArg_0 = ((viewModelIsDeleteLoadingViewModelIsDeleteLoadingGetValueCallbackArg_0) != (true));

                        if (viewModelIsDeleteLoadingViewModelIsDeleteLoadingGetValueCallbackArg_0) {
                            viewModel.onBackPressed();
                        }
                    }
                }
                break;
            }
            // Delete goes straight to the model; whether the button can be tapped depends on the
            // enabled state set in executeBindings.
            case 3: {
                // viewModel.onDeleteBtnClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteBtnClicked();
                }
                break;
            }
        }
    }
    /**
     * Called by the text-changed listener with source id 2. Only the new text is forwarded; the
     * start, before and count arguments are dropped, and nothing happens when there is no model.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.ralnoza.mea.settings.deleteaccount.DeleteAccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel.onTextCountChanged(callbackArg_0)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onTextCountChanged(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
