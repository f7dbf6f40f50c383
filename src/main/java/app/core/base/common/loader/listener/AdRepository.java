package app.core.base.common.loader.listener;

/**
 * Listener of the install attribution's result.
 */
public interface AdRepository {
}
