/*
 * Carries one string, rating_ui, for a rating request; S2C_info_Data keeps a rating as a string
 * too.
 */
package app.rewards.model;

import com.UnProguard;

public class RatingRequestData implements UnProguard {
    private String rating_ui;

    public String getRating_ui() {
        return rating_ui;
    }

    public void setRating_ui(String rating_ui) {
        this.rating_ui = rating_ui;
    }
}
