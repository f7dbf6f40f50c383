/*
 * One-method predicate; ServiceRegistry.matches calls it with null rather than a real object.
 */
package di.lookup;

public interface Matcher<T> {

    boolean test(T object);
}
