/*
 * Shows a time-out message on the given activity five seconds after construction unless cancel is
 * called first. Building an instance is what starts the countdown.
 */
package app.utils;

import android.os.CountDownTimer;

import com.rentavo.follower.real.R;
import com.rentavo.follower.real.base.BaseActivity;
import com.lib.view.MessageUtils;

public final class ActivityCountTimer {
    private final BaseActivity activity;
    private CountDownTimer mCountDownTimer;

    public ActivityCountTimer(BaseActivity baseActivity) {
        this.activity = baseActivity;
        cancel();
        // The countdown runs 5000 ms in total with 1000 ms ticks; onTick does nothing, and only
        // onFinish acts.
        this.mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onFinish() {
                MessageUtils.Companion.show(activity, activity.getString(R.string.time_out), false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        this.mCountDownTimer.start();
    }

    /**
     * Stops the pending message; once the timer has finished or been cancelled, a further call has
     * no effect.
     */
    public final void cancel() {
        CountDownTimer countDownTimer = this.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
