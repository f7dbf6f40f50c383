package app.ad.callback;

/** Receives two values of one result, such as a state and its message. */
public interface BiConsumer2<A, B> {
    void accept(A first, B second);
}
