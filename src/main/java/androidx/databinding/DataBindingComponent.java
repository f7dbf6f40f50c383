package androidx.databinding;

/**
 * The app's binding-adapter component, which the data-binding compiler writes for each app: this
 * app's bindings take no adapter instances, so it has no getters.
 */
public interface DataBindingComponent {
}
