// Stand-in for Retrofit's call-adapter factory type under the name the code uses (rest.AdInitListener.Request is retrofit2.CallAdapter.Factory).
package rest;

public final class AdInitListener {
    private AdInitListener() {
    }

    public abstract static class Request extends retrofit2.CallAdapter.Factory {
    }
}
