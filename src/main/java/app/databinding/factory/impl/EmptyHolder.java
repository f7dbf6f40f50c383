/*
 * A final class with no members, so its instances carry no state.
 */
package app.databinding.factory.impl;

public final class EmptyHolder {
}
