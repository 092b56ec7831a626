package stats;

import ads.request.SdkContext;
import app.packagereport.UrlRequest;

/** Sends an SDK event to the ad server's stats address. */
public class StatsReporter {
    public static void report(int event, String params) {
        new UrlRequest(SdkContext.adServer + "stats?event=" + event + (params == null ? "" : "&" + params)).request(0, null);
    }
}
