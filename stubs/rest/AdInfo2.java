// Stand-in for Retrofit's converter factory type under the name the code uses (rest.AdInfo2.Request is retrofit2.Converter.Factory).
package rest;

public final class AdInfo2 {
    private AdInfo2() {
    }

    public abstract static class Request extends retrofit2.Converter.Factory {
    }
}
