/*
 * Holds a key and value pair, usually made through the nested ItemBuilder, whose setters chain and
 * whose build passes the builder itself to the Item constructor.
 */
package app.model;

import app.util.codec.text.TextDecoder;
import app.util.text.helper.MiscHelper;

public class Item {
    private String key;

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Copies both fields once, so later changes to the builder do not reach this item; a builder
     * can be reused, and each build makes a new Item.
     */
    public Item(ItemBuilder builder) {
        this.key = builder.getKey();
        this.value = builder.getValue();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    private String value;

    public static class ItemBuilder {
        private String key;
        private String value;

        public String getValue() {
            return value;
        }

        public ItemBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public ItemBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public Item build() {
            return new Item(this);
        }

        public String getKey() {
            return key;
        }
    }

    @Override
    public String toString() {
        // The key follows a decoded label and is closed by a quote; the value, its quote and the
        // brace go to MiscHelper.appendAndBuild.
        return MiscHelper.appendAndBuild(new StringBuilder()
                .append(TextDecoder.decode(new byte[]{},
                253)).append(key).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 112)), value, '\'', '}');
    }
}
