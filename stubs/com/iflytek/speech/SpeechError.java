package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech SDK's SpeechError: why recognition ended without text.
 */
public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
