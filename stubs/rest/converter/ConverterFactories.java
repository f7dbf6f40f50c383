// Stand-in for Retrofit's JSON converter factory under the name the code uses: hands on to the served converter-gson.
package rest.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rest.AdInfo2;

public final class ConverterFactories {
    private ConverterFactories() {
    }

    public static final class Json extends AdInfo2.Request {
        private final GsonConverterFactory delegate;

        private Json(serial.json.Json json) {
            delegate = GsonConverterFactory.create(json.gson);
        }

        public static AdInfo2.Request create(serial.json.Json json) {
            return new Json(json);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return delegate.responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
