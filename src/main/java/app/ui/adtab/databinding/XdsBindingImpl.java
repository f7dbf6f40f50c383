/*
 * Concrete binding for R.layout.xds that fills the image and text view fields once, from the array
 * that mapBindings returns. It holds no variables, so a binding pass only resets the dirty flag.
 * mapBindings fills three slots: slot 0 is the root, slot 1 is R.id.im2 and slot 2 is R.id.nqc, in
 * the order sViewsWithIds sets. The public constructor is the one AppDataBinderMapper uses after
 * the tag check.
 */
package app.ui.adtab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

import app.util.crypto.strings.core.BytesDecoder;

public class XdsBindingImpl extends XdsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 1 after invalidateAll, 0 after executeBindings; hasPendingBindings reports whether it is
     * nonzero.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRoot;

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field, because nothing is observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Every variable id is reported as handled, and the value is ignored.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These indices must match the casts in the private constructor: 1 becomes the image view,
        // 2 the text view.
        sparseIntArray.put(R.id.im2, 1);
        sparseIntArray.put(R.id.nqc, 2);
    }

    public XdsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, INCLUDES, sViewsWithIds));
    }

    private XdsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[1], (AppCompatTextView) objArr[2]);
        // Overwritten with 1 by invalidateAll at the end of construction, which also requests the
        // first pass.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRoot = constraintLayout;
        // Unlike ItemBindingImpl, which sets the root's tag to null, this one sets the root's tag
        // to the decoder result.
        constraintLayout.setTag(BytesDecoder.decode(new byte[]{}, 45));
        setRootTag(view);
        invalidateAll();
    }
}
