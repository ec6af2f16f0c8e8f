/*
 * Text-view style that swaps a TextView's text color between a selected and an unselected
 * ColorStateList. It reads both lists from attribute indices 2 and 3 after the base style's
 * attributes, then applies one of them whenever the selection changes.
 */
package app.navi.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 适用于 {@code TextView} 的颜色配置。
 */
public final class TextViewColorStyle<T extends TextView> extends TextViewStyleBase<T> {
    /**
     * Null when the attribute at index 2 is absent; the text color is then left unchanged on
     * selection.
     */
    public ColorStateList selectedColor;
    public ColorStateList unselectedColor;

    public TextViewColorStyle(Context context, AttributeSet attrSet,
                              int defStyleAttr, T view) {
        super(context, attrSet, defStyleAttr, view);
    }

    @Override
    public final void applyAttributes(TypedArray typedArray) {
        super.applyAttributes(typedArray);
        // 获取选中的颜色
        selectedColor = typedArray.getColorStateList(2);
        // 获取非选中的颜色
        unselectedColor = typedArray.getColorStateList(3);
    }

    @Override
    public final void onSelectedChanged(boolean selected) {
        super.onSelectedChanged(selected);
        // The base handling runs first; a missing color for the new state keeps whatever color the
        // view already has.
        if (selected) {
            // 改变选中的颜色
            if (selectedColor != null) {
                view.setTextColor(selectedColor);
            }
        } else {
            // 恢复非选中的颜色
            if (unselectedColor != null) {
                view.setTextColor(unselectedColor);
            }
        }
    }
}
