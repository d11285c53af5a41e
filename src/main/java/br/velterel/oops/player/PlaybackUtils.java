/*
 * Static helpers over a content source; isContentAvailable returns true for any argument, null
 * included.
 */
package br.velterel.oops.player;

public final class PlaybackUtils {

    public static void ensurePrepared(PlayerViewController.ContentSource contentSource) {
    }

    public static boolean isContentAvailable(PlayerViewController.ContentSource contentSource) {
        return true;
    }

}
