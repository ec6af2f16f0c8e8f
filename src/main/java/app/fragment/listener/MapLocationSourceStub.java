/*
 * LocationSource for MapNearbyFragment's map. Its constructor, activate and deactivate do nothing,
 * so it never passes a location to the listener.
 */
package app.fragment.listener;

import com.amap.api.maps.LocationSource;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

public class MapLocationSourceStub implements LocationSource {

    public MapLocationSourceStub(MapNearbyFragment fragment) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

}
