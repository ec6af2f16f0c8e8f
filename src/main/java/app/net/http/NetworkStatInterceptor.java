/*
 * Wraps each OkHttp call to time it, classify the device's current connection and format a JSON
 * record of the outcome through reportRequest. intercept measures elapsed time on a monotonic
 * clock started before the first attempt and also captures wall-clock begin and end stamps. It
 * calls reportRequest once on a completed response or on a recorded failure. An IOException whose
 * message contains "unexpected end of stream" gets one silent retry. Other IO failures and wrapped
 * runtime failures are rethrown after the record is built, unless their message is empty or
 * mentions "Canceled".
 */
package app.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;

import app.api.StringHelper;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkStatInterceptor implements Interceptor {

    public Context context;

    public NetworkStatInterceptor(Context context){
        this.context = context;
    }

    /**
     * Numeric network codes; 2 and 3 are used as bare literals for 2G and 3G, and the second
     * switch maps each code to the "net" label, with any other value becoming "none".
     */
    private static final int
            NETWORK_UNKNOWN = 0,
            NETWORK_WIFI = 1,
            NETWORK_4G = 4
            ;

    public final void reportRequest(String url, long time, String state, String beginTime, String endTime,
                               String reason, String retry) {
        // Stays 0 (label "none") when there is no active network, it is not connected, or its type
        // is neither Wi-Fi nor mobile.
        int type = 0;
        String mNetType = "none";
        ConnectivityManager cm =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Older cellular subtypes map to 2, the HSPA, EVDO and UMTS family to 3, and LTE
                // to 4.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        type = NETWORK_UNKNOWN;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:

                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        type = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = NETWORK_4G;
                        break;
                    default:
                        // 未知子类型时按名称识别 3G 网络
                        String subtypeName = info.getSubtypeName();
                        // With an empty subtype name the type stays 0; a name such as "wcdma"
                        // matches case-insensitively and gives 3.
                        if (!TextUtils.isEmpty(subtypeName)) {
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")
                                    ) {
                                type = 3;
                            } else {
                                type = NETWORK_UNKNOWN;
                            }
                        }
                        break;
                }
            }
        }
        // For example LTE gives code 4 and the label "4G", while code 0 falls to the default and
        // gives "none".
        switch (type) {
            case NETWORK_WIFI:
                mNetType = "wifi";
                break;
            case 2:
                mNetType = "2G";
                break;
            case 3:
                mNetType = "3G";
                break;
            case 4:
                mNetType = "4G";
                break;
            default:
                mNetType = "none";
                break;
        }

        // The time is the elapsed milliseconds, load is "success" or "fail", and repeat holds the
        // retry count as text.
        String callLog = String.format("{\"net\":\"%1$s\",\"sys\":\"android\",\"url\":\"%2$s\",\"time\":\"%3$s\",\"load\":\"%4$s\",\"beginTime\":\"%5$s\",\"endTime\":\"%6$s\",\"error\":\"%7$s\",\"repeat\":\"%8$s\"}",
                mNetType,
                url,
                String.valueOf(time),
                state,
                beginTime,
                endTime,
                reason,
                retry
        );
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        // uptimeMillis is monotonic, so wall-clock changes do not distort the duration; because it
        // starts before the loop, a retried call's time covers both attempts.
        long beginTime = SystemClock.uptimeMillis();
        String beginTimeStr = String.valueOf(System.currentTimeMillis());
        HttpUrl urlPath = request.url();
        // Keeps only scheme, host and encoded path, so port and query string are left out and
        // calls differing only in query share one URL.
        String url = urlPath.scheme() + "://" + urlPath.host() + urlPath.encodedPath();
        // Loops only for the single retry: the first "unexpected end of stream" raises retryNum to
        // 1, which is not above 1, so the catch ends and the request is sent again; a second such
        // failure makes it 2 and the exception is rethrown.
        while (true) {
            try {
                Response response = chain.proceed(request);
                // okhttp 네트워크 요청 걸린 시간
                long usedTime = SystemClock.uptimeMillis() - beginTime;
                String errorMsg = "";
                // Any completed response, even a 404 or 500, is recorded as "success", with the
                // status put in the error field, e.g. "response 404".
                if (!response.isSuccessful()) {
                    errorMsg = "response " + response.code();
                }
                reportRequest(url, usedTime, "success", beginTimeStr, String.valueOf(System.currentTimeMillis()), errorMsg, String.valueOf(retryNum));
                return response;
            } catch (IOException e) {
                // okhttp unexpected end of stream retry 1回 예외 케이스, 기타 IO 예외
                if (TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains("unexpected end of stream") || ++retryNum > 1) {
                    // An empty message skips both the retry and the record, and cancelled calls
                    // are rethrown without a record.
                    if (!TextUtils.isEmpty(e.getMessage()) && !e.getMessage().contains("Canceled")) {
                        // okhttp 네트워크 요청 걸린 시간
                        long usedTime = SystemClock.uptimeMillis() - beginTime;
                        reportRequest(url, usedTime, "fail", beginTimeStr, String.valueOf(System.currentTimeMillis()), e.getMessage(), String.valueOf(retryNum));
                    }
                    throw e;
                }
            } catch (RuntimeException e) {
                // okHttp RuntimeException
                IOException ioException = new IOException(StringHelper.newBuilder("OKHTTP3 RuntimeException \"").append(e.getMessage()).append("\"is wrapped IOException throw").toString());
                // Wrapping lets callers see only the IOException that intercept declares; the
                // built message always has a fixed prefix, so only a "Canceled" in the original
                // message suppresses the record.
                if (!TextUtils.isEmpty(ioException.getMessage()) && !ioException.getMessage().contains("Canceled")) {
                    // okhttp 네트워크 요청 걸린 시간
                    long usedTime = SystemClock.uptimeMillis() - beginTime;
                    reportRequest(url, usedTime, "fail", beginTimeStr, String.valueOf(System.currentTimeMillis()), ioException.getMessage(), String.valueOf(retryNum));
                }
                throw ioException;
            }
        }
    }
}
