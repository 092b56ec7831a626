/* Stand-in for AdMob's AdColony mediation adapter (com.google.ads.mediation:adcolony, not on Maven Central): the class name only. */
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
