// Stand-in for Android-PickerView's NumericWheelAdapter (com.bigkoo.pickerview.adapter): the numbers from min to max.
package lib.picker.adapter;

public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * No range check here, while the library's getItem returns 0 for an index outside the items.
     */
    public Object getItem(int index) {
        return minValue + index;
    }
}
