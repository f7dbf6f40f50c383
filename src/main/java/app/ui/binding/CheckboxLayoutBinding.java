/*
 * Binds a settings view model to a layout with a checkbox, two buttons and a title text, and keeps
 * the checkbox in two-way sync with viewModel.enabled. Setting the view model, or a change in the
 * observed LiveData, raises bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * the flags under the lock and updates only the views those bits cover. Title and first-button
 * clicks go through OnItemClickListener to _internalCallbackOnClick by id, while the second button
 * uses a cached ClickHandler bound to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

import app.client.main.core.BR;
import app.client.main.core.generated.binding.callback.Listener;
import app.ui.click.OnItemClickListener;
import app.dashboard.fragment.SettingsViewModel;

public class CheckboxLayoutBinding extends FragmentLayoutBinding implements Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array built by mapBindings; the static block puts the
     * recycler view in slot 5, the container in slot 6 and the flow in slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // cached click handler for the second button
    private ClickHandler mClickHandler;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkBoxcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse half of the two-way binding: when the checkbox toggles, its checked state is
        // written back into viewModel.enabled, and nothing happens if the view model or its
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.enabled.get()
            //         is viewModel.enabled.set((Boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // viewModel
            SettingsViewModel viewModel = mViewModel;
            // viewModel.enabled
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.enabled != null
            boolean viewModelEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEnabled = viewModel.getEnabled();

                viewModelEnabledJavaLangObjectNull = (viewModelEnabled) != (null);
                if (viewModelEnabledJavaLangObjectNull) {




                    viewModelEnabled.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll; bit 0 is viewModel.enabled, bit 1 the view model, bit 2 the listener setup.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.uw3, 5);
        sViewsWithIds.put(R.id.v01, 6);
        sViewsWithIds.put(R.id.kmu, 7);
    }

    public CheckboxLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root ConstraintLayout, 1 to 4 are the title, checkbox, first and
        // second button, and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CheckboxLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, id 0, which is the enabled LiveData registered in
        // executeBindings; the views are passed positionally in the base constructor's order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout used to mark bound views, now that those views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnItemClickListener(this, 2);
        mCallback11 = new OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, yet every mask in executeBindings includes 0x4: 4 & 7 and 4 & 6
                // are both nonzero, so a full invalidate rebinds the checked state, all listeners
                // and the second button.
                mDirtyFlags = 4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is ignored and reported as false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 rebinds the checked state and the second button's listener on the next pass,
            // but leaves the checkbox, first-button and title listeners alone, since those need
            // bit 2.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the enabled LiveData; no other id is observed here, so any
                // other id returns false.
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Only a whole-object change marks bit 0; a change reported with a specific field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means changes that arrive during
            // the rest of this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnabledGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        boolean ViewModelEnabledGetViewModelEnabledBoolean0 = false;
        ClickHandler viewModelShowPickerListener = null;
        SettingsViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                // Called even when the view model is null, so passing null drops the registration
                // of an earlier view model's LiveData.
                updateLiveDataRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.getValue();
                }


                // read safeUnbox(viewModel.enabled.get())
                ViewModelEnabledGetViewModelEnabledBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGet);

                // The handler is created once and then reused, with setValue swapping in the
                // current view model; if bit 1 or 2 is set but the view model is null, the
                // listener stays null and the second button's click listener is cleared below.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    ClickHandler clickHandler = this.mClickHandler;
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                        this.mClickHandler = clickHandler;
                    }
                    viewModelShowPickerListener = clickHandler.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, including bit 0 alone; for example, flags 0x1 update only
            // the checkbox and skip both blocks below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewModelEnabledGetViewModelEnabledBoolean0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when bit 2 is set, as after invalidateAll, so a view model change alone
            // does not re-attach the inverse listener or the fixed callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxcheckedAttrChanged);
            this.firstButton.setOnClickListener(mCallback12);
            this.titleText.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondButton.setOnClickListener(viewModelShowPickerListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        SettingsViewModel viewModel = mViewModel;
        // Case 1 comes from the title text and case 2 from the first button, matching the ids
        // given when the callbacks were built; a null view model makes either click do nothing.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.launchAndNotify();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refresh();
                }
                break;
            }
        }
    }
    // callback impls
    public static class ClickHandler implements android.view.View.OnClickListener {
        private SettingsViewModel value;
        public ClickHandler setValue(SettingsViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller set no click listener, instead
            // of one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPicker(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
