/*
 * Holds a tree of component views and the layout settings each child is placed with. A container
 * keeps its child components in a list. When a child has a view, the container attaches that view
 * to its own view, which must be a ViewGroup. LayoutSpec collects layout attributes one key/value
 * pair at a time through parse and turns them into MarginLayoutParams with toLayoutParams, so
 * every parse call should come before that conversion. The three lookup methods test the container
 * itself first, then search its children in insertion order and return the first match.
 */
package com.bytedance.adsdk.ugeno.container;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.util.UnitUtils;
import com.obfuscation.strings.text.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public class ViewContainer<E extends ViewGroup> extends BaseComponentView {

    /**
     * Child components in the order they were added. addChild appends here even when a child has
     * no view, so this list can hold more entries than the ViewGroup has child views.
     */
    public List<BaseComponentView<View>> children = new ArrayList<>();

    public ViewContainer(Context context) {
        this(context, null);
    }

    public ViewContainer(Context context, ViewContainer viewContainer) {
        super(context, viewContainer);
    }

    /**
     * A mutable set of layout attributes for one component, filled by parse or by setting the
     * public fields directly, and read by toLayoutParams.
     */
    public static class LayoutSpec {

        public ViewContainer owner;

        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT and -1 is MATCH_PARENT, so an untouched spec
         * wraps its content in both directions. Any other value is used as a size once it is cast
         * to int.
         */
        public float width = -2;
        public float height = -2;
        /**
         * General margin, used for each side whose own has-flag is false. Setting it raises no
         * flag of its own.
         */
        public float margin;
        public float marginLeft;
        public float marginRight;
        public float marginTop;
        public float marginBottom;
        public float padding;
        public float minHeight;
        public float maxHeight;
        /**
         * Unlike the height limits, minWidth and maxWidth are parsed without a has-flag, so a 0
         * here looks the same as an explicit zero.
         */
        public float minWidth = 0;
        public float maxWidth = 0;
        public float weight;
        public float aspectRatio;

        /**
         * parse sets a side's flag when that side's own margin arrives, and toLayoutParams then
         * prefers the side value over margin. The flags start false, so a fresh spec uses margin
         * on all four sides.
         */
        public boolean hasMarginLeft;
        public boolean hasMarginRight;
        public boolean hasMarginTop;
        public boolean hasMarginBottom;

        /**
         * Read by toString. toLayoutParams builds and returns a new object without storing it in
         * this field.
         */
        public ViewGroup.LayoutParams layoutParams;
        public boolean hasPadding;
        public boolean hasMinHeight;
        public boolean hasMaxHeight;
        public boolean hasWeight;
        public boolean hasAspectRatio;

        public LayoutSpec(ViewContainer owner) {
            this.owner = owner;
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, 153) + width +
                    StringDecoder.decode(new byte[]{}, 76) + height +

                    StringDecoder.decode(new byte[]{}, 104) + margin +
                    TextDecoder.decode(new byte[]{}, 81) + marginLeft +
                    TextDecoder.decode(new byte[]{}, 28) + marginRight +
                    StringDecoder.decode(new byte[]{}, 110) + marginTop +
                    TextDecoder.decode(new byte[]{}, 180) + marginBottom +

                    StringDecoder.decode(new byte[]{}, 83) + layoutParams +
                    '}';
        }

        /**
         * Applies one attribute to this spec. A null or empty key does nothing, and a key that
         * matches none of the known names leaves every field unchanged. Calls can come in any
         * order, because side margins are merged with margin only later, in toLayoutParams.
         */
        public void parse(Context context, String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Match the attribute name by hash first, then confirm with equals.
            int index;
            // The hash only narrows the candidates. The equals check in each case stops a
            // different key with the same hashCode from being taken as that attribute, and such a
            // key gets index -1.
            switch (key.hashCode()) {
                case -1501175880:
                    if (key.equals(StringDecoder.decode(new byte[]{}, 120))) {
                        index = 10;
                        break;
                    }
                    index = -1;
                    break;
                case -1375815020:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 101))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                case -1221029593:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 129))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case -1081309778:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 116))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case -1044792121:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 5))) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                case -806339567:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 0))) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                case -289173127:
                    if (key.equals(StringDecoder.decode(new byte[]{}, 197))) {
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                case -133587431:
                    if (key.equals(StringDecoder.decode(new byte[]{}, 78))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 90130308:
                    if (key.equals(StringDecoder.decode(new byte[]{}, 188))) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                case 113126854:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 96))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case 202355100:
                    if (key.equals(StringDecoder.decode(new byte[]{}, 242))) {
                        index = 13;
                        break;
                    }
                    index = -1;
                    break;
                case 713848971:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 39))) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                case 975087886:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 35))) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                case 1970934485:
                    if (key.equals(TextDecoder.decode(new byte[]{}, 199))) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            // Indexes are the ones assigned by the first switch. -1 falls to default and is
            // ignored.
            switch (index) {
                case 0:
                    // One reserved keyword gives -1 (MATCH_PARENT), another gives -2
                    // (WRAP_CONTENT), and any other text goes through UnitUtils.toPx; height below
                    // follows the same pattern.
                    if (TextUtils.equals(value, TextDecoder.decode(new byte[]{}, 152))) {
                        this.width = -1;
                    } else if (TextUtils.equals(value, TextDecoder.decode(new byte[]{}, 106))) {
                        this.width = -2;
                    } else {
                        this.width = UnitUtils.toPx(context, value);
                    }

                    break;
                case 1:
                    if (TextUtils.equals(value, TextDecoder.decode(new byte[]{}, 3))) {
                        this.height = -1;
                    } else if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 94))) {
                        this.height = -2;
                    } else {
                        this.height = UnitUtils.toPx(context, value);
                    }
                    break;
                case 4:
                    // The general margin sets no flag, so it only shows on sides whose own margin
                    // was never parsed.
                    this.margin = UnitUtils.toPx(context, value);
                    break;
                case 5:
                    this.marginLeft = UnitUtils.toPx(context, value);
                    this.hasMarginLeft = true;
                    break;
                case 6:
                    this.marginRight = UnitUtils.toPx(context, value);
                    this.hasMarginRight = true;
                    break;
                case 7:
                    this.marginTop = UnitUtils.toPx(context, value);
                    this.hasMarginTop = true;
                    break;
                case 11:
                    this.maxHeight = UnitUtils.toPx(context, value);
                    this.hasMaxHeight = true;
                    break;
                case 9:
                    this.padding = UnitUtils.toPx(context, value);
                    this.hasPadding = true;
                    break;
                case 2:
                    this.minWidth = UnitUtils.toPx(context, value);
                    break;
                case 3:
                    this.maxWidth = UnitUtils.toPx(context, value);
                    break;
                case 10:
                    this.minHeight = UnitUtils.toPx(context, value);
                    this.hasMinHeight = true;
                    break;
                case 8:
                    this.marginBottom = UnitUtils.toPx(context, value);
                    this.hasMarginBottom = true;
                    break;
                case 12:
                    this.weight = UnitUtils.toPx(context, value);
                    this.hasWeight = true;
                    break;
                case 13:
                    this.aspectRatio = UnitUtils.toPx(context, value);
                    this.hasAspectRatio = true;
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds a new MarginLayoutParams on every call. The int casts truncate toward zero, so a
         * width of 12.7 becomes 12, while -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT.
         * Each side takes its own margin if its flag is set, otherwise margin. For example, with
         * margin 8 and only marginLeft 4 parsed, the result is left 4, right 8, top 8 and bottom
         * 8. Only width, height and margins are applied here.
         */
        public ViewGroup.LayoutParams toLayoutParams() {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((int) width, (int) height);
            float leftMarginValue = hasMarginLeft ? marginLeft : margin;
            layoutParams.leftMargin = (int) leftMarginValue;

            float rightMarginValue = hasMarginRight ? marginRight : margin;
            layoutParams.rightMargin = (int) rightMarginValue;

            float topMarginValue = hasMarginTop ? marginTop : margin;
            layoutParams.topMargin = (int) topMarginValue;

            float bottomMarginValue = hasMarginBottom ? marginBottom : margin;
            layoutParams.bottomMargin = (int) bottomMarginValue;
            return layoutParams;
        }
    }

    /**
     * Returns a fresh LayoutSpec owned by this container on each call. Nothing is cached, so
     * attributes parsed into one spec are not seen by the next.
     */
    public LayoutSpec setupBehaviors() {
        return new LayoutSpec(this);
    }

    /**
     * Matches this container when name is non-empty and equals its contentDescription. Otherwise
     * it asks each non-null child through findChildByTag and returns the first non-null result, or
     * null when nothing matches. An empty name never matches the container itself but is still
     * passed on to the children.
     */
    @Override
    public BaseComponentView findByContentDescription(String name) {
        if (!TextUtils.isEmpty(name) && TextUtils.equals(name, contentDescription)) {
            return this;
        }

        for (BaseComponentView<View> child : children) {
            if (child == null) {
                continue;
            }
            BaseComponentView<View> targetShapeInfo = child.findChildByTag(name);
            if (targetShapeInfo == null) {
                continue;
            }
            return targetShapeInfo;
        }

        return null;
    }

    /**
     * Uses the same order: this container matches when getShapeHelperByTag returns non-null for
     * the argument, otherwise each non-null child is asked through findChildByName.
     */
    @Override
    public BaseComponentView findChildById(String targetShapeInfoIdOrTag) {
        if (!TextUtils.isEmpty(targetShapeInfoIdOrTag) && getShapeHelperByTag(targetShapeInfoIdOrTag) != null) {
            return this;
        }

        for (BaseComponentView<View> child : children) {
            if (child == null) {
                continue;
            }
            BaseComponentView<View> targetShapeInfo = child.findChildByName(targetShapeInfoIdOrTag);
            if (targetShapeInfo == null) {
                continue;
            }
            return targetShapeInfo;
        }

        return null;
    }

    /**
     * Matches this container when the argument is non-empty and equal to its id. Otherwise it
     * returns the first non-null result of findChildByIdOrTag over the children, in list order.
     */
    @Override
    public BaseComponentView findChildByIdValue(String targetShapeInfoIdOrTag) {
        if (!TextUtils.isEmpty(targetShapeInfoIdOrTag) && TextUtils.equals(targetShapeInfoIdOrTag, id)) {
            return this;
        }

        for (BaseComponentView<View> child : children) {
            if (child == null) {
                continue;
            }
            BaseComponentView<View> targetShapeInfo = child.findChildByIdOrTag(targetShapeInfoIdOrTag);
            if (targetShapeInfo == null) {
                continue;
            }
            return targetShapeInfo;
        }

        return null;
    }

    /**
     * A null component is ignored. The component is recorded first, then its view, if it has one,
     * is appended as the last child of this container's view with default params. The cast
     * requires view to be a ViewGroup, and Android's addView throws if the child view already has
     * a parent.
     */
    public void addChild(BaseComponentView shapeHelper) {
        if (shapeHelper == null) {
            return;
        }

        children.add(shapeHelper);
        View child = shapeHelper.getView();
        if (child != null) {
            ((ViewGroup) view).addView(child);
        }
    }

    /**
     * Works like the single-argument addChild, except the child's view is attached with the given
     * layoutParams.
     */
    public void addChild(BaseComponentView shapeHelper, ViewGroup.LayoutParams layoutParams) {
        if (shapeHelper == null) {
            return;
        }
        children.add(shapeHelper);
        View child = shapeHelper.getView();
        if (child != null) {
            ((ViewGroup) view).addView(child, layoutParams);
        }
    }

    /**
     * Returns the children list itself rather than a copy, so changes made by the caller alter
     * this container's children.
     */
    public List<BaseComponentView<View>> applyTransform() {
        return children;
    }

    @Override
    public void applyAll() {
        super.applyAll();
    }
}
