/*
 * Final, empty subclass of CoroutineViewModel; it adds no members.
 */
package app.ad.base;

public final class AdFragmentProviderImpl extends CoroutineViewModel {
}
