/*
 * Stand-in for the YouTube player library (stubs/, see README): a player is not rebuilt here.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
