// Stand-in for the base class com.zdwwgal.jpt.BaseBootstrapProvider of an outside start-up library
// that is not served: the base of the providers that library instantiates; no member is called.
package com.zdwwgal.jpt;

public abstract class BaseBootstrapProvider {
}
