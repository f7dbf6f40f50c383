/*
 * Callback that takes a String and an Integer through RxJava's BiConsumer, paired with two level
 * numbers and four decoded key strings.
 */
package app.config.builder;

import app.common.util.text.codec.TextDecoder;
import com.shared.strings.codec.StringDecoder;

import io.reactivex.rxjava3.functions.BiConsumer;

public interface ResultCallback extends BiConsumer<String, Integer> {

    /**
     * Constants repeats the same two level values, but its four keys come from decoding calls with
     * different arguments than the interface's fields of the same names.
     */
    Constants CONSTANTS = Constants.INSTANCE;

    int LEVEL_TWO = 2;
    int LEVEL_ONE = 1;

    /**
     * Decoded once, when the interface is initialized.
     */
    String FIRST_KEY = StringDecoder.decode(new byte[]{}, 24);
    String SECOND_KEY = TextDecoder.decode(new byte[]{}, 185);
    String THIRD_KEY = TextDecoder.decode(new byte[]{}, 183);
    String FOURTH_KEY = StringDecoder.decode(new byte[]{}, 208);

    final class Constants {
        private Constants() {
        }

        public static final Constants INSTANCE = new Constants();

        public static final int LEVEL_ONE = 1;
        public static final int LEVEL_TWO = 2;

        public static final String FIRST_KEY = StringDecoder.decode(new byte[]{}, 98);
        public static final String SECOND_KEY = TextDecoder.decode(new byte[]{}, 219);
        public static final String THIRD_KEY = TextDecoder.decode(new byte[]{}, 222);
        public static final String FOURTH_KEY = StringDecoder.decode(new byte[]{}, 107);
    }
}
