package com.bytedance.adsdk.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.expression.parser.ExpressionParser;
import com.bytedance.adsdk.s.exception.ExpressionException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    private static Object eval(String expression) {
        return ExpressionParser.compile(expression).evaluate(new JSONObject());
    }

    @Test
    public void compiledExpressionComputesByBindingStrengthAndBrackets() {
        assertEquals(7L, ((Number) eval("1 + 2 * 3")).longValue());
        assertEquals(7L, ((Number) eval("(1 + 2) * 3 - 4 / 2")).longValue());
        assertEquals(-1.5, ((Number) eval("-3 / 2.0")).doubleValue(), 0.0001);
        assertEquals("b", eval("2 >= 3 ? 'a' : 'b'"));
        assertEquals(true, eval("1 < 2 && 2 == 2.0"));
    }

    @Test
    public void malformedExpressionsAreRefused() {
        for (String bad : new String[]{"1 +", "(1 + 2", "1 # 2", "'open"}) {
            try {
                eval(bad);
                fail(bad);
            } catch (ExpressionException expected) {
                // refused at compile time
            }
        }
    }

    @Test
    public void callOfUnregisteredFunctionGivesNull() {
        assertNull(eval("noSuchFunction(1)"));
    }

    @Test
    public void arrayChunksKeepNonObjectElements() throws Exception {
        JSONArray chunks = (JSONArray) new ArrayChunkFunction().evaluate(null, new Object[]{"[1,\"b\",[3]]", 2});
        assertEquals(2, chunks.length());
        JSONArray first = (JSONArray) chunks.getJSONObject(0).get(chunks.getJSONObject(0).keys().next());
        assertEquals("[1,\"b\"]", first.toString());
    }
}
