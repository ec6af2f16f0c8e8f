// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces): an item that names itself in a picker.
package lib.picker.model;

public interface IPickerViewData {
    String getPickerViewText();
}
