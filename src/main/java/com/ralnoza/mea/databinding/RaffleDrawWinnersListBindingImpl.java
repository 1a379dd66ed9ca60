/*
 * Implements the winners list binding, which has no binding expressions. All five named views are
 * found by id, and executeBindings does nothing but clear the dirty flags. setViewModel stores the
 * model for getViewModel without setting a flag or notifying anyone. onFieldChange reports no
 * change because no observable slots are registered.
 */
package com.ralnoza.mea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.mea.R;

public class RaffleDrawWinnersListBindingImpl extends RaffleDrawWinnersListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The five id-only views take slots 1 to 5, and the root is at 0. Together they fill the 6
        // slots requested from mapBindings in the constructor above.
        sViewsWithIds.put(R.id.dragger, 1);
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.winners_recycler_view, 4);
        sViewsWithIds.put(R.id.winners_empty_view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    // runtime fields
    private long mDirtyFlags = -1L;
    public RaffleDrawWinnersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RaffleDrawWinnersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            );
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used here. hasPendingBindings stays true until
                // executeBindings clears it.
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
        // 12 is the same viewModel variable id used by the entry-success binding. Any other id
        // returns false.
        if (12 == variableId) {
            setViewModel((com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel ViewModel) {
        // Unlike the entry-success binding, this sets no dirty bit and calls neither
        // notifyPropertyChanged nor requestRebind, since no view here reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to write, so clearing the bits is the whole pass; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
