/*
 * Keeps the edit-profile views in step with an AppUser and an EditProfileViewModel through a bit
 * set of dirty flags. Setters and LiveData callbacks set a bit and request a rebind.
 * executeBindings takes and clears the bits, reads only the inputs whose bits are set, and writes
 * the email, name, picture and counter text into the views. Every access to mDirtyFlags happens
 * inside synchronized(this), because changes can arrive separately from the rebind pass.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills. Slot 0 is the root and
        // slots 1 to 4 are the views that carry binding expressions, so none of those five appear
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 5);
        sViewsWithIds.put(R.id.editIconImg, 6);
        sViewsWithIds.put(R.id.profileImgProgressBar, 7);
        sViewsWithIds.put(R.id.fullNameTxt, 8);
        sViewsWithIds.put(R.id.full_name_error_text, 9);
        sViewsWithIds.put(R.id.emailTxt, 10);
        sViewsWithIds.put(R.id.email_error_text, 11);
        sViewsWithIds.put(R.id.resetPasswordTxt, 12);
        sViewsWithIds.put(R.id.updateBtn, 13);
        sViewsWithIds.put(R.id.updateProgressBar, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count, covering indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the single counter LiveData, tracked as local
        // field 0. Each array index must match its slot in sViewsWithIds; for example, backBtn is
        // at 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.ralnoza.mea.utils.KeyboardEditText) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            );
        this.emailEditText.setTag(null);
        this.fullNameCounterText.setTag(null);
        this.fullNameEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which no setter sets. Both masks in executeBindings include it
                // (0xa = 0x8|0x2 and 0xd = 0x8|0x4|0x1), so this one bit makes the first pass run
                // both the user branch and the counter branch.
                mDirtyFlags = 0x8L;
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
        // Id 11 routes to setUser and id 12 to setViewModel. Any other id returns false, which
        // reports that this binding does not handle it.
        if (11 == variableId) {
            setUser((com.ralnoza.mea.data.model.AppUser) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.ralnoza.mea.settings.editprofile.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.ralnoza.mea.data.model.AppUser User) {
        this.mUser = User;
        synchronized(this) {
            // Flag 1 (0x2) falls only in mask 0xa, so a new user refreshes the email, name and
            // picture but not the counter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralnoza.mea.settings.editprofile.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) falls only in mask 0xd, so a new view model causes its counter LiveData
            // to be read again and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullNameTextCounter((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFullNameTextCounter(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFullNameTextCounter, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed. Flag 0 (0x1) is in 0xd but not
        // in 0xa, so only the counter text is redone.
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
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the pass sets a fresh bit for the next rebind instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmail = null;
        java.lang.Integer viewModelFullNameTextCounterJavaLangObjectNull = null;
        java.lang.String userProfilePic = null;
        java.lang.String viewModelFullNameTextCounterJavaLangObjectNullViewModelFullNameTextCounterToString = null;
        java.lang.String userFullName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFullNameTextCounter1 = null;
        com.ralnoza.mea.settings.editprofile.EditProfileViewModel viewModel = mViewModel;
        com.ralnoza.mea.data.model.AppUser user = mUser;

        // With a null user, email, picture and name stay null, and those nulls are still written
        // to the views below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (user != null) {
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.profilePic
                    userProfilePic = user.getProfilePic();
                    // read user.fullName
                    userFullName = user.getFullName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.fullNameTextCounter
                    viewModelFullNameTextCounter1 = viewModel.getFullNameTextCounter();
                }
                // Registering the current LiveData, even when it is null, replaces any earlier
                // registration for local field 0. This stops the binding from following a previous
                // view model's counter.
                updateLiveDataRegistration(0, viewModelFullNameTextCounter1);


                // read viewModel.fullNameTextCounter.getValue()
                viewModelFullNameTextCounterJavaLangObjectNull = (viewModelFullNameTextCounter1 != null) ? viewModelFullNameTextCounter1.getValue() : null;


                // The Integer is shown through toString; for example, 12 becomes "12". A null view
                // model, LiveData or value leaves the text null.
                if (viewModelFullNameTextCounterJavaLangObjectNull != null) {
                    // read viewModel.fullNameTextCounter.getValue().toString()
                    viewModelFullNameTextCounterJavaLangObjectNullViewModelFullNameTextCounterToString = viewModelFullNameTextCounterJavaLangObjectNull.toString();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameEditText, userFullName);
            com.ralnoza.mea.utils.BindingAdaptersKt.setProfileImage(this.profileImg, userProfilePic);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameCounterText, viewModelFullNameTextCounterJavaLangObjectNullViewModelFullNameTextCounterToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fullNameTextCounter
        flag 1 (0x2L): user
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
