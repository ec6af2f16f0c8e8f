/*
 * Container for the marker type that links a city picker to the listener that launched it; it
 * holds no state of its own.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

/**
 * Ties the region picker to the nationwide screen that opened it.
 */
public class QuanguoCityPicker {

    /**
     * The marker QuanguoSelectCityClickListener leaves in QuanguoSelectCityActivity.marker; the
     * picker's confirm and 全国 buttons reach the nationwide screen through owner.activity.
     */
    public static class CityPickerWrapper implements QuanguoSelectCityActivity.Marker {
        /**
         * The marker's only state: the listener whose activity the picker's buttons act on.
         */
        public final QuanguoSelectCityClickListener owner;

        public CityPickerWrapper(QuanguoSelectCityClickListener owner) {
            this.owner = owner;
        }
    }
}
