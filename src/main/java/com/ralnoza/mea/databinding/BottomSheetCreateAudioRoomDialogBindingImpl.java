/*
 * Binds the create-audio-room bottom sheet to a CreateAudioRoomViewModel and an AudioRoomCategory.
 * The topic EditText is kept in step with the view model's topic title field in both directions,
 * and a click on startNow creates a room. setCategory, setViewModel or a change to the observed
 * topic field sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits and updates only the views they affect. The bits are 0x1 for the topic field,
 * 0x2 for the category, 0x4 for the view model and 0x8 for a full invalidation.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoza.mea.R;

public class BottomSheetCreateAudioRoomDialogBindingImpl extends BottomSheetCreateAudioRoomDialogBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to a slot in the array that mapBindings fills, and these slot numbers
        // must match the casts in the private constructor. Slots 0 to 2 (root, etTopic, startNow)
        // are not listed here. Slots 3 to 10 are found by id.
        sViewsWithIds.put(R.id.dragger, 3);
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.topic_title, 5);
        sViewsWithIds.put(R.id.category_title, 6);
        sViewsWithIds.put(R.id.categories_list, 7);
        sViewsWithIds.put(R.id.top_adjacent_layout, 8);
        sViewsWithIds.put(R.id.adjacent_points_textview, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }
    /**
     * Carries source id 1 and forwards clicks to _internalCallbackOnClick. It is created in the
     * constructor but attached to startNow only during a full (0x8) bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Writes the edited topic text back into viewModel.getTopicTitle()
    private androidx.databinding.InverseBindingListener etTopicandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited text from etTopic first, so the value is captured even if the view
            // model turns out to be missing.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTopic);
            // localize variables for thread safety
            // viewModel.getTopicTitle()
            androidx.databinding.ObservableField<java.lang.String> viewModelTopicTitle = null;
            // viewModel
            com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel viewModel = mViewModel;

            // With no view model, or a view model whose topic field is null, the user's edit is
            // dropped and stored nowhere.
            if ((viewModel != null ? 1 : 0) != 0) {





                viewModelTopicTitle = viewModel.getTopicTitle();

                boolean viewModelTopicTitleJavaLangObjectNull = false;



                viewModelTopicTitleJavaLangObjectNull = (viewModelTopicTitle) != (null);
                if (viewModelTopicTitleJavaLangObjectNull) {




                    // Setting the field notifies its observers, so onChangeViewModelTopicTitle
                    // sets bit 0x1 and a later bind pushes the same value back into etTopic.
                    viewModelTopicTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Every bit starts set. The constructor's invalidateAll then replaces this with 0x8. All reads
     * and writes of these flags happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public BottomSheetCreateAudioRoomDialogBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        11,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private BottomSheetCreateAudioRoomDialogBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, for the view model's topic
        // title field.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags through which mapBindings located these three views, leaving them with
        // no tag.
        this.etTopic.setTag(null);
        this.pointsBottomSheetDialog.setTag(null);
        this.startNow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 so that the first executeBindings runs every branch, including the one that
        // attaches the text watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already passes both masks in
            // executeBindings (0x8 & 0xd and 0x8 & 0x8 are both nonzero).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the category and id 12 the view model, the same ids sent to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setCategory((com.ralnoza.mea.audio_rooms.models.AudioRoomCategory) variable);
        } else if (12 == variableId) {
            setViewModel((com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.ralnoza.mea.audio_rooms.models.AudioRoomCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings (0x2 & 0xd = 0), so a new category
            // redraws nothing. The click handler reads mCategory only at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so the next bind re-reads viewModel.getTopicTitle(), moves
            // the observer to that field and refreshes etTopic.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the topic title field, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopicTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopicTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTopicTitle, int fieldId) {
        // A change to the field's value arrives with fieldId 0, and only that case marks bit 0x1
        // dirty. Other property ids are ignored.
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
            // The flags are copied and cleared inside one lock. A change that arrives while views
            // are being updated therefore sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTopicTitleGet = null;
        com.ralnoza.mea.audio_rooms.models.AudioRoomCategory category = mCategory;
        com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTopicTitle = null;

        // 0xd is 0x1 | 0x4 | 0x8. For example, setViewModel leaves 0x4, and 0x4 & 0xd = 0x4, so
        // the topic is re-read. setCategory alone leaves 0x2, which skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.topicTitle
                    viewModelTopicTitle = viewModel.getTopicTitle();
                }
                // This runs even when viewModelTopicTitle is null, so the previously observed
                // field is released. With a non-null field, later set calls reach onFieldChange
                // with id 0.
                updateRegistration(0, viewModelTopicTitle);


                if (viewModelTopicTitle != null) {
                    // read viewModel.topicTitle.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTopicTitleGet = viewModelTopicTitle.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When the view model or its field is missing, this passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTopic, androidxDatabindingViewDataBindingSafeUnboxViewModelTopicTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener and the click listener are attached only on a full
            // invalidation, so a later variable change does not attach them again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTopic, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTopicandroidTextAttrChanged);
            this.startNow.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // category != null
        boolean categoryJavaLangObjectNull = false;
        // category
        com.ralnoza.mea.audio_rooms.models.AudioRoomCategory category = mCategory;
        // viewModel
        com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel viewModel = mViewModel;



        // The sourceId is not checked, because mCallback1 is the only callback. The click does
        // nothing unless both the view model and the category are set at click time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            categoryJavaLangObjectNull = (category) != (null);
            if (categoryJavaLangObjectNull) {




                viewModel.createNewAudioRoom(category.getId());
            }
        }
    }
}
