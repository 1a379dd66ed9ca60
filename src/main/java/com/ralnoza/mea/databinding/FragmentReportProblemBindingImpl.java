/*
 * Binds a report-problem screen to a ReportProblemViewModel. It watches seven LiveData values on
 * the view model and pushes the text, colors, visibility and enabled state derived from them into
 * the views. It also forwards back-button clicks, submit clicks and text edits to the view model.
 * Pending work is kept as bits in mDirtyFlags: a LiveData change sets its own bit in
 * onFieldChange, setViewModel sets 0x80 and invalidateAll sets 0x100, and each of them asks for a
 * rebind. executeBindings takes and clears those bits, recomputes only the expressions whose mask
 * overlaps them, and re-registers each LiveData it reads so that later changes come back through
 * onFieldChange. Until a view model is set through setViewModel or setVariable, every read falls
 * back to default values and every callback does nothing.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.BR;
import com.ralnoza.mea.R;

/**
 * Besides holding the bound views, the class is the listener for the three callback wrappers
 * created in the constructor. Each wrapper calls back with its numeric source id, and that id
 * picks the branch in _internalCallbackOnClick, while id 2 goes to _internalCallbackOnTextChanged.
 */
public class FragmentReportProblemBindingImpl extends FragmentReportProblemBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener, com.ralnoza.mea.generated.callback.OnTextChanged.Listener {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have no binding expression of
     * their own, so mapBindings can still place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 10 to 16 continue after the slots 0 to 9 used by the tagged views, so the two
        // groups never share a slot.
        sViewsWithIds.put(R.id.toolbar_layout, 10);
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.report_option_text, 12);
        sViewsWithIds.put(R.id.report_option_description_text, 13);
        sViewsWithIds.put(R.id.report_options_recyclerview, 14);
        sViewsWithIds.put(R.id.report_problem_message_title, 15);
        sViewsWithIds.put(R.id.report_images_list_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner layout in slot 2. It is shown while isLoading is false and hidden while it is true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Progress bar in slot 9 and the opposite of mboundView2: it is visible only while isLoading
     * is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Click wrapper with source id 1, attached to backBtn. mCallback23, with id 3, goes on
     * submitButton.
     */
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Text-change wrapper with source id 2 on reportProblemEditText; it reports each edit to
     * _internalCallbackOnTextChanged.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback22;

    /**
     * Sizes the bindings array at 17 slots, one for each index from 0 to 16 used by the tagged
     * views and sViewsWithIds, so every cast in the private constructor finds its view.
     */
    public FragmentReportProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentReportProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed on is the number of LiveData observer slots, matching ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clearing the tags that mapBindings read stops them from being taken as binding tags
        // again; setRootTag then marks the root as belonging to this binding.
        this.backBtn.setTag(null);
        this.countText.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.reportImagePickButton.setTag(null);
        this.reportProblemEditText.setTag(null);
        this.submitButton.setTag(null);
        this.submitProgressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        // The ids 1, 2 and 3 given to these wrappers are the sourceId values the callback methods
        // switch on.
        mCallback21 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.ralnoza.mea.generated.callback.OnTextChanged(this, 2);
        // Sets bit 0x100, which every mask in executeBindings includes, so the first pass computes
        // all values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flags happens under this object's lock, so a bit set by
        // onFieldChange or setViewModel is never lost between executeBindings reading the field
        // and clearing it.
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already selects every expression
                // and the listener setup.
                mDirtyFlags = 0x100L;
        }
        // Bits set before the scheduled pass runs build up, so several changes can be handled by a
        // single executeBindings call.
        requestRebind();
    }

    /**
     * Any nonzero bit, whether from a LiveData, the view model or a full invalidation, means a
     * rebind is still due.
     */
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
        // Returns false for any id other than the view model's, so the caller knows this layout
        // has no such variable.
        boolean variableSet = true;
        // 12 is the binding id of viewModel
        if (12 == variableId) {
            // The cast means a non-null value of any other type throws ClassCastException here.
            setViewModel((com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every mask, so a new view model recomputes every expression and
     * re-registers every LiveData. notifyPropertyChanged(12) tells observers of this binding that
     * its viewModel variable changed.
     */
    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings: 0 text
        // count, 1 didTypeReportText, 2 isUploadEnabled, 3 isLoading, 4 didPickReportOption, 5
        // imagesCount, 6 isSubmitLoading. A true result tells the caller to schedule a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReportProblemTextCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDidTypeReportText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsUploadEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDidPickReportOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelImagesCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSubmitLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the seven handlers marks only its own bit (0x1, 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40
     * in slot order), and only for BR._all, the whole-value change id. Any other fieldId leaves
     * the flags alone and returns false.
     */
    private boolean onChangeViewModelReportProblemTextCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelReportProblemTextCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDidTypeReportText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDidTypeReportText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUploadEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUploadEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDidPickReportOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDidPickReportOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImagesCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImagesCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSubmitLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSubmitLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so the whole pass uses one reference even if
        // setViewModel runs meanwhile.
        com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelReportProblemTextCount = null;
        java.lang.Integer viewModelReportProblemTextCountGetValue = null;
        java.lang.String viewModelReportProblemTextCountGetValueToString = null;
        boolean viewModelReportProblemTextCountIsMax = false;
        int colorVar0;
        java.lang.String countTextText = null;
        int countTextColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsUploadEnabled = null;
        boolean viewModelIsUploadEnabledGetValue = false;
        int colorVar1;
        int reportImagePickButtonColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValue = false;
        int viewModelIsLoadingVisibleGone = 0;
        int viewModelIsLoadingGoneVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDidPickReportOption = null;
        boolean viewModelDidPickReportOptionGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelImagesCount = null;
        java.lang.Integer viewModelImagesCountGetValue = null;
        java.lang.String viewModelImagesCountGetValueToString = null;
        java.lang.String reportImagePickButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSubmitLoading = null;
        java.lang.Boolean viewModelIsSubmitLoadingGetValue = null;
        boolean viewModelIsSubmitLoadingUnboxed = false;
        int viewModelIsSubmitLoadingVisibleGone = 0;
        java.lang.String submitButtonText = null;
        boolean viewModelIsSubmitLoadingNot = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDidTypeReportText = null;
        boolean viewModelDidTypeReportTextGetValue = false;

        // Each mask below is 0x180 (full invalidation or a new view model) plus the bits of the
        // LiveData values that expression reads. For example, 0x181 adds the text count, 0x1c4
        // adds the upload flag and submit loading, and 0x1d2 adds the option, typed-text and
        // submit-loading flags.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.reportProblemTextCount
                        viewModelReportProblemTextCount = viewModel.getReportProblemTextCount();
                    }
                    // Registering on every pass ties slot 0 to the LiveData just read, so its
                    // later changes come back through onFieldChange as id 0.
                    updateLiveDataRegistration(0, viewModelReportProblemTextCount);

                    // Example: a count of 120 gives the text 120/300 in the normal report text
                    // color, and exactly 300 switches to the error color. A null value unboxes to
                    // 0 and so keeps the normal color.
                    if (viewModelReportProblemTextCount != null) {
                        // read viewModel.reportProblemTextCount.getValue()
                        viewModelReportProblemTextCountGetValue = viewModelReportProblemTextCount.getValue();
                    }

                    // read viewModel.reportProblemTextCount.getValue() == 300
                    viewModelReportProblemTextCountIsMax = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReportProblemTextCountGetValue) == 300;
                    // read viewModel.reportProblemTextCount.getValue().toString()
                    viewModelReportProblemTextCountGetValueToString = viewModelReportProblemTextCountGetValue != null ? viewModelReportProblemTextCountGetValue.toString() : null;

                    // read viewModel.reportProblemTextCount.getValue().toString() + "/300"
                    countTextText = (viewModelReportProblemTextCountGetValueToString) + ("/300");
                        if((dirtyFlags & 0x181L) != 0) {
                            if(viewModelReportProblemTextCountIsMax) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }

                    // read R.color.edittext_input_error_color : R.color.edit_text_report_text_color
                    colorVar0 = viewModelReportProblemTextCountIsMax ? R.color.edittext_input_error_color : R.color.edit_text_report_text_color;

                    // The chosen color resource id is resolved through countText into the color
                    // int that setTextColor needs.
                    countTextColor = getColorFromResource(this.countText, colorVar0);
            }

            if ((dirtyFlags & 0x1c4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUploadEnabled
                        viewModelIsUploadEnabled = viewModel.isUploadEnabled();
                    }
                    // Slot 2 is refreshed whenever the upload flag, submit loading or the view
                    // model changes. The enabled state that combines both flags is finished after
                    // the batch.
                    updateLiveDataRegistration(2, viewModelIsUploadEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUploadEnabled.getValue())
                    viewModelIsUploadEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUploadEnabled != null ? viewModelIsUploadEnabled.getValue() : null);
                        if((dirtyFlags & 0x1c4L) != 0) {
                            if(viewModelIsUploadEnabledGetValue) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                        if ((dirtyFlags & 0x184L) != 0) {
                            if(viewModelIsUploadEnabledGetValue) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }

                    // Example: uploads enabled gives white text, icon tint and stroke, and
                    // disabled gives upload_btn_disabled_color. The mask leaves out submit loading
                    // because the color depends on the upload flag alone.
                    if ((dirtyFlags & 0x184L) != 0) {
                        // read R.color.white : R.color.upload_btn_disabled_color
                        colorVar1 = viewModelIsUploadEnabledGetValue ? R.color.white : R.color.upload_btn_disabled_color;

                        reportImagePickButtonColor = getColorFromResource(this.reportImagePickButton, colorVar1);
                    }
            }
            // isLoading drives two opposite visibilities: true shows mboundView9 and hides
            // mboundView2, and false does the reverse. A null value counts as false.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(3, viewModelIsLoading);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                        if((dirtyFlags & 0x188L) != 0) {
                            if(viewModelIsLoadingGetValue) {
                                    dirtyFlags |= 0x40000L;
                                        dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                                        dirtyFlags |= 0x80000L;
                            }
                        }

                    // read viewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingVisibleGone = viewModelIsLoadingGetValue ? View.VISIBLE : View.GONE;

                    // read viewModel.isLoading.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsLoadingGoneVisible = viewModelIsLoadingGetValue ? View.GONE : View.VISIBLE;
            }
            // Only the option flag is read here. Whether the typed-text flag is read at all
            // depends on this value; see the 0x4000 check after the batch.
            if ((dirtyFlags & 0x1d2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.didPickReportOption
                        viewModelDidPickReportOption = viewModel.getDidPickReportOption();
                    }
                    updateLiveDataRegistration(4, viewModelDidPickReportOption);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.didPickReportOption.getValue())
                    viewModelDidPickReportOptionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDidPickReportOption != null ? viewModelDidPickReportOption.getValue() : null);
                        if((dirtyFlags & 0x1d2L) != 0) {
                            if(viewModelDidPickReportOptionGetValue) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }
            }
            // Example: with 2 images the button shows the upload title string, a space, then 2/3.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imagesCount
                        viewModelImagesCount = viewModel.getImagesCount();
                    }
                    updateLiveDataRegistration(5, viewModelImagesCount);

                    if (viewModelImagesCount != null) {
                        // read viewModel.imagesCount.getValue()
                        viewModelImagesCountGetValue = viewModelImagesCount.getValue();
                    }

                    // read viewModel.imagesCount.getValue().toString()
                    viewModelImagesCountGetValueToString = viewModelImagesCountGetValue != null ? viewModelImagesCountGetValue.toString() : null;

                    // read (reportImagePickButton.getResources().getString(R.string.reportproblem_imageupload_button_title) + " " + viewModel.imagesCount.getValue().toString()) + "/3"
                    reportImagePickButtonText = (this.reportImagePickButton.getResources().getString(R.string.reportproblem_imageupload_button_title)) + (" ") + (viewModelImagesCountGetValueToString) + ("/3");
            }
            // Submit loading true shows loadingView and submitProgressBar, disables the edit text
            // and blanks the submit label. False hides both bars, enables the edit text and
            // restores the submit string.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isSubmitLoading
                        viewModelIsSubmitLoading = viewModel.isSubmitLoading();
                    }
                    updateLiveDataRegistration(6, viewModelIsSubmitLoading);

                    if (viewModelIsSubmitLoading != null) {
                        // read viewModel.isSubmitLoading.getValue()
                        viewModelIsSubmitLoadingGetValue = viewModelIsSubmitLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSubmitLoading.getValue())
                    viewModelIsSubmitLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSubmitLoadingGetValue);
                        if((dirtyFlags & 0x1c0L) != 0) {
                            if(viewModelIsSubmitLoadingUnboxed) {
                                    dirtyFlags |= 0x40000000L;
                                        dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                                        dirtyFlags |= 0x800000L;
                            }
                        }

                    // read viewModel.isSubmitLoading.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsSubmitLoadingVisibleGone = viewModelIsSubmitLoadingUnboxed ? View.VISIBLE : View.GONE;

                    // read viewModel.isSubmitLoading.getValue() ? "" : submitButton.getResources().getString(R.string.submit)
                    submitButtonText = viewModelIsSubmitLoadingUnboxed ? "" : this.submitButton.getResources().getString(R.string.submit);

                        if ((dirtyFlags & 0x1c0L) != 0) {
                            if(viewModelIsSubmitLoadingUnboxed) {
                                    dirtyFlags |= 0x400000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000L;
                            }
                        }

                    // read (viewModel.isSubmitLoading.getValue()) ? (false) : (true)
                    viewModelIsSubmitLoadingNot = (viewModelIsSubmitLoadingUnboxed) ? (false) : (true);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x4000L) != 0) {
                // Reached only when didPickReportOption is true (bit 0x4000 set above), so
                // didTypeReportText is read and observed only then, like a short-circuit AND;
                // otherwise its value stays false.
                if (viewModel != null) {
                    // read viewModel.didTypeReportText
                    viewModelDidTypeReportText = viewModel.getDidTypeReportText();
                }
                updateLiveDataRegistration(1, viewModelDidTypeReportText);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.didTypeReportText.getValue())
                viewModelDidTypeReportTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDidTypeReportText != null ? viewModelDidTypeReportText.getValue() : null);
        }
        // Filled only when the upload flag is true (bit 0x10000). Otherwise it stays false and is
        // not needed, because reportImagePickButtonEnabled is false whenever the upload flag is.
        boolean viewModelIsSubmitLoadingNotForUpload = false;
        if ((dirtyFlags & 0x10000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSubmitLoading
                    viewModelIsSubmitLoading = viewModel.isSubmitLoading();
                }
                // Slot 6 can be registered more than once in a pass; each call ties it to the
                // LiveData just read.
                updateLiveDataRegistration(6, viewModelIsSubmitLoading);

                if (viewModelIsSubmitLoading != null) {
                    // read viewModel.isSubmitLoading.getValue()
                    viewModelIsSubmitLoadingGetValue = viewModelIsSubmitLoading.getValue();
                }

                viewModelIsSubmitLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSubmitLoadingGetValue);
                    if((dirtyFlags & 0x1c0L) != 0) {
                            if(viewModelIsSubmitLoadingUnboxed) {
                                    dirtyFlags |= 0x40000000L;
                                        dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                                        dirtyFlags |= 0x800000L;
                            }
                    }

                // read (viewModel.isSubmitLoading.getValue()) ? (false) : (true)
                viewModelIsSubmitLoadingNotForUpload = (viewModelIsSubmitLoadingUnboxed) ? (false) : (true);
        }
        // Example: option picked and text typed gives true. With no option picked this is false,
        // whatever the typed flag holds.
        boolean viewModelDidPickReportOptionAndDidTypeReportText = false;
        if ((dirtyFlags & 0x1d2L) != 0) {
                // read viewModel.didPickReportOption.getValue() ? viewModel.didTypeReportText.getValue() : false
                viewModelDidPickReportOptionAndDidTypeReportText = (viewModelDidPickReportOptionGetValue) ? (viewModelDidTypeReportTextGetValue) : (false);
                if((dirtyFlags & 0x1d2L) != 0) {
                    if(viewModelDidPickReportOptionAndDidTypeReportText) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
        }
        boolean reportImagePickButtonEnabled = false;
        if ((dirtyFlags & 0x1c4L) != 0) {
                // read viewModel.isUploadEnabled.getValue() ? !viewModel.isSubmitLoading.getValue() : false
                reportImagePickButtonEnabled = (viewModelIsUploadEnabledGetValue) ? (viewModelIsSubmitLoadingNotForUpload) : (false);
                if((dirtyFlags & 0x1c4L) != 0) {
                    if(reportImagePickButtonEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // Read only when the option and the text are both set (bit 0x400000), because otherwise
        // submitButtonEnabled is false without it.
        boolean viewModelIsSubmitLoadingNotForSubmit = false;
        if ((dirtyFlags & 0x400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSubmitLoading
                    viewModelIsSubmitLoading = viewModel.isSubmitLoading();
                }
                updateLiveDataRegistration(6, viewModelIsSubmitLoading);

                if (viewModelIsSubmitLoading != null) {
                    // read viewModel.isSubmitLoading.getValue()
                    viewModelIsSubmitLoadingGetValue = viewModelIsSubmitLoading.getValue();
                }

                viewModelIsSubmitLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSubmitLoadingGetValue);
                    if((dirtyFlags & 0x1c0L) != 0) {
                            if(viewModelIsSubmitLoadingUnboxed) {
                                    dirtyFlags |= 0x40000000L;
                                        dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                                        dirtyFlags |= 0x800000L;
                            }
                    }

                // read (viewModel.isSubmitLoading.getValue()) ? (false) : (true)
                viewModelIsSubmitLoadingNotForSubmit = (viewModelIsSubmitLoadingUnboxed) ? (false) : (true);
        }
        float submitButtonAlpha = 0;
        boolean submitButtonEnabled = false;
        if ((dirtyFlags & 0x1d2L) != 0) {
                // read (didPickReportOption && didTypeReportText) ? !viewModel.isSubmitLoading.getValue() : false
                submitButtonEnabled = (viewModelDidPickReportOptionAndDidTypeReportText) ? (viewModelIsSubmitLoadingNotForSubmit) : (false);
                if((dirtyFlags & 0x1d2L) != 0) {
                    if(submitButtonEnabled) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x80000000L;
                    }
                }

                // Example: all three conditions met gives an enabled button at alpha 1.0; any one
                // missing gives a disabled button at alpha 0.5.
                submitButtonAlpha = submitButtonEnabled ? 1.0f : 0.5f;
        }
        // Listeners are attached only on a full invalidation (0x100), that is after the
        // constructor or any invalidateAll, not on each value change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.backBtn.setOnClickListener(mCallback21);
            // Only the on-text-changed slot of the watcher is filled; the before-change and
            // after-change callbacks and the attribute listener are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reportProblemEditText, null, mCallback22, null, null);
            this.submitButton.setOnClickListener(mCallback23);
        }
        // Views are written only when their mask matches the snapshot, so a change to one LiveData
        // touches only the views that depend on it.
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextText);
            this.countText.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // loadingView and submitProgressBar share one visibility value, and both follow
            // isSubmitLoading.
            this.loadingView.setVisibility(viewModelIsSubmitLoadingVisibleGone);
            this.reportProblemEditText.setEnabled(viewModelIsSubmitLoadingNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
            this.submitProgressBar.setVisibility(viewModelIsSubmitLoadingVisibleGone);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mboundView2.setVisibility(viewModelIsLoadingGoneVisible);
            this.mboundView9.setVisibility(viewModelIsLoadingVisibleGone);
        }
        if ((dirtyFlags & 0x1c4L) != 0) {
            this.reportImagePickButton.setEnabled(reportImagePickButtonEnabled);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportImagePickButton, reportImagePickButtonText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // One color feeds the text, icon tint and stroke; the last two take a ColorStateList
            // built from that single color.
            this.reportImagePickButton.setTextColor(reportImagePickButtonColor);
            this.reportImagePickButton.setIconTint(androidx.databinding.adapters.Converters.convertColorToColorStateList(reportImagePickButtonColor));
            this.reportImagePickButton.setStrokeColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(reportImagePickButtonColor));
        }
        // setAlpha is called only when the device SDK is at least 11, while the enabled state is
        // applied on every level.
        if ((dirtyFlags & 0x1d2L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {

                this.submitButton.setAlpha(submitButtonAlpha);
            }
            this.submitButton.setEnabled(submitButtonEnabled);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the back button and calls onBackPressed only while isSubmitLoading holds
        // false, so back is ignored during a submit or before a view model is set. sourceId 3 is
        // submit and calls onSubmitClicked whenever a view model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.isSubmitLoading
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSubmitLoading = null;
                // viewModel.isSubmitLoading != null
                boolean viewModelIsSubmitLoadingJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelIsSubmitLoading = viewModel.isSubmitLoading();

                    viewModelIsSubmitLoadingJavaLangObjectNull = (viewModelIsSubmitLoading) != (null);
                    if (viewModelIsSubmitLoadingJavaLangObjectNull && !viewModelIsSubmitLoading.getValue().booleanValue()) {

                        viewModel.onBackPressed();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }
    /**
     * Only one text source (id 2) exists, so sourceId is not checked. Only the new text in
     * callbackArg_0 is passed on; the start, before and count arguments are dropped.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onTextCountChanged(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
