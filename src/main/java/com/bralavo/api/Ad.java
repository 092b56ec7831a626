package com.bralavo.api;

/** One ad of the SDK (a campaign) as the app sees it. */
public interface Ad {
    String getId();

    String getPackageName();

    String getImageUrl();

    String getIconUrl();

    String getTitle();

    double getRating();

    String getBody();

    String getCtaText();
}
