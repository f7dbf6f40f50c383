package app.service.di.binding;

/**
 * One registered service implementation: the kind of entry (6 for a service), its
 * qualifier and matcher, its class and optional creator, how it is kept (scope 2 keeps a strong
 * singleton, 1 a weak one, 0 none) and its order among the implementations of its type.
 */
public class Binding {
    public static final int KIND_SERVICE = 6;

    public final int kind;
    public final String qualifier;
    public final Object matcher;
    public final Class<?> serviceClass;
    public final ServiceModule provider;
    public final int scope;
    public final int order;

    public Binding(int kind, String qualifier, Object matcher, Class<?> serviceClass, ServiceModule provider, int scope, int order) {
        this.kind = kind;
        this.qualifier = qualifier;
        this.matcher = matcher;
        this.serviceClass = serviceClass;
        this.provider = provider;
        this.scope = scope;
        this.order = order;
    }
}
