// Stand-in for the sensing toolkit's speech activator, so the app builds without it (declared, never called).
package com.br.sensingtoolkit.activation;

public interface SpeechActivator {
}
