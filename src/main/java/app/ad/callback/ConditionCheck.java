package app.ad.callback;

/** A condition that is checked again each time it is asked. */
public interface ConditionCheck<T> {
    T apply();
}
