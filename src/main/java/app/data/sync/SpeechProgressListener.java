/*
 * Receives text-to-speech progress callbacks for a SpeechPlayer held in a final field. Every
 * callback only checks that the player is non-null, throwing NullPointerException otherwise. None
 * of them uses the utterance id.
 */
package app.data.sync;

import android.speech.tts.UtteranceProgressListener;

import java.util.Objects;

public final class SpeechProgressListener extends UtteranceProgressListener {

    public SpeechProgressListener(SpeechPlayer player) {
        this.player = player;
    }

    public final SpeechPlayer player;

    @Override
    public void onDone(String s) {
        Objects.requireNonNull(player);
        Objects.requireNonNull(player);
    }

    @Override
    public void onError(String s) {
        Objects.requireNonNull(player);
    }

    @Override
    public void onStart(String s) {
        Objects.requireNonNull(player);
        Objects.requireNonNull(player);
    }

    @Override
    public void onError(String s, int errorCode) {
        // Hands the error code to the base handler before running the null checks.
        super.onError(s, errorCode);
        Objects.requireNonNull(player);
        Objects.requireNonNull(player);
    }
}
