// Stand-in for the JSON serializer the code names (serial.json.Json): hands on to the served Gson.
package serial.json;

import com.google.gson.Gson;

public class Json {
    public final Gson gson;

    public Json(Gson gson) {
        this.gson = gson;
    }

    public static final class Holder {
        private static final Json DEFAULT = new Json(new Gson());

        private Holder() {
        }

        public static Json get() {
            return DEFAULT;
        }
    }
}
