package net.fenvizo.favorapp.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The app-wide audio player that AppModule/ApplicationModule provide to the chat screen: plays
 * one voice message (a local file or a URL) at a time.
 */
public class AudioPlayer {

    /** Told when the playing clip ends or fails. */
    public interface Listener {
        void onFinished(String source);
    }

    private final Context context;
    private MediaPlayer mediaPlayer;
    private String source;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /** Stops whatever plays and starts the clip; false when it can't be opened. */
    public boolean play(String source, Listener listener) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, Uri.parse(source));
            mediaPlayer.setOnCompletionListener(mp -> {
                stop();
                listener.onFinished(source);
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            this.source = source;
            return true;
        } catch (Exception e) {
            stop();
            return false;
        }
    }

    public boolean isPlaying(String source) {
        return mediaPlayer != null && source != null && source.equals(this.source);
    }

    /** Position and length in milliseconds of the playing clip, 0 when none plays. */
    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        source = null;
    }
}
