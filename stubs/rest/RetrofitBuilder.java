// Stand-in for Retrofit under the name the code uses: hands on to the served retrofit2.Retrofit.
package rest;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitBuilder {
    private final Retrofit retrofit;

    private RetrofitBuilder(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class Builder {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public Builder setBaseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder addConverterFactory(AdInfo2.Request factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public Builder addCallAdapterFactory(AdInitListener.Request factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder setClient(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public RetrofitBuilder build() {
            return new RetrofitBuilder(builder.build());
        }
    }
}
