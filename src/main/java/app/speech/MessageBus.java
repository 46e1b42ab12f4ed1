/*
 * Wraps Android TextToSpeech as a SpeechEngine. init starts the engine asynchronously, and its
 * listener sets ready only once the locale is usable. Until then speak and speakQueued drop text
 * silently. shutdown stops the engine and clears ready, so init must run again before speech
 * resumes.
 */
package app.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class MessageBus implements SpeechEngine {
    public TextToSpeech tts = null;
    public boolean ready = false;
    public Locale locale;
    public MessageBus(Locale locale) {
        this.locale = locale;
    }

    public void speak(CharSequence text) {
        if (!ready || tts == null) {
            return;
        }
        // QUEUE_FLUSH cuts off whatever is playing and speaks this text at once.
        tts.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    public void speakQueued(CharSequence text, boolean once) {
        if (!ready || tts == null) {
            return;
        }
        // QUEUE_ADD plays this text after everything already queued.
        tts.speak(text.toString(), TextToSpeech.QUEUE_ADD, null);
    }

    public void init(Context context) {
        try {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // A failed status, missing language data or an unsupported locale all leave
                    // ready false, so nothing is spoken.
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(locale);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ready = false;
                        }
                        else {
                            ready = true;
                            tts.setPitch(1.0f); //被用来调整合成语音的音高，值越大声音越尖(女孩子)，值越小声音越粗(男人)
                            tts.setSpeechRate(1.9f); //说话的速率，倍数
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            // Construction errors are only printed; tts keeps its previous value.
            e.printStackTrace();
        }
    }

    public void shutdown(Context context) {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        ready = false;
    }
}
