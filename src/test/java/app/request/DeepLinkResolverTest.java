package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.core.AppFactory;
import app.sdk.core.module.AdapterRegistry;
import app.sdk.core.module.Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkResolverTest {
    public static class CityFragment extends Fragment {
    }

    public static class CountingDispatcher implements TaskDispatcher {
        static int runs;

        @Override
        public void dispatch(RequestBuilder2 request) {
            runs++;
        }
    }

    private static RequestBuilder route(String uri) {
        RequestBuilder[] result = new RequestBuilder[1];
        AppFactory.forUri(uri).into(RuntimeEnvironment.getApplication(), record -> result[0] = record);
        return result[0];
    }

    @Test
    public void routedRequestReachesItsRegisteredTargetAndAnUnknownUriEndsNotFound() {
        Binding city = new Binding(2);
        city.scheme = "weather";
        city.host = "pages";
        city.path = "/city/<id>";
        city.moduleClass = CityFragment.class;
        AdapterRegistry.routes.add(city);
        try {
            RequestBuilder found = route("weather://pages/city/42?unit=c");
            assertTrue(found.fragment instanceof CityFragment);
            assertEquals("42", found.fragment.getArguments().getString("id"));
            assertEquals("c", found.fragment.getArguments().getString("unit"));

            RequestBuilder missing = route("weather://pages/forecast");
            assertNull(missing.fragment);
            assertEquals(404, missing.duration);
        } finally {
            AdapterRegistry.routes.remove(city);
        }
    }

    @Test
    public void aRouteThatNeedsADispatcherReachesItsTargetAfterTheDispatcherRuns() {
        Binding city = new Binding(2);
        city.scheme = "weather";
        city.host = "pages";
        city.path = "/city/<id>";
        city.moduleClass = CityFragment.class;
        city.requiredClasses = new Class[]{CountingDispatcher.class};
        AdapterRegistry.routes.add(city);
        try {
            RequestBuilder found = route("weather://pages/city/42");
            assertEquals(1, CountingDispatcher.runs);
            assertNotNull(found);
            assertTrue(found.fragment instanceof CityFragment);
        } finally {
            AdapterRegistry.routes.remove(city);
            AdapterRegistry.bindings.remove(CountingDispatcher.class);
        }
    }
}
