/*
 * A BaseItem labelled "gps" that carries a timestamp and a byte type.
 */
package app.navi.ui;

public final class GpsItem extends BaseItem {
    public long timestamp;
    public byte type;

    public GpsItem() {
        super("gps");
    }
}
