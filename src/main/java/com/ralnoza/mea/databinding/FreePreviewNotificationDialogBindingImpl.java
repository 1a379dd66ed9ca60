/*
 * Concrete binding for the free preview dialog: it resolves the layout's views, attaches three
 * click listeners on the first bind, and forwards each click to the current view model. Each
 * listener is a callback OnClickListener created with this binding and a source id from 1 to 3,
 * and every click comes back through _internalCallbackOnClick, which switches on that id.
 * setViewModel and setVariable only store the model and flag the change. Because the handlers read
 * mViewModel when a click happens, a model swapped in later takes effect without attaching the
 * listeners again. The constructor's call to invalidateAll is needed so that executeBindings sees
 * bit 0x2 and attaches the listeners.
 */
package com.ralnoza.mea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnoza.mea.R;
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel;

public class FreePreviewNotificationDialogBindingImpl extends FreePreviewNotificationDialogBinding implements com.ralnoza.mea.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are not listed here: freePreviewPopupParent, freePreviewTryVipBtn and
        // closeBtn are found by the tags that the constructor clears afterwards. Slot 0 is the
        // RelativeLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogContainer, 4);
        sViewsWithIds.put(R.id.timer_icon, 5);
        sViewsWithIds.put(R.id.free_preview_popup_title, 6);
        sViewsWithIds.put(R.id.free_preview_popup_description, 7);
        sViewsWithIds.put(R.id.free_preview_try_vip_btn_title, 8);
        sViewsWithIds.put(R.id.free_preview_benefits_label, 9);
        sViewsWithIds.put(R.id.unlimited_container, 10);
        sViewsWithIds.put(R.id.img_unlimited, 11);
        sViewsWithIds.put(R.id.remove_container, 12);
        sViewsWithIds.put(R.id.img_remove, 13);
        sViewsWithIds.put(R.id.cancel_container, 14);
        sViewsWithIds.put(R.id.img_cancel, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Each callback keeps a fixed source id, which decides the branch in _internalCallbackOnClick:
     * mCallback18 has id 1, mCallback19 id 2 and mCallback20 id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public FreePreviewNotificationDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 for the root, slots 1 to 3 for the tagged views, and slots 4 to 15 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FreePreviewNotificationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order; for example, closeBtn takes bindings[3]
        // and freePreviewPopupParent takes bindings[1].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            );
        // These three views were located by their tags, so the tags are cleared once the views are
        // resolved.
        this.closeBtn.setTag(null);
        this.freePreviewPopupParent.setTag(null);
        this.freePreviewTryVipBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.ralnoza.mea.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2, which executeBindings tests before attaching the listeners, and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2 alone. The view-model bit 0x1 is not set here, but
                // executeBindings never tests it either.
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
        // 12 is the variable id this binding accepts for the view model; any other id leaves the
        // binding unchanged and makes the method return false.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreePreviewNotificationViewModel ViewModel) {
        // Stores the model without touching any view; clicks read this field when they happen, so
        // the listeners need no change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1, so the rebind that follows clears the flags but skips the
            // listener block, which tests bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Raises the change under the same id 12 that setVariable matches.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step, so a change flagged while this bind
            // runs is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel viewModel = mViewModel;
        // For example, after construction the flags are 0x2 and the listeners get attached; after
        // a later setViewModel the flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeBtn.setOnClickListener(mCallback20);
            this.freePreviewPopupParent.setOnClickListener(mCallback18);
            this.freePreviewTryVipBtn.setOnClickListener(mCallback19);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the callback that fired. Ids 1 and 2 both call
        // onSubscriptionBtnClicked, so tapping the popup card or the try-VIP button has the same
        // effect, while id 3 calls onCloseButtonClicked.
        switch(sourceId) {
            case 1: {
                com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap that arrives before any model is set does nothing and throws nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubscriptionBtnClicked();
                }
                break;
            }
            case 2: {
                com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Same handler as case 1; only the source view differs.
                    viewModel.onSubscriptionBtnClicked();
                }
                break;
            }
            case 3: {
                com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a model, the close tap is ignored here as well.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
