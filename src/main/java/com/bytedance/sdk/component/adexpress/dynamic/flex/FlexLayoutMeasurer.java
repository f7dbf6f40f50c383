/*
 * Measures widths and heights for a tree of layout nodes arranged in rows, in a flex-like way.
 * layoutItem handles a container by sizing each row through getGroupSize and layoutGroup, which
 * measure children with getItemSize, shrink overflowing text items and pass main-axis sizes to
 * FlexDistributor; leaf nodes go to measureItem, which may ask clampItemSize for a content size
 * produced by DynamicTextSizer. Three maps memoize results, and clearItem and clearGroup drop a
 * subtree's entries whenever a redistributed size changes so the next lookup lays it out again.
 * Cache keys hold no constraint except in sizeCache, so clearCache must run before a new tree is
 * measured or earlier entries will be reused.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.model.AdMaterialData;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicTemplate;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;
import com.bytedance.sdk.component.adexpress.timeout.AdController;
import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import shield.text.codec.core.util.TextDecoder;

public class FlexLayoutMeasurer {

    /* ------------------------- Constructor and Init ------------------------- */

    private double jitter = Math.random();

    /**
     * Keyed only by node tag, so a cached nonzero size is returned for any later width or height
     * constraint until the entry is removed.
     */
    public Map<String, Size2> itemCache = new HashMap<>();
    /**
     * Keyed by groupKey, the joined tags of a row; like itemCache it ignores the constraint that
     * produced the size.
     */
    public Map<String, Size2> groupCache = new HashMap<>();
    /**
     * Keyed by tag plus both dimensions, so each constraint pair gets its own entry; clearItem and
     * clearGroup never touch it, only clearCache does.
     */
    public Map<String, Size2> sizeCache = new HashMap<>();

    /**
     * density, mode, ratio, tag and listener are not used for layout here; createLayoutResult
     * passes them unchanged to DynamicTextSizer.measureItem.
     */
    private double density;
    private int mode;
    private double ratio;
    private String tag;
    private AdController listener;

    public FlexLayoutMeasurer(double density, int mode, double ratio, String tag, AdController listener) {
        this.density = density;
        this.mode = mode;
        this.ratio = ratio;
        this.tag = tag;
        this.listener = listener;
    }

    /**
     * Returns the cached size of a node, laying it out again when the cache is empty or zero.
     */
    public Size2 getItemSize(LayoutNode node, float width, float height) {
        // A null node gives null, not a zero Size2.
        if (node == null) {
            return null;
        }
        Size2 size = getCachedItem(node);
        // A cached 0×0 counts as a miss, so a node that really measures to zero is laid out again
        // on every lookup.
        if (size == null || (size.width == 0 && size.height == 0)) {
            size = layoutItem(node, width, height);
            // The result is stored under the tag even when it is zero, replacing whatever was
            // there.
            putCachedItem(node, size);
        }
        return size;
    }

    /* ------------------------- Layout Functions ------------------------- */

    /**
     * layout a single layout node, measure its width and height
     */
    public Size2 layoutItem(LayoutNode node, float preferWidth, float preferHeight) {
        Size2 runSize = new Size2();

        // 长宽为0则返回0
        if (preferHeight <= 0 || preferWidth <= 0) {
            runSize.width = 0;
            runSize.height = 0;
            return runSize;
        }
        // 无子元素
        if (node.hasNoChildren()) {
            // Leaf nodes skip row processing entirely and take measureItem's size as is.
            runSize = measureItem(node, preferWidth, preferHeight);
            return runSize;
        }
        // left serves as the node's own width cap; right serves either as its height or, for one
        // bizTag below, as a width-to-height ratio.
        float left = node.getLeft();
        float right = node.getRight();
        float horizontalInsets = node.getHorizontalInsets();
        float verticalInsets = node.getVerticalInsets();

        DynamicTemplate template = node.getStyle().getTemplate();
        String pricingModel = template.getPricingModel();
        String bizTag = template.getBizTag();

        // For either of two pricing models the container takes the whole preferred width; for any
        // other it is capped by the node's left value.
        float containerWidth = TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 182)) ||
                TextUtils.equals(pricingModel, StringDecoder.decode(new byte[]{}, 13)) ? preferWidth :
                Math.min(left, preferWidth);
        float resultWidth = containerWidth - horizontalInsets;
        float containerHeight;
        if (TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 10))) {
            // Height follows width through the ratio: resultWidth 300, right 1.5 and
            // verticalInsets 10 give 210; with preferHeight 150 the width is cut back to round(140
            // × 1.5) = 210 and the height becomes 150.
            containerHeight = Math.round(resultWidth / right) + verticalInsets;
            if (containerHeight > preferHeight) {
                resultWidth = Math.round((preferHeight - verticalInsets) * right);
                containerHeight = preferHeight;
            }
        } else if (TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 9))
                || TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 63))) {
            // These two tags make the container fill the available height.
            containerHeight = preferHeight;
        } else {
            // Otherwise the node's right value is used as height, capped by preferHeight.
            containerHeight = Math.min(right, preferHeight);
        }

        float lineLeft = 0;
        float lineTop = 0;
        float resultHeight = containerHeight - verticalInsets;
        // Counts rows that hasFlexibleChild reports as stretchable; such rows do not widen
        // lineLeft, which tracks the widest non-stretch row.
        int zeroFlexCount = 0;

        // 多个row占用父元素的宽高时，宽高也应为多个row占用高的总和
        List<List<LayoutNode>> children = node.getRows();
        for (List<LayoutNode> row : children) {
            // Rows are sized against the content box; getGroupSize may return a cached size from
            // an earlier pass.
            Size2 rowSize = getGroupSize(row, resultWidth, resultHeight);
            boolean canStretch = hasFlexibleChild(row);
            if (canStretch) {
                zeroFlexCount += 1;
            } else {
                lineLeft = Math.max(lineLeft, rowSize.width);
            }
            // For this style type the rows overlap, so the height is the tallest row; otherwise
            // row heights add up.
            if (node.getStyle().getType().equals(TextDecoder.decode(new byte[]{}, 223))) {
                lineTop = Math.max(lineTop, rowSize.height);
            } else {
                lineTop += rowSize.height;
            }
        }

        // Only for this pricing model does the width shrink to the content: if every row stretches
        // (including the case of no rows at all, where both counts are zero) the width becomes
        // preferWidth, else each row is cleared and re-measured at the widest fixed row width.
        if (TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 189))) {
            if (zeroFlexCount == children.size()) {
                lineLeft = preferWidth;
            } else {
                // Process again
                for (List<LayoutNode> group : children) {
                    clearGroup(group);
                    getGroupSize(group, lineLeft, resultHeight);
                }
            }
        } else {
            // Every other pricing model keeps the full content width.
            lineLeft = resultWidth;
        }
        // The comparison is against preferHeight, insets included: total row height that fits
        // becomes the content height, and a larger total is spread over the rows by balanceGroups.
        if (TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 217))) {
            if (lineTop <= preferHeight) {
                // 自适应高度
                resultHeight = lineTop;
            } else {
                // 平均拉伸
                balanceGroups(children, lineLeft, resultHeight);
            }
        } else if ((TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 48))
                || TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 57))) && resultHeight < lineTop) {
            // For these two tags rows are rebalanced only when they overflow the content height;
            // otherwise resultHeight stays at the content box height.
            balanceGroups(children, lineLeft, resultHeight);
        }

        // Insets are added back and the result clamped: lineLeft 290 with insets 20 gives 310,
        // clamped to a preferWidth of 300.
        runSize.width = Math.min(lineLeft + horizontalInsets, preferWidth);
        runSize.height = Math.min(resultHeight + verticalInsets, preferHeight);
        return runSize;
    }

    /**
     * Returns the measured content size from cachedItemSize, clamped to the given box; a node
     * whose template is null yields 0×0 without measuring.
     */
    public Size2 clampItemSize(LayoutNode node, float preferWidth, float preferHeight) {
        Size2 result = new Size2();
        float[] size = new float[2];
        DynamicTemplate template = node.getStyle().getTemplate();
        if (template == null) {
            return result;
        }
        Size2 nodeSize = cachedItemSize(node, preferWidth, preferHeight);

        float nodeWidth = nodeSize.width;
        float nodeHeight = nodeSize.height;
        size[0] = Math.min(nodeWidth, preferWidth);
        size[1] = Math.min(nodeHeight, preferHeight);

        result.width = size[0];
        result.height = size[1];
        return result;
    }

    /**
     * The key joins the tag and both dimensions with decoded separators, so one node measured at
     * two widths gets two entries.
     */
    private Size2 cachedItemSize(LayoutNode node, float preferWidth, float preferHeight) {
        String key = node.getTag()
                + StringDecoder.decode(new byte[]{}, 123)
                + preferWidth
                + StringDecoder.decode(new byte[]{}, 35)
                + preferHeight;
        Size2 size;
        if (sizeCache.containsKey(key)) {
            return sizeCache.get(key);
        }

        // Measurement runs only on the first request for a given tag and size pair; the result is
        // kept until clearCache.
        size = computeItemSize(node, preferWidth, preferHeight);
        sizeCache.put(key, size);

        return size;
    }

    /**
     * Copies template values into a LayoutSpec and measures through createLayoutResult; only the
     * width constraint goes into the spec, as margin, while the hide, loaded and frame values
     * travel as separate arguments.
     */
    private Size2 computeItemSize(LayoutNode node, float preferWidth, float preferHeight) {
        DynamicTemplate template = node.getStyle().getTemplate();
        float padding = template.getBias();
        int direction = template.getNumFrames();
        double weight = template.getYnScore();
        int type = template.getSwitchCount();
        boolean repeat = template.getHideSkip();
        boolean animate = template.getLoaded();
        int duration = template.getSafeFrame();

        LayoutSpec spec = new LayoutSpec();
        spec.padding = padding;
        spec.direction = direction;
        spec.type = type;
        spec.weight = weight;
        spec.margin = preferWidth;

        Size2 size = createLayoutResult(node.getStyle().getId(), spec, repeat, animate, duration, node);
        return size;
    }

    // 直接匹配的子元素，或所有行都满足条件的嵌套子元素
    private boolean hasFlexibleChild(List<LayoutNode> group) {
        // First pass: any direct child whose pricing model equals the decoded constant makes the
        // whole row stretchable at once.
        boolean canStretch = false;
        for (LayoutNode child : group) {
            DynamicTemplate template = child.getStyle().getTemplate();
            String pricingModel = template.getPricingModel();
            if (TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 185))) {
                canStretch = true;
                break;
            }
        }
        if (canStretch) {
            return true;
        }
        // 嵌套的行中任意一行不满足时结果被重置
        for (LayoutNode child : group) {
            DynamicTemplate template = child.getStyle().getTemplate();
            String pricingModel = template.getPricingModel();
            // Second pass: children with another pricing model are judged by their nested rows
            // through recursion; a nested row that fails resets the flag and stops scanning that
            // child's rows, though a later child can set it again.
            if (TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 61))) {
                List<List<LayoutNode>> children = child.getRows();
                if (children != null) {
                    int index = 0;
                    for (List<LayoutNode> row : children) {
                        index += 1;
                        if (hasFlexibleChild(row)) {
                            if (index == row.size()) {
                                canStretch = true;
                            }
                        } else {
                            canStretch = false;
                            break;
                        }
                    }
                }
            }
        }
        return canStretch;
    }

    /**
     * The tag alone is the item cache key, so nodes sharing a tag share one cached size.
     */
    private String itemKey(LayoutNode node) {
        return node.getTag();
    }


    /**
     * Yields 0×0 for a node with neither a style id nor a row value, and for the one style type
     * checked next.
     */
    public Size2 measureItem(LayoutNode node, float preferWidth, float preferHeight) {
        if (TextUtils.isEmpty(node.getStyle().getId())
                && node.getStyle().getTemplate().getRowValue() == null) {
            return new Size2(0, 0);
        }
        if (TextUtils.equals(node.getStyle().getType(),
                TextDecoder.decode(new byte[]{}, 251))) {
            return new Size2(0, 0);
        }

        // left caps or fixes the width; right is used as height, or as a ratio for one bizTag, and
        // may be replaced by a measured content height below.
        float left = node.getLeft();
        float right = node.getRight();

        DynamicTemplate template = node.getStyle().getTemplate();
        String pricingModel = template.getPricingModel();
        String bizTag = template.getBizTag();

        // 宽高
        float totalWidth = node.getTotalWidth();
        float totalHeight = node.getTotalHeight();

        float horizontalInsets = node.getHorizontalInsets();
        float verticalInsets = node.getVerticalInsets();

        float widthIn = preferWidth;
        float heightIn = preferHeight;
        // Width is chosen by pricing model: capped by left; taken from the measured content plus
        // insets; fixed to left for any model other than the last one tested; or, for that last
        // model, kept at the preferred width.
        if (TextUtils.equals(pricingModel, StringDecoder.decode(new byte[]{}, 235))) {
            widthIn = Math.min(left, widthIn);
            if (TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 45))) {
                // The measured content height plus vertical insets replaces right, so the height
                // rules below work from the real content.
                right = clampItemSize(node, widthIn - horizontalInsets, heightIn - verticalInsets).height + verticalInsets;
            }
        } else if (TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 252))) {
            Size2 widgetSize = clampItemSize(node, widthIn - horizontalInsets, heightIn - verticalInsets);
            widthIn = widgetSize.width + horizontalInsets;
            if (TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 48))) {
                right = widgetSize.height + verticalInsets;
            }
        } else if (!TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 166))) {
            widthIn = left;
        } else if (TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 195))) {
            right = clampItemSize(node, widthIn - horizontalInsets, heightIn - verticalInsets).height + verticalInsets;
        }

        if (TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 7))) {
            // Example: widthIn 200, totalWidth 20, right 2 and totalHeight 10 give round(90) + 10
            // = 100; with heightIn 80 the width becomes round(70 × 2) + 20 = 160 and the height
            // stays 80.
            float containerHeight = Math.round((widthIn - totalWidth) / right) + totalHeight;

            if (containerHeight > heightIn) {
                widthIn = Math.round((heightIn - totalHeight) * right) + totalWidth;
            } else {
                heightIn = containerHeight;
            }
        } else if (TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 253))) {
            // Height is right plus totalHeight, never more than the available height.
            heightIn = Math.min(right + totalHeight, heightIn);
        } else if (!TextUtils.equals(bizTag, TextDecoder.decode(new byte[]{}, 21))) {
            // Every remaining tag but one takes right as the exact height with no clamp; that one
            // keeps the preferred height.
            heightIn = right;
        }

        Size2 measure = new Size2();
        measure.width = widthIn;
        measure.height = heightIn;


        return measure;
    }

    // 仅处理一个Group的元素
    private Size2 layoutGroup(List<LayoutNode> items, float preferWidth, float preferHeight) {
        // key is computed but not used
        groupKey(items);
        Size2 runSize = new Size2();

        List<LayoutNode> fixItem = new ArrayList<>();
        List<LayoutNode> flexItem = new ArrayList<>();

        // Units 1 and 2 are fixed and all others flexible; the two tests are complementary, so
        // each node lands in exactly one list.
        for (LayoutNode node : items) {
            DynamicTemplate template = node.getStyle().getTemplate();
            if (template.getUnit() == 1 || template.getUnit() == 2) {
                fixItem.add(node);
            }
            if (template.getUnit() != 1 && template.getUnit() != 2) {
                flexItem.add(node);
            }
        }
        // Fixed items are measured only to fill the item cache; they add nothing to the size this
        // method returns.
        for (LayoutNode node : fixItem) {
            getItemSize(node, preferWidth, preferHeight);
        }

        // A row with no flexible items returns 0×0, which getGroupSize treats as a miss, so such a
        // row is laid out again on each lookup.
        if (flexItem.size() <= 0) {
            return runSize;
        }

        List<Float> flexibleChildrenFlexBasis = new ArrayList<>();
        for (LayoutNode node : flexItem) {
            // Each flexible item's basis is its width measured against the full preferred box.
            flexibleChildrenFlexBasis.add(getItemSize(node, preferWidth, preferHeight).width);
        }

        List<FlexItem> childrenFlexItem = new ArrayList<>();
        for (int i = 0; i < flexItem.size(); i++) {
            LayoutNode node = flexItem.get(i);
            String pricingModel = node.getStyle().getTemplate().getPricingModel();

            float left = node.getLeft();
            // For one pricing model the item is fixed; for another the choice is replaced by
            // whether any nested row has a stretchable child.
            boolean isFixed = TextUtils.equals(pricingModel, StringDecoder.decode(new byte[]{}, 151));

            if (TextUtils.equals(pricingModel, TextDecoder.decode(new byte[]{}, 112))) {
                List<List<LayoutNode>> children = node.getRows();
                boolean hasStretch = false;
                if (children != null && children.size() > 0) {
                    for (List<LayoutNode> row : children) {
                        if (hasFlexibleChild(row)) {
                            hasStretch = true;
                            break;
                        }
                    }
                }
                isFixed = hasStretch;
            }
            FlexItem f = new FlexItem();
            // A flexible item starts at its basis with maxSize 0; a fixed one starts at its left
            // value and carries its basis as maxSize.
            f.size = !isFixed ? flexibleChildrenFlexBasis.get(i) : left;
            f.flexible = !isFixed;
            f.maxSize = isFixed ? flexibleChildrenFlexBasis.get(i) : 0;
            childrenFlexItem.add(f);
        }
        // 压缩flexible元素
        shrinkFlexible(childrenFlexItem, preferWidth, flexItem);

        // The returned list lines up index by index with flexItem and childrenFlexItem.
        List<FlexItem> newChildrenFlexItem = FlexDistributor.distribute(preferWidth,
                childrenFlexItem);

        // Accumulates the distributed widths, which become the row width.
        float lineTop = 0;

        for (int i = 0; i < flexItem.size(); i++) {
            lineTop += newChildrenFlexItem.get(i).size;
            // 已经改变，需要reset并处理
            if (flexibleChildrenFlexBasis.get(i) != newChildrenFlexItem.get(i).size) {
                clearItem(flexItem.get(i));
            }
        }

        // Stays true only when every flexible item is collapsed; then the row height starts at
        // preferHeight instead of 0.
        boolean zeroLeftFlag = true;
        int l = 0;
        for (LayoutNode node : flexItem) {
            l++;
            if (isCollapsed(node)) {
                if (l == flexItem.size()) {
                    zeroLeftFlag = zeroLeftFlag && true;
                }
            } else {
                zeroLeftFlag = false;
                break;
            }
        }
        // 先获取现有的高度
        float lineRight = 0;
        if (zeroLeftFlag) {
            lineRight = preferHeight;
        }
        List<Size2> childrenSize = new ArrayList<>();
        for (int i = 0; i < flexItem.size(); i++) {
            LayoutNode node = flexItem.get(i);
            // Items are re-measured at their distributed widths, and the row height is the tallest
            // item that is not collapsed.
            Size2 size = getItemSize(node, newChildrenFlexItem.get(i).size, preferHeight);
            if (!isCollapsed(node)) {
                lineRight = Math.max(lineRight, size.height);
            }
            childrenSize.add(size);
        }
        List<Float> newFlexibleChildrenMainSizes = new ArrayList<>();

        for (Size2 childSize : childrenSize) {
            newFlexibleChildrenMainSizes.add(childSize.height);
        }

        // When some items are not collapsed, each collapsed item whose height differs from the row
        // height is cleared and laid out again at that height; only the cache changes, not
        // runSize.
        if (!zeroLeftFlag) {
            for (int i = 0; i < flexItem.size(); i++) {
                LayoutNode node = flexItem.get(i);
                // 高度不等
                if (isCollapsed(node)) {
                    if (newFlexibleChildrenMainSizes.get(i) != lineRight) {
                        clearItem(node);
                        getItemSize(node, newChildrenFlexItem.get(i).size, lineRight);
                    }
                }
            }
        }

        runSize.width = lineTop;
        runSize.height = lineRight;

        return runSize;
    }

    /**
     * A node counts as collapsed when its bizTag equals the decoded constant, or when
     * isWeightedContainer says so; the two call each other for nested rows.
     */
    private boolean isCollapsed(LayoutNode node) {
        if (node == null) {
            return false;
        }
        DynamicTemplate template = node.getStyle().getTemplate();
        boolean giveSurface = TextUtils.equals(template.getBizTag(), StringDecoder.decode(new byte[]{}, 164));
        if (giveSurface) {
            return true;
        }
        // 嵌套查询
        return isWeightedContainer(node);
    }

    /**
     * Spreads preferHeight over the rows through FlexDistributor and re-lays out each row whose
     * height changed.
     */
    private void balanceGroups(List<List<LayoutNode>> children, float preferWidth, float preferHeight) {
        if (children == null || children.size() <= 0) {
            return;
        }

        boolean canStretch = false;

        for (List<LayoutNode> items : children) {
            // The plain test on any row decides whether the looser concise test is needed: concise
            // rules apply only when no row passed without them.
            if (hasWeightedChild(items, false)) {
                canStretch = true;
            }
        }
        List<FlexItem> items = new ArrayList<>();
        for (List<LayoutNode> item : children) {
            FlexItem fsti = new FlexItem();
            boolean stretch = hasWeightedChild(item, !canStretch);
            Size2 size = getGroupSize(item, preferWidth, preferHeight);
            // A row judged stretchable enters with size 1 and is marked not flexible; every other
            // row enters with its measured height and is marked flexible.
            fsti.size = stretch ? 1 : size.height;
            fsti.flexible = !stretch;
            items.add(fsti);
        }

        List<FlexItem> newChildrenFlexItem = FlexDistributor.distribute(preferHeight,
                items);
        for (int i = 0; i < children.size(); i++) {
            // Rows whose distributed height differs from their entry are cleared and measured
            // again at the new height.
            if (items.get(i).size != newChildrenFlexItem.get(i).size) {
                // 清除
                List<LayoutNode> chn = children.get(i);
                clearGroup(chn);
                getGroupSize(chn, preferWidth, newChildrenFlexItem.get(i).size);
            }
        }
    }

    // 清除item缓存
    private void clearItem(LayoutNode node) {
        String key = itemKey(node);
        itemCache.remove(key);
        List<List<LayoutNode>> rows = node.getRows();
        if (rows != null && rows.size() > 0) {
            for (List<LayoutNode> row : rows) {
                clearGroup(row);
            }
        }
    }

    /**
     * True when a child's bizTag equals the first constant; with concise set, also for a child
     * matching a pricing model, a tag and type id 7 together, or a second tag; failing all that,
     * when any child is a weighted container.
     */
    private boolean hasWeightedChild(List<LayoutNode> items, boolean concise) {
        boolean canStretch = false;
        for (LayoutNode child : items) {
            DynamicTemplate template = child.getStyle().getTemplate();
            String bizTag = template.getBizTag();
            if (TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 236))
                    || (concise && ((TextUtils.equals(template.getPricingModel(), StringDecoder.decode(new byte[]{}, 255))
                    && TextUtils.equals(template.getBizTag(), StringDecoder.decode(new byte[]{}, 171))
                    && AdMaterialData.typeIds.get(child.getStyle().getType()) == 7)
                    || TextUtils.equals(bizTag, StringDecoder.decode(new byte[]{}, 121))))) {
                canStretch = true;
                break;
            }
        }

        if (canStretch) {
            return true;
        }

        for (LayoutNode item : items) {
            if (isWeightedContainer(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only containers with the tested bizTag qualify. A single row qualifies when all its children
     * are collapsed, and an empty row also qualifies; several rows qualify when any row passes the
     * concise weighted test; null or empty rows do not.
     */
    private boolean isWeightedContainer(LayoutNode node) {
        // 非容器
        if (node.hasNoChildren()) {
            return false;
        }

        DynamicTemplate template = node.getStyle().getTemplate();
        if (!TextUtils.equals(template.getBizTag(), StringDecoder.decode(new byte[]{}, 52))) {
            return false;
        }

        List<List<LayoutNode>> children = node.getRows();
        if (children != null && children.size() > 0) {
            if (children.size() == 1) {
                boolean isNeedBalance = true;
                for (LayoutNode child : children.get(0)) {
                    if (!isCollapsed(child)) {
                        isNeedBalance = false;
                        break;
                    }
                }
                return isNeedBalance;
            } else {
                for (List<LayoutNode> item : children) {
                    if (hasWeightedChild(item, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 元素数超出的，减少拉伸性元素
     */
    private void shrinkFlexible(List<FlexItem> childrenFlexItems, float containerWidth, List<LayoutNode> children) {
        // Only flexible items count toward the sum, and only flexible text nodes are shrunk.
        float sum = 0;
        float constraintMainSize;
        float shrinkSize;
        // 过滤出所有的flexible item,并求和
        for (FlexItem item : childrenFlexItems) {
            if (item.flexible) {
                sum += item.size;
            }
        }

        // 超出
        if (sum > containerWidth) {
            int textNum = 0;
            for (int i = 0; i < children.size(); i++) {
                if (childrenFlexItems.get(i).flexible && children.get(i).isTextNode()) {
                    textNum++;
                }
            }
            // The excess is split evenly over the flexible text items and rounded up to three
            // decimals: sum 310, width 300 and three text items give 3.334 off each; with no text
            // items nothing shrinks.
            if (textNum > 0) {
                constraintMainSize = sum - containerWidth;
                shrinkSize = (float) (Math.ceil(constraintMainSize / textNum * 1000) / 1000.0f);
                for (int i = 0; i < children.size(); i++) {
                    FlexItem fsti = childrenFlexItems.get(i);
                    if (fsti.flexible && children.get(i).isTextNode()) {
                        fsti.size -= shrinkSize;
                    }
                }

            }
        }
    }

    /**
     * Serializes the spec to JSON and returns DynamicTextSizer's result for the style id and type,
     * the three flags, the node and the constructor settings.
     */
    private Size2 createLayoutResult(String id, LayoutSpec spec, boolean repeat, boolean animate, int duration, LayoutNode layoutNode) {
        JSONObject jsonMetaData = LayoutSpec.toJson(spec);
        return DynamicTextSizer.measureItem(
                id,
                layoutNode.getStyle().getType(),
                jsonMetaData.toString(),
                repeat,
                animate,
                duration,
                layoutNode,
                density,
                mode,
                ratio,
                tag,
                listener
        );
    }

    /**
     * Empties all three maps; this is the only way sizeCache entries are removed.
     */
    public void clearCache() {
        sizeCache.clear();
        itemCache.clear();
        groupCache.clear();
    }

    /**
     * Returns null for a tag not yet measured or already cleared.
     */
    public Size2 getCachedItem(LayoutNode node) {
        String key = itemKey(node);
        return itemCache.get(key);
    }

    /**
     * Uses the same rule as getItemSize: a missing or 0×0 cached size triggers a fresh
     * layoutGroup.
     */
    private Size2 getGroupSize(List<LayoutNode> group, float preferWidth, float preferHeight) {
        Size2 size = getCachedGroup(group);
        if (size == null || (size.width == 0 && size.height == 0)) {
            size = layoutGroup(group, preferWidth, preferHeight);
            putCachedGroup(group, size);
        }
        return size;
    }

    private void putCachedItem(LayoutNode node, Size2 size) {
        String key = itemKey(node);
        itemCache.put(key, size);
    }

    /**
     * Null or empty groups are ignored; otherwise the group entry is removed and then each
     * member's subtree.
     */
    private void clearGroup(List<LayoutNode> group) {
        if (group == null || group.size() <= 0) {
            return;
        }
        String key = groupKey(group);
        groupCache.remove(key);
        for (LayoutNode item : group) {
            // 同一row中clear
            clearItem(item);
        }
    }

    /**
     * Tags are joined with a decoded separator between them and none after the last, so rows with
     * the same tag sequence share one cache entry.
     */
    private String groupKey(List<LayoutNode> group) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < group.size(); i++) {
            LayoutNode item = group.get(i);
            String itemKey = item.getTag();
            if (i < group.size() - 1) {
                key.append(itemKey);
                key.append(TextDecoder.decode(new byte[]{}, 180));
            } else {
                key.append(itemKey);
            }
        }
        return key.toString();
    }

    public Size2 getCachedGroup(List<LayoutNode> group) {
        String key = groupKey(group);
        return groupCache.get(key);
    }

    private void putCachedGroup(List<LayoutNode> group, Size2 size) {
        String key = groupKey(group);
        groupCache.put(key, size);
    }


    /* ------------------------- Helper Types ------------------------- */

    public static class Size2 {
        /**
         * A plain mutable pair; the default 0×0 is what the caches treat as not yet measured.
         */
        public float width;
        public float height;

        public Size2() {}

        public Size2(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return TextDecoder.decode(new byte[]{}, 104) + width + StringDecoder.decode(new byte[]{}, 253) + height + '}';
        }
    }

    /* ------------------------- Flex Item For Flex Layout ------------------------- */

    public static class FlexItem implements Cloneable {

        /**
         * Filled by layoutGroup and balanceGroups before being handed to
         * FlexDistributor.distribute; maxSize is set only for fixed items in layoutGroup.
         */
        public float     maxSize;
        public boolean   flexible;
        public float     size;

        @Override
        public Object clone() {
            FlexItem o = null;
            try {
                // Object.clone gives a shallow copy, which is fully independent here because every
                // field is primitive; on CloneNotSupportedException the error is logged and null
                // is returned.
                o = (FlexItem) super.clone();
            } catch (CloneNotSupportedException e) {
                LogUtils.logError(e);
            }
            return o;
        }
    }


    /* ------------------------- Base Layout Sizer Types ------------------------- */

    public static class LayoutSpec {

        /**
         * Values are copied from the template by computeItemSize; margin carries the preferred
         * width.
         */
        public float     margin;
        public int       type;
        public double    weight;
        public int       direction;
        public float padding;

        public static JSONObject toJson(LayoutSpec entity) {
            JSONObject o = new JSONObject();
            // JSONObject.put throws on a NaN or infinite number; the error is logged and the keys
            // already added are kept in the returned object.
            try {
                o.put(StringDecoder.decode(new byte[]{}, 59), entity.padding);
                o.put(StringDecoder.decode(new byte[]{}, 119), entity.direction);
                o.put(StringDecoder.decode(new byte[]{}, 240), entity.weight);
                o.put(TextDecoder.decode(new byte[]{}, 162), entity.margin);
                o.put(TextDecoder.decode(new byte[]{}, 96), entity.type);
            } catch (JSONException e) {
                LogUtils.logError(e);
            }
            return o;
        }
    }
}
