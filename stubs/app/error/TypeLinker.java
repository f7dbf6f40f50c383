// Stand-in for the multi-type list adapter library's type linker (not served): only the type its callers name.
package app.error;

public interface TypeLinker {
}
