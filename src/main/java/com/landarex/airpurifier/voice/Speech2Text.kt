/*
 * Wraps the platform SpeechRecognizer to capture one spoken phrase and turn it into a VoiceCmd for
 * a caller. initSpeech2Text must run first. It creates the recognizer if needed and builds a
 * free-form, offline-preferred recognition intent in the default locale. It also registers a
 * listener whose onResults passes the top phrase through VoiceProcessing.process to the callback.
 * startListening and stopListening then drive a session, and cleanUpSpeech2Text releases the
 * recognizer so the next init creates a new one.
 */
package com.landarex.airpurifier.voice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.landarex.airpurifier.utils.LOG
import java.util.Locale

class Speech2Text(private val mContext: Context) {
    private var mSpeechRecognizerIntent : Intent? = null
    private var mSpeechRecognizer: SpeechRecognizer? =null

    fun initSpeech2Text(callBackFrom: SpeechToTextResult) {

        // An existing recognizer is reused, but the intent and listener are replaced on every
        // call, so the latest callback wins.
        if (mSpeechRecognizer == null) mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext)

        mSpeechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_PROMPT,
            "Speak now")

        mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);

        mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
            Locale.getDefault())

        mSpeechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(p0: Bundle) {}

            override fun onBeginningOfSpeech() {
            }

            override fun onRmsChanged(p0: Float) {
            }

            override fun onBufferReceived(p0: ByteArray) {
            }

            override fun onPartialResults(p0: Bundle) {
                LOG("S2T"," S2T : onPartialResults")
            }

            override fun onEvent(p0: Int, p1: Bundle) {
            }

            override fun onEndOfSpeech() {
            }

            // Errors are ignored, so the callback is not called when recognition fails.
            override fun onError(p0: Int) {
            }

            override fun onResults(p0: Bundle) {
                val s2TValues: ArrayList<String>? = p0.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (s2TValues == null)return
                // Only the first, highest-ranked hypothesis is used, and the others are dropped.
                val phrase: String = s2TValues[0]
                LOG("S2T", "S2T = $phrase")
                val cmdResult = VoiceProcessing.process(phrase)
                callBackFrom.onSpeechToTextResult(cmdResult)
            }
        })
    }

    fun startListening() {
        // Does nothing until initSpeech2Text has created the recognizer.
        mSpeechRecognizer?.startListening(mSpeechRecognizerIntent)

    }

    fun stopListening() {
        mSpeechRecognizer?.stopListening()
    }

    fun cleanUpSpeech2Text() {
        mSpeechRecognizer?.cancel()
        mSpeechRecognizer?.destroy()
        mSpeechRecognizer = null
        mSpeechRecognizerIntent = null

    }


    interface SpeechToTextResult {
        fun onSpeechToTextResult(voiceCmd: VoiceCmd)
    }

}
