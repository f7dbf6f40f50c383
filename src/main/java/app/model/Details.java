/*
 * Holds eight text fields that describe an entry, each with its own getter and setter, and renders
 * them in toString. Nothing is checked or copied: each setter stores the reference it is given,
 * and any field that is never set stays null.
 */
package app.model;

import app.util.codec.text.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.guard.strings.runtime.StringDecoder;

public class Details {
    private String title;
    private String subtitle;
    private String author;
    private String url;
    private String summary;
    private String category;
    private String tag;
    private String description;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The no-argument constructor leaves all eight fields null, so callers fill them through the
     * setters.
     */
    public Details() {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Sets only the title; the other seven fields stay null until their setters run.
     */
    public Details(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public String toString() {
        // Builds the text by appending a decoded label and then the field value followed by a
        // quote, in declaration order from title to tag. Description, its closing quote and the
        // final brace go to MiscHelper.appendAndBuild, which finishes the string. A null field is
        // appended by StringBuilder as the text null.
        return MiscHelper.appendAndBuild(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, 45)).append(title).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 215)).append(subtitle)
                .append('\'')
                .append(TextDecoder.decode(new byte[]{}, 189)).append(author)
                .append('\'')
                .append(TextDecoder.decode(new byte[]{}, 171)).append(url).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 56)).append(summary)
                .append('\'')
                .append(StringDecoder.decode(new byte[]{}, 212))
                .append(category).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 149)).append(tag).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 58)), description, '\'', '}');
    }
}
