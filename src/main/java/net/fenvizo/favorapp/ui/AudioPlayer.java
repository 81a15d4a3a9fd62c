package net.fenvizo.favorapp.ui;

import android.content.Context;

/** The app-wide audio player that AppModule/ApplicationModule provide to the chat screen. */
public class AudioPlayer {

    private final Context context;

    public AudioPlayer(Context context) {
        this.context = context;
    }
}
