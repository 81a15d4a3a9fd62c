/*
 * Controls the device's call audio between start() and stop(). start() saves the audio mode,
 * speakerphone and mute state, requests transient voice-call focus, switches to
 * MODE_IN_COMMUNICATION, unmutes the microphone and registers a headset-plug receiver. Each plug
 * broadcast updates hasWiredHeadset and re-runs updateAudioDeviceState. That method picks the
 * device and notifies events only when the selection or the available set changes. The running
 * flag makes repeated start() or stop() calls do nothing, and stop() must be called to unregister
 * the receiver.
 */
package net.fenvizo.favorapp.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing during a call: takes the voice-call audio mode and focus while started, and routes
 * the sound to a wired headset when one is plugged in, else to the default device (earpiece, or
 * speakerphone where there is no earpiece). stop() gives the previous state back.
 */
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";

    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE}

    /** Told the selected device and the available ones whenever either changes. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    /**
     * Taken from whether the device reports the telephony feature.
     */
    private final boolean hasEarpiece;
    private AudioManagerEvents events;
    private boolean running;
    private int savedAudioMode;
    private boolean savedSpeakerphoneOn;
    private boolean savedMicrophoneMute;
    private boolean hasWiredHeadset;
    /**
     * The device used while no headset is plugged in: the earpiece where one exists, otherwise the
     * speakerphone.
     */
    private AudioDevice defaultAudioDevice;
    /**
     * NONE before the first update and after stop(), so the first update after each start() always
     * counts as a change and reaches events.
     */
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    /**
     * The set last reported to events, compared with each new set to detect changes.
     */
    private Set<AudioDevice> audioDevices = new HashSet<>();

    /**
     * Focus changes are only logged; nothing is paused or ducked on loss.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> Log.d(TAG, "Audio focus: " + focusChange);

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "state" extra is 1 when a headset is plugged in and 0 when removed; a missing
            // extra counts as unplugged. Because this broadcast is sticky, the last plug event can
            // arrive right after registering.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            updateAudioDeviceState();
        }
    };

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.hasEarpiece = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        this.defaultAudioDevice = hasEarpiece ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE;
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        // A second start() keeps the state and events saved by the first, so stop() still restores
        // what was there before the call.
        if (running) {
            return;
        }
        running = true;
        events = audioManagerEvents;
        // These values are read before any change is made, so stop() can put them back.
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicrophoneMute = audioManager.isMicrophoneMute();
        // The headset state starts from AudioManager; the receiver keeps it current afterwards.
        hasWiredHeadset = audioManager.isWiredHeadsetOn();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        // Registered only while running. stop() unregisters it, and the running flag keeps
        // unregistering from happening twice.
        ContextCompat.registerReceiver(context, headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG), ContextCompat.RECEIVER_NOT_EXPORTED);
        updateAudioDeviceState();
    }

    /**
     * Makes the device the default, used while no headset is plugged in (the earpiece falls back
     * to the speakerphone on devices without one), and turns the speakerphone on or off.
     */
    public void setDefaultAudioDevice(AudioDevice defaultDevice, boolean speakerphoneOn) {
        // Asking for EARPIECE on a device without telephony stores SPEAKER_PHONE instead. When not
        // running, the value is only stored and takes effect at the next start(). When running,
        // updateAudioDeviceState first sets the speaker from the selection, and the explicit
        // speakerphoneOn then overrides it.
        defaultAudioDevice = defaultDevice == AudioDevice.EARPIECE && !hasEarpiece ? AudioDevice.SPEAKER_PHONE : defaultDevice;
        if (running) {
            updateAudioDeviceState();
            audioManager.setSpeakerphoneOn(speakerphoneOn);
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Undoes start(): it stops listening for plugs, then restores the speakerphone, mute and
        // mode, and gives up focus.
        context.unregisterReceiver(headsetReceiver);
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMicrophoneMute(savedMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(focusListener);
        // Clearing the selection and events means a later start() reports afresh to its own
        // listener.
        selectedAudioDevice = AudioDevice.NONE;
        events = null;
    }

    private void updateAudioDeviceState() {
        // A headset takes the earpiece's place, and the speakerphone is always available. With a
        // headset on a phone: {WIRED_HEADSET, SPEAKER_PHONE}, selected WIRED_HEADSET, speaker off.
        // Unplugged: {EARPIECE, SPEAKER_PHONE}, selected the default device.
        Set<AudioDevice> available = new HashSet<>();
        if (hasWiredHeadset) {
            available.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece) {
            available.add(AudioDevice.EARPIECE);
        }
        available.add(AudioDevice.SPEAKER_PHONE);
        AudioDevice selected = hasWiredHeadset ? AudioDevice.WIRED_HEADSET : defaultAudioDevice;
        // Repeated broadcasts with the same state change nothing, so the speaker setting is not
        // touched and no event is sent.
        if (selected != selectedAudioDevice || !available.equals(audioDevices)) {
            selectedAudioDevice = selected;
            audioDevices = available;
            audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
            if (events != null) {
                events.onAudioDeviceChanged(selectedAudioDevice, audioDevices);
            }
        }
    }
}
