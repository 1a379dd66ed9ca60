/*
 * Keeps the creator-rewards info screen's views in step with a CreatorRewardsInfoViewModel.
 * setViewModel, invalidateAll and changes to the model's mainContent and isLoading LiveData each
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views tied to them. While isLoading is true the progress bar shows, and the
 * info button, web view, title and description are gone. Otherwise mainContent supplies the title
 * and description text, and a null description also hides the description. Info button clicks go
 * through one callback to the model's onInfoButtonPressed.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class FragmentCreatorRewardsInfoBindingImpl extends FragmentCreatorRewardsInfoBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that have ids to slots 6 and 7 of the bindings array; they are passed to
     * the superclass but are never updated by this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.back_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The progress bar has no public field, so it is held here to let executeBindings switch its
     * visibility opposite to the other views.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    /**
     * Created once in the constructor and attached to infoButton only in a pass where bit 0x8 is
     * set.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCreatorRewardsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slot 0 is the root layout, slots 1 to 5 are the bound
        // views, and slots 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCreatorRewardsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed slots: slot 0 holds mainContent and slot 1 holds
        // isLoading, matching the cases in onFieldChange. The views follow in constructor order:
        // slot 7 back button, 6 content layout, 3 description, 2 info button, 4 web view and 1
        // title.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.descriptionText.setTag(null);
        this.infoButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.rewardsWebview.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full rebind request, so the first pass sets every view,
        // including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them, because every input mask in
                // executeBindings (0xf, 0xe, 0xd, 0x8) contains 0x8, so this one bit forces every
                // view update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xf, 0xe and 0xd, so a new model re-registers both LiveData
            // slots and refreshes text and visibility. It is not in 0x8, so the click listener is
            // not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; a true
        // result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMainContent((androidx.lifecycle.MutableLiveData<com.ralnoza.mea.creator_rewards.models.MainContent>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMainContent(androidx.lifecycle.MutableLiveData<com.ralnoza.mea.creator_rewards.models.MainContent> ViewModelMainContent, int fieldId) {
        // Bit 0x1 is in 0xf and 0xd but not 0xe. A content change therefore updates the texts and
        // the description's visibility, but leaves the button, web view, title and progress bar
        // visibility as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Bit 0x2 is in 0xf and 0xe but not 0xd. A loading change therefore updates visibility
        // without setting the texts again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean descDescriptionGone = false;
        java.lang.String viewModelMainContentTitle = null;
        java.lang.String viewModelMainContentDescription = null;
        com.ralnoza.mea.creator_rewards.models.MainContent viewModelMainContentGetValue = null;
        boolean viewModelIsLoadingGetValue = false;
        int viewModelIsLoadingIsProgressDialogShowingViewGONEViewVISIBLE = 0;
        // Reads the model once, so the whole pass works on one instance even if setViewModel runs
        // during it.
        com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel viewModel = mViewModel;
        int viewModelIsLoadingIsProgressDialogShowingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<com.ralnoza.mea.creator_rewards.models.MainContent> viewModelMainContent = null;

        synchronized(this) {
            // Copies and clears the flags under the lock; a change that arrives mid-pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {



                // With no model, slot 1 is registered with null, so a LiveData from an earlier
                // model stops being watched.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }

                updateLiveDataRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValueJavaLangObjectNull = viewModelIsLoading.getValue();
                }


                // read ViewModel.isLoading.getValue()
                viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValueJavaLangObjectNull);
            // A null model, a null LiveData or a null value unboxes to false, so the screen then
            // shows as not loading. Bit 0x20 records loading and 0x10 records not loading; 0x10
            // gates the description read that follows.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                }
            }


                // read ViewModel.isLoading.getValue() ? View.GONE : View.VISIBLE
                viewModelIsLoadingIsProgressDialogShowingViewGONEViewVISIBLE = ((viewModelIsLoadingGetValue) ? (View.GONE) : (View.VISIBLE));
                // read ViewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingIsProgressDialogShowingViewVISIBLEViewGONE = ((viewModelIsLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // only needed while not loading
        if ((dirtyFlags & 0x10L) != 0) {
                // This block is skipped while loading, leaving descDescriptionGone false. The
                // later step still hides the description, because loading alone forces it gone.
                if (viewModel != null) {
                    // read viewModel.mainContent
                    viewModelMainContent = viewModel.getMainContent();
                }

            updateLiveDataRegistration(0, viewModelMainContent);


                if (viewModelMainContent != null) {
                    // read viewModel.mainContent.getValue()
                    viewModelMainContentGetValue = viewModelMainContent.getValue();
                }


                if (viewModelMainContentGetValue != null) {
                    // read viewModel.mainContent.getValue().description
                    viewModelMainContentDescription = viewModelMainContentGetValue.getDescription();
                }


                // read viewModel.mainContent.getValue().description == null
                descDescriptionGone = (viewModelMainContentDescription == null) ? true : false;
        }
        // The mask 0xd leaves out the loading bit 0x2, so a change to isLoading alone does not
        // read the title and description again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mainContent
                    viewModelMainContent = viewModel.getMainContent();
                }

            updateLiveDataRegistration(0, viewModelMainContent);


                if (viewModelMainContent != null) {
                    // read viewModel.mainContent.getValue()
                    viewModelMainContentGetValue = viewModelMainContent.getValue();
                }


                if (viewModelMainContentGetValue != null) {
                    // read viewModel.mainContent.getValue().title
                    viewModelMainContentTitle = viewModelMainContentGetValue.getTitle();
                    // read viewModel.mainContent.getValue().description
                    viewModelMainContentDescription = viewModelMainContentGetValue.getDescription();
                }
        }
        boolean viewModelIsLoadingDescDescriptionGone = false;
        int descDescriptionVISIBLEDescDescriptionGone = 0;

        // Worked cases: loading true gives GONE whatever the content is. Loading false with a null
        // description gives GONE. Loading false with a non-null description gives VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {

            // the description is hidden while loading or when there is none
            if (viewModelIsLoadingGetValue) {
                    viewModelIsLoadingDescDescriptionGone = true;
            } else {
                    viewModelIsLoadingDescDescriptionGone = descDescriptionGone;
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelIsLoadingDescDescriptionGone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModelIsLoadingDescDescriptionGone ? View.GONE : View.VISIBLE
                descDescriptionVISIBLEDescDescriptionGone = ((viewModelIsLoadingDescDescriptionGone) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // When the model, its LiveData or its value is null, both title and description
            // receive null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelMainContentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMainContentTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.descriptionText.setVisibility(descDescriptionVISIBLEDescDescriptionGone);
        }
        // The listener is attached only in passes after invalidateAll, which in practice means the
        // one started by the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.infoButton.setOnClickListener(mCallback1);
        }
        // Example: with isLoading true, the info button, web view and title get GONE and the
        // progress bar gets VISIBLE; with false or null, it is the reverse.
        if ((dirtyFlags & 0xeL) != 0) {

            this.infoButton.setVisibility(viewModelIsLoadingIsProgressDialogShowingViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelIsLoadingIsProgressDialogShowingViewVISIBLEViewGONE);
            this.rewardsWebview.setVisibility(viewModelIsLoadingIsProgressDialogShowingViewGONEViewVISIBLE);
            this.titleText.setVisibility(viewModelIsLoadingIsProgressDialogShowingViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel != null);
        // When no model is set, the click does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onInfoButtonPressed();
        }
    }
    // all bits set: everything is dirty until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
