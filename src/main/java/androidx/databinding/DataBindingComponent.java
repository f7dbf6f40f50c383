package androidx.databinding;

/**
 * The app's data binding component, which the data binding compiler generates for an app:
 * the app declares no binding adapters that need an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
