package app.ui.factory;

/** The component factories of the UI; {@link ComponentFactory} marks a component they hand out. */
public final class ComponentFactories {
    private ComponentFactories() {
    }

    public interface ComponentFactory {
    }
}
