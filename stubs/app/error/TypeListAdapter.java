// Stand-in for the multi-type list adapter library's adapter (not served): only the type its callers name.
package app.error;

public class TypeListAdapter {
}
