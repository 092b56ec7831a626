/* Stand-in for AdMob's AppLovin mediation adapter (com.google.ads.mediation:applovin, not on Maven Central): the class name only. */
package com.applovin.mediation;

public class ApplovinAdapter {
}
