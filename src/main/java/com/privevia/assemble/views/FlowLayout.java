/*
 * Arranges child views left to right and wraps to a new row when the next child, with its
 * horizontal margins, would pass the width inside the padding. onMeasure measures each child and
 * sums row widths and heights to size the layout itself unless the parent gives an exact size.
 * onLayout then rebuilds rows and rowHeights from those measured sizes and places each visible
 * child offset by its margins. Children always carry MarginLayoutParams, which the layout-params
 * overrides ensure. rows and rowHeights are index-aligned, one height per row, and rebuilt on
 * every layout pass.
 */
package com.privevia.assemble.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态实现类似流式布局效果
 */
public class FlowLayout extends ViewGroup {

    //每一行的摆放的子View
    public List<List<View>> rows = new ArrayList<List<View>>();
    //保存每一行的最大高度
    public List<Integer> rowHeights = new ArrayList<Integer>();

    /**
     * Only the XML-inflation constructor exists, so the view cannot be built from code with a
     * Context alone.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    //指定布局的参数
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML children margin params so layout_margin attributes are read; the casts in
        // onMeasure and onLayout depend on this.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps existing margins when the source params already have them; plain params are
        // wrapped with margins starting at zero.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other param types makes addView convert them through
        // generateLayoutParams, so the casts below always get MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //先确定每一个子View的布局位置摆放的坐标
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        //确定好每一行的所有子View包括子View的位置信息；
        int lastWidth = 0;
        int lastHeight = 0;
        List<View> list = new ArrayList<View>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            int measuredWidth = view.getMeasuredWidth();
            int measureHeight = view.getMeasuredHeight();

            // Wrap test against the inner width. Example: width 300 with padding 10 each side
            // leaves 280; children taking 120 each (100 plus 10 and 10 margins) fit two per row,
            // and the third (240 + 120 = 360) starts row two.
            if (lastWidth + measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
                    > width - getPaddingLeft() - getPaddingRight()) { //达到当前行最大宽度，换行
                rowHeights.add(lastHeight);
                rows.add(list);
                // The new row's height starts from the child that forced the wrap and grows
                // through the max below.
                lastHeight = layoutParams.topMargin + measureHeight + layoutParams.bottomMargin;
                list = new ArrayList<View>();
                lastWidth = 0;
            }
            lastWidth += measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            //取最大的高度
            lastHeight = Math.max(lastHeight, measureHeight + layoutParams.topMargin + layoutParams.bottomMargin);
            list.add(view);
        }
        //处理最后一行
        rowHeights.add(lastHeight);
        // The last row is flushed after the loop because no wrap closes it; with no children this
        // adds one empty row of height 0.
        rows.add(list);

        //遍历rows 和 rowheights 设置子view的位置
        int curLeft = getPaddingLeft();  //子view的左上坐标
        int curTop = getPaddingTop();

        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            List<View> rowView = rows.get(i);
            int rowHeight = rowHeights.get(i);
            for (int j = 0; j < rowView.size(); j++) {
                View childView = rowView.get(j);
                // GONE children are skipped here and do not advance curLeft.
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                //计算childView的left,top,right,bottom
                int childCurLeft = curLeft + lp.leftMargin;
                int childCurTop = curTop + lp.topMargin;
                childView.layout(childCurLeft, childCurTop, childCurLeft + childView.getMeasuredWidth(),
                        childCurTop + childView.getMeasuredHeight());
                //叠加
                curLeft += childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each new row restarts at the left padding and moves down by the previous row's
            // tallest child, margins included.
            curLeft = getPaddingLeft();
            curTop += rowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY uses the spec size as is; any other mode reports the summed content size
        // plus padding.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;  //自身宽度
        int height = 0; //自身高度
        //根据childView的计算结果，决定自身的宽高
        int lineHeight = 0; //行最大高度
        int lineWidth = 0;  //行总宽度
        int childCount = getChildCount(); //子View个数
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // measureChild gives each child the parent's specs minus padding only; margins are
            // added separately below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //子view占据的宽度
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            //子view占据的高度
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap rule as onLayout but against the spec width. With the three 120-wide
            // children in 280, row one closes at 240, row two holds 120, so width is 240 and
            // height is the two rows' tallest children added together.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight() ){//换行
                width = Math.max(width, lineWidth);//更新自身宽度
                height = height + lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else { //不换行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //处理最后一个子view
            if (i == childCount - 1) {
                //累积最后一行
                width = Math.max(lineWidth, width);
                // The final row is added here because no wrap follows it; with no children the
                // loop never runs, width and height stay 0 and only padding is reported.
                height = height + lineHeight;
            }
        }
        //设置view
        //MeasureSpec.EXACTLY会对应match_parent 和确切的size
        //MeasureSpec.AT_MOST 会对应wrap_content
        //其他会对应按照默认规则和子View个数
        setMeasuredDimension(
                (widthMode == MeasureSpec.EXACTLY) ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height + getPaddingTop() + getPaddingBottom()
        );
    }

}
