// Stand-in for Retrofit's RxJava 3 call-adapter factory under the name the code uses: hands on to the served adapter-rxjava3.
package rxsupport.adapter.call.factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Scheduler;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import rest.AdInitListener;

public final class ActivityLauncher extends AdInitListener.Request {
    private final RxJava3CallAdapterFactory delegate;

    private ActivityLauncher(Scheduler scheduler) {
        delegate = RxJava3CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static AdInitListener.Request rxAdapter(Scheduler scheduler) {
        return new ActivityLauncher(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return delegate.get(returnType, annotations, retrofit);
    }
}
