/*
 * Asks for a lucky spin; free tells whether it is the free one.
 */
package app.rewards.model;

import com.UnProguard;

public class LuckySpinRequestData implements UnProguard {
    private boolean free;

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
