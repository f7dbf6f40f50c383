/*
 * Abstract binding for the b5v settings panel. It exposes fifteen typed, non-null view references
 * and static entry points that create a binding. The constructor only stores views a subclass has
 * already found. The inflate overloads inflate R.layout.b5v through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. When the caller
 * gives no binding component, the default one from DataBindingUtil is filled in.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviren.TitleBarView;
import com.lql.wlqx.R;

/**
 * The abstract class for the data binding.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class SettingsPanelBinding extends ViewDataBinding {
    // Every view field is final and set once by the constructor, so callers read it directly
    // instead of calling findViewById.
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final TitleBarView toolbarView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    // inputField is the only editable view among these fields.
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final TextView footerText;

    // Arguments are stored by position, so the subclass must pass its casts in this exact order.
    // Same-typed pairs such as backIcon and searchIcon would swap silently if the order changed.
    public SettingsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout, ConstraintLayout headerLayout, TextView titleText,
        AppCompatImageView backIcon, AppCompatImageView searchIcon, TitleBarView toolbarView,
        ConstraintLayout contentLayout, TextView subtitleText, EditText inputField,
        TextView actionText, TextView statusText, AppCompatImageView closeIcon,
        FrameLayout frameContainer, AppCompatImageView moreIcon, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.toolbarView = toolbarView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.actionText = actionText;
        this.statusText = statusText;
        this.closeIcon = closeIcon;
        this.frameContainer = frameContainer;
        this.moreIcon = moreIcon;
        this.footerText = footerText;
    }

    // Shortest form: no parent, no attachment, default component.
    @NonNull
    public static app.ui.binding3.SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // Same as the four-argument overload, with the default binding component filled in.
    @NonNull
    public static app.ui.binding3.SettingsPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Takes an explicit binding component. root supplies the layout params, and attachToRoot adds
    // the panel to root when true.
    @Deprecated
    @NonNull
    public static app.ui.binding3.SettingsPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        Object _bindingComponent) {
        return (SettingsPanelBinding) ViewDataBinding.<SettingsPanelBinding>inflateInternal(
            inflater, R.layout.b5v, root, attachToRoot, _bindingComponent);
    }

    // Inflates with no parent, so the root's layout params are not applied and the caller must
    // attach the view.
    @Deprecated
    @NonNull
    public static app.ui.binding3.SettingsPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        Object _bindingComponent) {
        return (SettingsPanelBinding) ViewDataBinding.<SettingsPanelBinding>inflateInternal(
            inflater, R.layout.b5v, null, false, _bindingComponent);
    }

    // The view must come from R.layout.b5v, since the layout id passed below selects the binding
    // class.
    public static SettingsPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsPanelBinding bind(@NonNull View view, Object _bindingComponent) {
        return (SettingsPanelBinding) bind(_bindingComponent, view, R.layout.b5v);
    }
}
