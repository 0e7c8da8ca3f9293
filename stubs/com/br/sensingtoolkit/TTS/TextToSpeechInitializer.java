// Stand-in for the sensing toolkit's text-to-speech initializer, so the app builds without it (declared, never called).
package com.br.sensingtoolkit.TTS;

public class TextToSpeechInitializer {
}
