package app.ad.callback;

/** A test of one value, such as a filter that rejects an ad by its data. */
public interface Predicate<T, R> {
    R apply(T value);
}
