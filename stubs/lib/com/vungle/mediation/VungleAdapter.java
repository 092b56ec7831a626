/* Stand-in for AdMob's Vungle mediation adapter (com.google.ads.mediation:vungle, not on Maven Central): the class name only. */
package com.vungle.mediation;

public class VungleAdapter {
}
