/*
 * A data-binding class that writes a title string into a TextView and hands the list, flow and
 * inner layout views to BindingBase. Setters record which inputs changed as bits in mDirtyFlags
 * under the object lock and then request a rebind. executeBindings takes and clears those bits,
 * then applies the title when either the title or a full refresh is pending. The view model is
 * stored but sets no bit, so only the title ever reaches a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

import app.binding.timer.StateCodes;
import app.dashboard.fragment.SettingsViewModel;

public class ContentViewBinding extends BindingBase {
    private final ConstraintLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true before the first pass. Value 2
     * marks a title change and value 4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.uw3, 2);
        sViewsWithIds.put(R.id.v01, 3);
        sViewsWithIds.put(R.id.kmu, 4);
    }

    public ContentViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the array that mapBindings fills, matching indices 0 through 4 in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and resetting inside the lock means a concurrent setter either lands before the
        // snapshot or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence value = mTitle;
        // Title changed (2) or full rebind requested (4)
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(titleView, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending title bit 2 is replaced by 4. The title is
            // still applied because 4 & 6 is nonzero.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // This sets no dirty bit and sends no notification, so changing only the view model
        // triggers no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(StateCodes.STATE_FAILED);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any id other than these two returns false, telling the caller the value was not
        // consumed.
        if (StateCodes.STATE_CANCELLED == variableId) {
            setViewModel((SettingsViewModel) value);
            return true;
        } else if (StateCodes.STATE_FAILED == variableId) {
            setTitle((CharSequence) value);
            return true;
        }
        return false;
    }

    private ContentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 4, 3 and 1 in the order the BindingBase constructor takes them:
        // RecyclerView, Flow, ConstraintLayout, then TextView.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Flow) bindings[4], (ConstraintLayout) bindings[3]
                , (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared on both bound views. invalidateAll runs last, so the first full bind
        // starts only after every view field is assigned.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
