// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener).
package lib.picker.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
