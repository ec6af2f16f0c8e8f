/*
 * Wraps a prebuilt byte body and parameter map as a request to a fixed HTTPS URL. The constructor
 * sets degrade ability SINGLE and protocol HTTPS, and the body and parameters are returned exactly
 * as given.
 */
package app.navi.ui;

import com.amap.api.col._3nl.me;

import java.util.Map;

public final class DeviceReportRequest extends me {
    public byte[] body;
    public Map<String, String> params;

    public DeviceReportRequest(byte[] bytes, Map<String, String> map) {
        this.body = bytes;
        this.params = map;
        setDegradeAbility(me.a_2.SINGLE);
        setHttpProtocol(me.c_2.HTTPS);
    }

    @Override
    public final byte[] getEntityBytes() {
        return this.body;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        return null;
    }

    @Override
    public final String getURL() {
        return "https://adiu.amap.com/ws/device/adius";
    }
}
