/*
 * Turns a tree of LayoutNode rows into a tree of ResultInfo boxes with absolute left, top, width
 * and height. layoutRoot refills the measurer's size cache for the root and builds the root box.
 * layoutChildren then recurses through each container's rows, reading cached row and item sizes.
 * The container's style picks a vertical offset and line gap for the block of rows, and a start
 * offset and item gap within each row. Children with subtype 1 or 2 are placed by
 * computeAlignedPosition or computeFixedPosition instead of flowing along the row. The results are
 * also written back onto each node: setHeight, setWeight, setLeft and setRight receive left, top,
 * width and height, in that order.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import android.text.TextUtils;

import com.decoder.text.core.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicTemplate;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.Point;
import com.bytedance.sdk.component.adexpress.dynamic.model.ResultInfo;
import com.bytedance.sdk.component.adexpress.timeout.ElementParser;

import java.util.ArrayList;
import java.util.List;

import app.util.strings.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;

/**
 * The measurer's cache is shared by every recursive layoutChildren call. currentNode keeps the
 * last root, so a later layoutRoot with a null root lays out that same node again.
 */
public class LayoutEngine {

    // 缓存测量器
    public FlexLayoutMeasurer measurer;

    // 容器尺寸
    private ContainerSize containerSize;


    // 要生成布局树的结点
    private LayoutNode currentNode;
    // 布局结果信息
    public ResultInfo layoutResult;
    /**
     * Passes every argument straight to the measurer, with width, legacy flag and height in that
     * order.
     */
    public LayoutEngine(double nativeRenderWidth,int useLegacyLayout, double nativeRenderHeight, String templateId,ElementParser parseElements) {
                measurer = new FlexLayoutMeasurer(nativeRenderWidth,useLegacyLayout,nativeRenderHeight,templateId,parseElements);
    }

    /**
     * containerSize stays null until this is called, and computeFixedPosition reads its fields. So
     * it must be set before laying out any subtype 2 child.
     */
    public void setContainerSize(ContainerSize containerSize) {
        // set布局区域宽高
        this.containerSize = containerSize;
    }

    /**
     * Clears only the measurer cache. layoutResult and currentNode keep their values.
     */
    public void reset(){
        measurer.clearCache();
    }

    // 布局根结点
    public void layoutRoot(LayoutNode rootNode, float left,float top) {

        // The first call needs a non-null root, because currentNode is read right away.
        if (rootNode != null){
            currentNode = rootNode;
        }
        boolean keepHeight = false;
        // Because setLeft and setRight store width and height, getLeft and getRight give the
        // root's available width and height here.
        float parentWidth = currentNode.getLeft();
        float parentHeight = currentNode.getRight();
        float measureHeight = parentHeight;

        DynamicTemplate flexStyle = currentNode.getStyle().getFlexStyle();

        if (TextUtils.equals(flexStyle.getBizTag(),TextDecoder.decode(new byte[] {},74))){
            keepHeight = true;
        }

        // Unless the biz tag matches, the height limit becomes 65536. Rows can then grow past the
        // root's own height while being measured.
        if (! keepHeight){// 其它情况下测量高度不受限
            measureHeight = 65536.0F;
        }

        //  重新布局 重新测量
        measurer.clearCache();
        // 测量大小
        measurer.getItemSize(currentNode,parentWidth,measureHeight);

        // If the measurer cached nothing for the root, the root box falls back to the available
        // width and height.
        FlexLayoutMeasurer.Size2 rootSize = measurer.getCachedItem(currentNode);
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.left = left;
        resultInfo.top = top;

        resultInfo.width = (rootSize != null ? rootSize.width:parentWidth);
        resultInfo.height = (rootSize != null ?rootSize.height:parentHeight);

        resultInfo.name = StringDecoder.decode(new byte[] {},251);

        // The root gets a fixed maxSize of 1280. Each child instead gets the leftover width of its
        // row.
        resultInfo.maxSize = 1280f;
        // === 为了在后面布局期间少传输参数，可以直接复制到node方便使用
        resultInfo.node = currentNode;

        // Stores the root box on the node in the order left, top, width, height, matching the
        // setter mapping that layoutChildren uses for children.
        this.currentNode.setHeight(resultInfo.left);
        this.currentNode.setWeight(resultInfo.top);
        this.currentNode.setLeft(resultInfo.width);
        this.currentNode.setRight(resultInfo.height);

        // ==== 布局算法
        this.layoutResult = layoutChildren(resultInfo,0);

        //递归更新所有node
        applyLayoutRecursive(this.layoutResult);
    }

    // 递归遍历布局结果中的所有结点
    public void applyLayoutRecursive(ResultInfo result){

        // Walks the result tree depth-first. A node with no rows ends its branch, and null row
        // lists are passed over without stopping the walk.
        if (result == null) {
            return;
        }

        result.node.getStyle().getType();
        // rows 里面都是List<Child>
        List<List<ResultInfo>> rows  = result.rows;

        int rowSize = (rows == null ? 0 : rows.size());

        if (rowSize <= 0) {
            return;
        }
        // 遍历所有child
        for (List<ResultInfo> rowItems:rows){
            if (rowItems != null){
                int itemCount = rowItems.size();
                if (itemCount>0){
                    for (ResultInfo resultInfoItem:rowItems){
                         applyLayoutRecursive(resultInfoItem);
                    }
                }

            }
        }

    }


    // 递归进行child的布局
    public ResultInfo layoutChildren(ResultInfo result, float parentLeft) {
        // parentNode是绑定的容器节点
        LayoutNode parentNode = result.node;
        // A missing node or an empty row list returns the box unchanged, which is how the
        // recursion ends at leaves.
        if (parentNode == null) {
            return result;
        }

        // 每次布局前先去掉空的row；
        parentNode.removeEmptyRows();

        List<List<LayoutNode>> rows = parentNode.getRows();
        if(rows == null||rows.size()<=0){
            return result;
        }

        // 容器的边距与内边距
        DynamicTemplate rootStyle = parentNode.getStyle().getFlexStyle();

        // These four values are the container's top, bottom, left and right margins, in that
        // order. The single padding value is taken off twice on each axis.
        float containerTopMargin = rootStyle.getValue();
        float containerBottomMargin = rootStyle.getXOffset();
        float containerLeftMargin = rootStyle.getUvValue();
        float containerRightMargin = rootStyle.getEdgeInset();

        float containerTopPadding = rootStyle.getScale();

        String containerAlignItems = rootStyle.getKeyword();    // 行内元素的水平对齐方式

        String containerJustifyContent = rootStyle.getJumpUrl(); // 多行元素的整体垂直对齐方式

        // 子元素排列的起始点  左 上
        float startX = result.left + containerLeftMargin;
        float startY = result.top + containerTopMargin;

        // 内容区域尺寸：减去边距与两倍内边距
        float contentWidth = result.width - containerLeftMargin -containerRightMargin - 2*containerTopPadding;
        // For example, width 300, left and right margins 10 each, and padding 5 give a content
        // width of 300 - 10 - 10 - 10 = 270.
        float contentHeight = result.height - containerTopMargin - containerBottomMargin - 2 * containerTopPadding;

        // 排列元素的初始位置
        Point startPoint = new Point(startX,startY);

        if (result.rows == null) {
            result.rows = new ArrayList<>();
        }

        // ================行间距 垂直排列间距
        float lineGap = 0;
        // contentLeft is extra space above the first row, and lineGap is extra space between rows.
        // Both are vertical, despite the name.
        float contentLeft = 0;

        // 特殊情况，所有行的高度之和 小于 容器内容高度
        float rowSumHeight = 0;
        // Uses the cached size of each row group; a row missing from the cache counts as height 0.
        for (List<LayoutNode> row:rows){
            FlexLayoutMeasurer.Size2 line_size = measurer.getCachedGroup(row);
            rowSumHeight +=(line_size != null? line_size.height:0);
        }
        // Spacing modes apply only when the rows leave spare height. Otherwise rows start at the
        // content top with no gap.
        if (rowSumHeight< contentHeight){
            // 根据起点位置、行间距 做相应调整
            if (TextUtils.equals(containerJustifyContent,StringDecoder.decode(new byte[] {},214))){
                // For example, content height 200 and total row height 120 give an offset of 40.
                contentLeft = (contentHeight - rowSumHeight)/2;// 里面主要是做上下的偏移就可以了
            }else if (!TextUtils.equals(containerJustifyContent,TextDecoder.decode(new byte[] {},22))){
                if (TextUtils.equals(containerJustifyContent,TextDecoder.decode(new byte[] {},71))){
                    // Spreads the slack evenly above, between and below rows. For example, 80
                    // spare and 3 rows give 80 / 4 = 20 above and 20 between.
                    contentLeft = (contentHeight - rowSumHeight)/(rows.size() + 1);// 里面主要是做上下的偏移就可以了
                    contentLeft = FlexDistributor.normalize(contentLeft);
                    // 行与行的间距一样
                    lineGap = contentLeft;// 多余的高度/（子行数+1）
                }else {
                    if (TextUtils.equals(containerJustifyContent,StringDecoder.decode(new byte[] {},246))){
                        // With a single row, lineGap stays 0, which also avoids dividing by zero.
                        if (rows.size()>1){
                            lineGap = (contentHeight - rowSumHeight)/(rows.size() - 1);// 里面主要是做上下的偏移就可以了
                            lineGap = FlexDistributor.normalize(lineGap);
                        }
                    }
                }
            }else {
                // All spare height goes above the rows, so the block ends at the content bottom.
                contentLeft = contentHeight - rowSumHeight;
            }
        }

        startPoint.y += contentLeft;


        // 依次对每一个Row 开始布局，一个row就是一行，里面可能有多个view;
        int rowIndex = 0;// 布局了第几行
        // rowIndex is raised before use, so the first row is stored at index 1 and index 0 stays
        // empty. On a fresh list, the first row adds 1 - 0 + 1 = 2 lists, and the second row adds
        // one more.
        for (List<LayoutNode> row:rows){
            rowIndex ++;
            if (rowIndex >= result.rows.size()) {
                // 补齐行列表
                int addIndex = rowIndex -   result.rows.size() + 1;
                for (int tmpIndex = 0; tmpIndex< addIndex; tmpIndex ++){
                    ArrayList<ResultInfo> rowItem =  new ArrayList<>();
                    result.rows.add(rowItem);
                }
            }
            // ==== 此行的最大宽度
            float maxWidth = contentWidth;
            // Counts the width taken by flowing children. A child is skipped if it has the matched
            // keyword or subtype 1 or 2.
            float maxWidthConst = 0;
            // subtype 为 1、2 的元素不参与计算
            for(LayoutNode child:row){
                DynamicTemplate childFlexStyle = child.getStyle().getFlexStyle();

                String childKeyword = childFlexStyle.getRawResponse();
                int subtype = childFlexStyle.getUnit();
                boolean isTopRightItem = (TextUtils.equals(childKeyword,TextDecoder.decode(new byte[] {},196)) || (subtype == 1) || (subtype == 2));
                if (! isTopRightItem) {
                    FlexLayoutMeasurer.Size2 childSize = measurer.getCachedItem(child);
                    float width = (childSize == null ? 0 : childSize.width);
                    maxWidthConst += width;
                }

            }
            // The leftover width is clamped at zero. For example, 270 content width and children
            // of 100 and 80 leave 90.
            maxWidth = Math.max(maxWidth - maxWidthConst,0);

            float maxHeight = 0;

            float childLeft = 0;
            float childRight = 0;

            // 计算此行的总宽度
            float maxLowWidth = 0;
            // subtype 为 1、2 的元素不参与计算
            for(LayoutNode child:row){
                DynamicTemplate childFlexStyle = child.getStyle().getFlexStyle();

                int subtype = childFlexStyle.getUnit();
                boolean isTopRightItem = ((subtype == 1) || (subtype == 2));

                if (!isTopRightItem){
                    FlexLayoutMeasurer.Size2 childSize = measurer.getCachedItem(child);
                    float width = (childSize == null ? 0 : childSize.width);
                    maxLowWidth += width;// 计算总共需要的width

                }
            }

            // This second total skips only subtypes 1 and 2, and it alone drives the horizontal
            // alignment below.
            maxWidthConst = maxLowWidth;
            // 剩余位置定位当前元素；水平排列时，不用动startY的值；
            if (maxWidthConst < contentWidth){
                // 计算此行开始点距离左侧有多少距离
                if (TextUtils.equals(containerAlignItems,StringDecoder.decode(new byte[] {},111))){
                    // For example, 90 spare width shifts the row start right by 45.
                    childLeft = (contentWidth - maxWidthConst)/2;
                    startPoint = new Point(startPoint.x + childLeft, startPoint.y);
                }else{
                    if (!TextUtils.equals(containerAlignItems,StringDecoder.decode(new byte[] {},190))){
                        if (TextUtils.equals(containerAlignItems,TextDecoder.decode(new byte[] {},252))){
                            // For example, 90 spare and 2 children give a gap of 30 before the
                            // first child, 30 between them and 30 after.
                            childLeft = (contentWidth- maxWidthConst)/(row.size() + 1);
                            childLeft = FlexDistributor.normalize(childLeft);
                            startPoint = new Point(startPoint.x + childLeft, startPoint.y);
                            // 元素之间的间距
                            childRight = childLeft;
                        }else{
                            if (TextUtils.equals(containerAlignItems,StringDecoder.decode(new byte[] {},201))){
                                // A lone child gets no gap, and the row stays at the left.
                                if (row.size() > 1){
                                    childRight = (contentWidth - maxWidthConst)/(row.size() - 1.0f);
                                    childRight = FlexDistributor.normalize(childRight);
                                }
                            }
                        }
                    }else {
                        // The row is pushed right by all the spare width.
                        childLeft = contentWidth - maxWidthConst;
                        startPoint = new Point(startPoint.x + childLeft , startPoint.y);
                    }
                }
            }


            // 计算此行最大Height
            maxHeight = 0;
            // subtype 为 1、2 的元素不参与计算
            for(LayoutNode child:row){
                // Row height is the tallest child. Positioned children count as 0, so they never
                // make the row taller.
                FlexLayoutMeasurer.Size2 childSize = measurer.getCachedItem(child);
                float height = (childSize == null ? 0 : childSize.height);

                DynamicTemplate childFlexStyle = child.getStyle().getFlexStyle();

                int subtype = childFlexStyle.getUnit();
                boolean isTopRightItem = ((subtype == 1) || (subtype == 2));
                if (isTopRightItem){
                    height = 0;
                }

                maxHeight = Math.max(maxHeight, height);
            }

            // ==== 设置好此行的开始点，依次布局每一个元素
            for(LayoutNode child : row){
                FlexLayoutMeasurer.Size2 childSize = measurer.getCachedItem(child);
                // 当前子元素占据的宽度
                float w = (childSize == null ? 0 : childSize.width);
                float h = (childSize == null ? 0 : childSize.height);

                // 子元素的四边边距
                DynamicTemplate childFlexStyle = child.getStyle().getFlexStyle();

                float childTopMargin = childFlexStyle.getYMax();
                float childRightMargin = childFlexStyle.getZoneGap();

                float childBottomMargin = childFlexStyle.getMinHeight();
                float childLeftMargin = childFlexStyle.getRank();

                // When the parent's tag matches, parentLeft becomes this row's number and is
                // passed on to each child's recursive layout.
                if (TextUtils.equals(parentNode.getTag(),TextDecoder.decode(new byte[] {},79))){
                    parentLeft = rowIndex;
                }

                // Flowing children start at the current row point. Subtype 1 is placed inside this
                // container's box, and subtype 2 against the root's cached size.
                Point lowPoint = startPoint;

                int subtype = childFlexStyle.getUnit();

                if (subtype == 1){



                    // Sizes are passed without the child's margins, the same as the box built
                    // below.
                    lowPoint = computeAlignedPosition(result, childFlexStyle, w - childRightMargin - childLeftMargin, h -  childTopMargin - childBottomMargin);

                }
                if (subtype ==2){
                    lowPoint = computeFixedPosition(childFlexStyle,measurer.getCachedItem(currentNode),new FlexLayoutMeasurer.Size2(w - childRightMargin - childLeftMargin,h -  childTopMargin - childBottomMargin));
                }


                // The alignment value comes from the container, not the child. A child shorter
                // than the row moves down by half the difference in one mode and by the full
                // difference in another. For example, row height 50 and child height 30 give 10 or
                // 20.
                String alignItems = rootStyle.getIconBg();
                // 行内垂直方向的偏移
                float topOffset = 0;
                if  (maxHeight > h && !(TextUtils.equals(alignItems,TextDecoder.decode(new byte[] {},16)))) {
                    if (alignItems.equals(TextDecoder.decode(new byte[] {},229))) {
                        topOffset = (maxHeight - h)/2;
                    } else if (alignItems.equals(StringDecoder.decode(new byte[] {},166))) {
                        topOffset = (maxHeight - h);
                    }
                }


                // The child's box is its measured size minus its own margins, offset right and
                // down by its left and top margins.
                ResultInfo childInfo = new ResultInfo();
                // 左边的边距

                childInfo.left = lowPoint.x + childLeftMargin;
                childInfo.top = lowPoint.y + childTopMargin + topOffset;
                childInfo.width = w - childRightMargin - childLeftMargin;
                childInfo.height = h - childTopMargin - childBottomMargin;
                // The name is a path: the parent's name, a separator, then the child's tag.
                childInfo.name = result.name + TextDecoder.decode(new byte[] {},229) + child.getTag();

                childInfo.parent = result;
                childInfo.node = child;

                // maxSize is the leftover width of this row, not the child's own width.
                childInfo.maxSize = maxWidth;
                childInfo.group = row;

                // === 为了在后面布局期间少传输参数，可以直接复制到node方便使用
                child.setHeight(childInfo.left);
                // Written before recursing, so the child's own layoutChildren call already sees
                // its box on the node.
                childInfo.node.setWeight(childInfo.top);
                childInfo.node.setLeft(childInfo.width);
                childInfo.node.setRight(childInfo.height);


                // ====递归布局
                childInfo = layoutChildren(childInfo, parentLeft);
                // The list for rowIndex exists because of the padding step above.
                result.rows.get(rowIndex).add(childInfo);
                // ====更新下一个元素的显示位置
                if (subtype != 1 && subtype != 2){
                    // x moves by the full measured width, margins included, plus the item gap.
                    // Positioned children leave the flow point unchanged. After each row, x goes
                    // back to startX, dropping that row's alignment shift, and y moves down by the
                    // row height plus lineGap.
                    startPoint = new Point(w + childRight + startPoint.x, startPoint.y);
                }

            }// 本行

            // 新的一行，X轴回到开始位置
            startPoint = new Point(startX, maxHeight + lineGap + startPoint.y);
        } // 所有行

        return result;
    }

    /**
     * computeFixedPosition reads width and height. A zero value makes it use the root's cached
     * size instead.
     */
    public static class ContainerSize {
        public float width;

        public float height;

        public float extent;
    }

    /**
     * Gives a position measured from the origin, not from the parent box. x comes from the style
     * unless the default-mode flag is off. Then it is either right-aligned with the margin or set
     * to 0. For example, container width 360, root width 400, margin 10 and entity width 100 give
     * 360 - 10 - 100 = 250. y follows the same pattern, using the container height, or the root
     * height when that is zero.
     */
    private Point computeFixedPosition(DynamicTemplate childFlexStyle, FlexLayoutMeasurer.Size2 flexDirection,FlexLayoutMeasurer.Size2 entity) {
        float x = childFlexStyle.getSRate();
        float y = childFlexStyle.getNodeIndex();
        float margin = childFlexStyle.getMaxBudget();
        float minHeight = childFlexStyle.getJumpLimit();
        boolean isDefaultMode = childFlexStyle.getDedupe();
        boolean isAlignStart = childFlexStyle.getForceRefresh();
        boolean isAlignEnd = childFlexStyle.getTyped();
        boolean isDiffMode = childFlexStyle.getActive();
        float x1 = x;
        float y1 = y;
        if (!isDefaultMode) {
            if (isAlignStart) {
                float containerWidth = this.containerSize.width;
                float useWidgth = (containerWidth != 0 ? Math.min(containerWidth,flexDirection.width):flexDirection.width);
                x1 = useWidgth - margin - entity.width;
            } else {
                x1 = 0.0F;
            }
        }

        if (!isAlignEnd) {
            if (isDiffMode) {
                float containerHeight = this.containerSize.height;
                float custHeigth = (containerHeight == 0 ? flexDirection.height:containerHeight);
                y1 = custHeigth - minHeight - entity.height;
            } else {
                y1 = 0.0F;
            }
        }

        return new Point(x1, y1);
    }

    /**
     * Positions a box inside the parent's result box. The alignment string picks one of four
     * modes. In the first, the flags decide between style offsets, the right or bottom edge minus
     * a margin, or the left or top edge.
     */
    private Point computeAlignedPosition(ResultInfo result, DynamicTemplate styleData, float entityWidth, float entityHeight) {
        float containerLeft = result.left;
        float containerTop = result.top;
        float x = styleData.getSRate();
        float y = styleData.getNodeIndex();
        float minWidth = styleData.getMaxBudget();
        float minHeight = styleData.getJumpLimit();
        boolean isDefaultMode = styleData.getDedupe();
        boolean isAlignStart = styleData.getForceRefresh();
        boolean isAlignEnd = styleData.getTyped();
        boolean isDiffMode = styleData.getActive();
        String alignment = styleData.getSourceName();

        float containerWidth = result.width;
        float containerHeight = result.height;

        float x1 = containerLeft;
        float y1 = containerTop;
        if (TextUtils.equals(alignment,StringDecoder.decode(new byte[] {-96},18))) {
            if (isDefaultMode) {
                x1 = containerLeft + x;
            } else {
                if (isAlignStart) {
                    // For example, left 10, width 300, margin 8 and entity width 50 give 10 + 300
                    // - 8 - 50 = 252.
                    x1 = containerLeft + containerWidth - minWidth - entityWidth;
                } else {
                    x1 = containerLeft;
                }
            }

            if (!isAlignEnd) {
                if (isDiffMode) {
                    y1 = containerTop + containerHeight - minHeight - entityHeight;
                } else {
                    y1 = containerTop;
                }
            } else {
                y1 = containerTop + y;
            }
        } else if (TextUtils.equals(alignment,StringDecoder.decode(new byte[] {},215))) {
            // In this mode, x comes from MiscHelper.normalizeScale using the container width and
            // left edge, while y still follows the flags.
            x1 = MiscHelper.normalizeScale(containerWidth,entityWidth,2,containerLeft);
            if (isAlignEnd) {
                y1 = containerTop + y;
            } else {
                if (isDiffMode) {
                    y1 = containerTop + containerHeight - minHeight - entityHeight;
                } else {
                    y1 = containerTop;
                }

            }

        } else {

            // In this mode, y comes from MiscHelper.normalizeScale and x follows the flags. In the
            // next, both come from it. An alignment matching none of the four keeps the box at the
            // container's top-left corner.
            if (TextUtils.equals(alignment,TextDecoder.decode(new byte[] {},34))) {

                y1 =    MiscHelper.normalizeScale(containerHeight,entityHeight,2,containerTop);
                if (isDefaultMode) {
                    x1 = containerLeft + x;
                } else {
                    if (isAlignStart) {
                        x1 = containerLeft + containerWidth - minWidth - entityWidth;
                    } else {
                        x1 = containerLeft;
                    }
                }
            } else if  (TextUtils.equals(alignment,TextDecoder.decode(new byte[] {},111))){
                x1 = MiscHelper.normalizeScale(containerWidth,entityWidth,2,containerLeft);
                y1 = MiscHelper.normalizeScale(containerHeight,entityHeight,2,containerTop);

            }
        }

        return    new Point(x1,y1);
    }
}
