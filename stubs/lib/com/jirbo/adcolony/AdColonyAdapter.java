/* Stand-in for AdMob's AdColony mediation adapter (com.google.ads.mediation:adcolony, not on Maven Central): fills as the AdMob stand-in does, by the unit's server parameter. */
package com.jirbo.adcolony;

public class AdColonyAdapter extends com.google.ads.mediation.admob.AdMobAdapter {
}
