/*
 * Holds a function name and its already-evaluated argument values. FunctionNode fills a new one
 * through the two setters on each evaluation. toString places fixed text from the decoders around
 * the name and around the Arrays.toString form of the arguments.
 */
package com.bytedance.adsdk.expression.function;

import com.text.codec.runtime.CharDecoder;

import java.util.Arrays;

import strings.codec.plain.core.impl.StringDecoder;

public class FunctionCall {
    private Object[] args;
    private String name;

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return new StringBuilder(CharDecoder.decode(new byte[]{}, 120))
                .append(name).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 16))
                .append(Arrays.toString(args)).append('}').toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

}
