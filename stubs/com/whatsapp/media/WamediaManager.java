// Stand-in for the messenger's native media library: a plain stand-in; video details are read with the platform's retriever.
package com.whatsapp.media;

/**
 * The messenger's native media library.
 */
public class WamediaManager {
}
