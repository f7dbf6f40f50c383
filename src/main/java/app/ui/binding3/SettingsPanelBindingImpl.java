/*
 * Concrete binding for the settings panel. It maps fifteen view ids to slots 1 to 15, lets
 * mapBindings find them under the ConstraintLayout root in slot 0, and passes each slot to the
 * parent constructor with its view type. It has no variables or observable fields, so its dirty
 * flag only tracks that a rebind was requested.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviren.TitleBarView;
import com.lql.wlqx.R;

/**
 * The implement class for the data binding.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class SettingsPanelBindingImpl extends SettingsPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are positions in the bindings array, not the order of the constructor's
        // parameters. Slot 0 is the root, which is why 16 slots are requested below.
        sViewsWithIds.put(R.id.q8c, 1);
        sViewsWithIds.put(R.id.mlg, 2);
        sViewsWithIds.put(R.id.rpa, 3);
        sViewsWithIds.put(R.id.z0_, 4);
        sViewsWithIds.put(R.id.ws5, 5);
        sViewsWithIds.put(R.id.hsf, 6);
        sViewsWithIds.put(R.id.r18, 7);
        sViewsWithIds.put(R.id.hch, 8);
        sViewsWithIds.put(R.id.bho, 9);
        sViewsWithIds.put(R.id.wed, 10);
        sViewsWithIds.put(R.id.ggq, 11);
        sViewsWithIds.put(R.id.b20, 12);
        sViewsWithIds.put(R.id.f_h, 13);
        sViewsWithIds.put(R.id.tqd, 14);
        sViewsWithIds.put(R.id.qly, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SettingsPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingsPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent's parameters out of numeric order. For example, R.id.rpa in slot
        // 3 becomes inputField and R.id.q8c in slot 1 becomes toolbarView. A view of another type
        // under an id makes its cast throw.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[10]
            , (TitleBarView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[12]
            , (EditText) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (FrameLayout) bindings[15]
            , (AppCompatImageView) bindings[13]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the requested rebind pass through executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the initial all-ones value and the 0x1 set by invalidateAll count as pending
            // until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value is dropped, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was told to observe 0 local fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so running the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
