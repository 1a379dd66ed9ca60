/*
 * Holds typed references to the views of the create-audio-room bottom sheet, including a category
 * list, a topic input, a loading indicator, a points display and a start-now label. It also
 * carries two bindable variables, an AudioRoomCategory and a CreateAudioRoomViewModel. Their
 * setters are abstract, so a concrete subclass stores them and decides what the views show. The
 * getters return the stored fields directly. inflate creates the layout from
 * R.layout.bottom_sheet_create_audio_room_dialog, and bind wraps a view already inflated from it.
 * The overloads without a component use the default component.
 */
package com.ralnoza.mea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel;
import com.ralnoza.mea.audio_rooms.models.AudioRoomCategory;

public abstract class BottomSheetCreateAudioRoomDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View dragger;

    @NonNull
    public final EditText etTopic;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView points;

    @NonNull
    public final ConstraintLayout pointsBottomSheetDialog;

    @NonNull
    public final LinearLayout pointsContainer;

    @NonNull
    public final TextView startNow;

    @NonNull
    public final TextView topicTitle;

    /**
     * Stays null until setCategory assigns it, so getCategory may return null.
     */
    @Bindable
    protected AudioRoomCategory mCategory;

    /**
     * Stays null until setViewModel assigns it, so getViewModel may return null.
     */
    @Bindable
    protected CreateAudioRoomViewModel mViewModel;

    /**
     * The eleven view fields are final and set once here, in the order a subclass passes them.
     */
    protected BottomSheetCreateAudioRoomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoriesList, TextView categoryTitle,
      TextView dialogTitle, View dragger, EditText etTopic, ProgressBar loading, TextView points,
      ConstraintLayout pointsBottomSheetDialog, LinearLayout pointsContainer, TextView startNow,
      TextView topicTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesList = categoriesList;
        this.categoryTitle = categoryTitle;
        this.dialogTitle = dialogTitle;
        this.dragger = dragger;
        this.etTopic = etTopic;
        this.loading = loading;
        this.points = points;
        this.pointsBottomSheetDialog = pointsBottomSheetDialog;
        this.pointsContainer = pointsContainer;
        this.startNow = startNow;
        this.topicTitle = topicTitle;
    }

    /**
     * Abstract, so storing the category and refreshing the views belong to the concrete subclass.
     * Null is an allowed value.
     */
    public abstract void setCategory(@Nullable AudioRoomCategory category);

    @Nullable
    public AudioRoomCategory getCategory() {
        // Returns the stored field as it is, with no rebind and no null check.
        return mCategory;
    }

    /**
     * Abstract like setCategory. A null model is allowed, and the concrete subclass decides how
     * the views handle it.
     */
    public abstract void setViewModel(@Nullable CreateAudioRoomViewModel viewModel);

    @Nullable
    public CreateAudioRoomViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BottomSheetCreateAudioRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the deprecated overload that does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetCreateAudioRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout is added to root. With false, root only supplies
        // layout parameters, and root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_create_audio_room_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetCreateAudioRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetCreateAudioRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // A null parent with false gives a detached layout that the caller must attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_create_audio_room_dialog, null, false, component);
    }

    public static BottomSheetCreateAudioRoomDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetCreateAudioRoomDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
        // The layout id lets the base bind build the binding for view. The cast returns it as this
        // type.
        return (BottomSheetCreateAudioRoomDialogBinding)bind(component, view, R.layout.bottom_sheet_create_audio_room_dialog);
    }
}
