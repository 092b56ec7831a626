/* Stand-in for AdMob's Vungle mediation adapter (com.google.ads.mediation:vungle, not on Maven Central): fills as the AdMob stand-in does, by the unit's server parameter. */
package com.vungle.mediation;

public class VungleAdapter extends com.google.ads.mediation.admob.AdMobAdapter {
}
