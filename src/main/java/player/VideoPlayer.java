/*
 * Wraps one MediaPlayer at a time for a single URL. play schedules open, open builds the player
 * and prepares it asynchronously, and onPrepared starts it and begins a 250 ms main-thread tick
 * that updates the countdown and reports progress. Shared flags steer what follows: started
 * separates the first start from a restart, complete blocks resume and reload, active lets a
 * prepared player wait unstarted, and position keeps the place across reset and reload. release
 * drops every pending message and frees the player.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Plays one video with MediaPlayer and reports start, progress (with the seconds left), end and errors. */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * Period of the progress tick: at 250 ms, the whole-second countdown changes within a quarter
     * second of the true value.
     */
    private static final int TICK_MS = 250;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerListener listener;
    private ProgressBar progressBar;
    private TextView countdown;
    private ImageView soundButton;
    private SurfaceHolder holder;
    private String url;
    private boolean prepared;
    private boolean started;
    private boolean complete;
    /**
     * Starts true, so a prepared player plays at once unless setActive(false) was called. When it
     * is false, onPrepared seeks but leaves the player idle.
     */
    private boolean active = true;
    private boolean muted;
    private int position;
    /**
     * The position open was last asked to start from; onPrepared seeks there and passes it to
     * onPlayRestart.
     */
    private int startAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick keeps rescheduling itself but only reads the player while it is prepared
            // and playing. pause, completion, errors and releasePlayer remove it.
            if (player != null && prepared && player.isPlaying()) {
                position = player.getCurrentPosition();
                int duration = player.getDuration();
                // Rounds the remaining milliseconds up to whole seconds. With duration 15000 and
                // position 12001, (2999+999)/1000 gives 3, and position 15000 gives 0. max keeps
                // an overrun of more than a second from showing a negative number.
                if (countdown != null) countdown.setText(String.valueOf(Math.max(0, (duration - position + 999) / 1000)));
                if (listener != null) listener.onPlayProgress(position, duration);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void init(Context context, ProgressBar progressBar, TextView countdown, ImageView closeButton, ImageView soundButton,
                     boolean withSound, boolean isMute, PlayerListener listener) {
        this.progressBar = progressBar;
        this.countdown = countdown;
        this.soundButton = soundButton;
        this.listener = listener;
        this.muted = isMute;
        // The close button only reports onPlayClose; stopping or releasing the player is left to
        // the listener.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (VideoPlayer.this.listener != null) VideoPlayer.this.listener.onPlayClose();
                }
            });
        }
        if (soundButton != null) {
            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first so that applyVolume and the reported status (true means
                    // sound on) agree. onPrepared applies the flag again, so a toggle made while
                    // loading still holds.
                    muted = !muted;
                    applyVolume();
                    if (VideoPlayer.this.listener != null) VideoPlayer.this.listener.onSoundStatus(!muted);
                }
            });
        }
    }

    /** Starts the video after delayMillis. */
    public void play(String url, int delayMillis) {
        this.url = url;
        // The delay runs on the main handler, so release cancels a play that is still waiting. The
        // open it schedules always starts at 0, not at a kept position.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                open(0);
            }
        }, delayMillis);
    }

    private void open(int seekTo) {
        // The previous player is released first, so only one MediaPlayer is held at a time and
        // prepared is reset to false.
        releasePlayer();
        startAt = seekTo;
        try {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            if (holder != null) player.setDisplay(holder);
            player.setDataSource(url);
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            // Preparation is asynchronous: the spinner is hidden in onPrepared, and a later
            // failure arrives through onError rather than the catch below.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URL or a setDataSource failure drops the half-built player and reports through
            // onPlayError.
            releasePlayer();
            if (listener != null) listener.onPlayError("MediaPlayer init error: " + e.getMessage());
        }
    }

    private void applyVolume() {
        // Sets volume to 0 or 1 on both channels, and the button is selected while muted.
        if (player != null) player.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        if (soundButton != null) soundButton.setSelected(muted);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        applyVolume();
        // The seek comes before the active check, so an inactive player waits at the kept position
        // until resume.
        if (startAt > 0) mp.seekTo(startAt);
        if (!active) return;
        mp.start();
        // started stays true across reloads, so only the first preparation reports onPlayStarted.
        // Later ones report onPlayRestart with the seek target.
        if (!started) {
            started = true;
            if (listener != null) listener.onPlayStarted(mp.getDuration());
        } else if (listener != null) {
            listener.onPlayRestart(startAt, mp.getDuration());
        }
        // Removing the tick before posting it keeps a single tick chain, even if one was already
        // scheduled.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(tick);
        complete = true;
        // position is set to the duration so that getCurrentPosition reports the end once the
        // player is gone. complete makes resume and reload do nothing from here on.
        position = mp.getDuration();
        if (listener != null) listener.onPlayCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(tick);
        if (listener != null) listener.onPlayError("MediaPlayer error " + what + "," + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener == null) return false;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) listener.onBufferingStart("buffering " + extra);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) listener.onBufferingEnd();
        // Returning false leaves the info unhandled; only buffering start and end are forwarded.
        return false;
    }

    public void pause() {
        handler.removeCallbacks(tick);
        // A pause before preparation only stops the tick, and position keeps its last value.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            position = player.getCurrentPosition();
        }
    }

    public void resume() {
        // Also starts a player that onPrepared left idle because active was false, since the
        // active flag is not checked here.
        if (player != null && prepared && !complete) {
            player.start();
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    /** Drops the player, keeping the position for reload(). */
    public void reset() {
        // Read before releasePlayer clears prepared, while the live player still knows its place.
        position = getCurrentPosition();
        releasePlayer();
    }

    /** Opens the video again at the kept position. */
    public void reload() {
        // Does nothing after completion or before any play.
        if (url != null && !complete) open(position);
    }

    public void release() {
        // Clears the tick and any delayed open posted by play, whereas releasePlayer only stops
        // the tick.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
    }

    private void releasePlayer() {
        handler.removeCallbacks(tick);
        if (player != null) {
            try {
                // A failure in release is swallowed so the fields are still cleared.
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        prepared = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCurrentPosition() {
        // Falls back to the kept position when no prepared player exists, for example between
        // reset and the next onPrepared.
        return player != null && prepared ? player.getCurrentPosition() : position;
    }

    public boolean hasStarted() {
        return started;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.holder = holder;
        // Attaches the surface to a live player at once; otherwise open uses the stored holder.
        if (player != null) player.setDisplay(holder);
    }

    /** Without a surface the video pauses until a new one comes. */
    public void setSurfaceAvailable(boolean available) {
        // Only losing the surface has an effect here; a new surface arrives through setDisplay.
        if (!available) {
            pause();
            holder = null;
            if (player != null) player.setDisplay(null);
        }
    }
}
