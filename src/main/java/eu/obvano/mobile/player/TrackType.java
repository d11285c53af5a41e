/*
 * Media track kinds; @Keep stops code shrinking from removing the enum.
 */
package eu.obvano.mobile.player;

import androidx.annotation.Keep;

@Keep
public enum TrackType {
  Audio,
  Text,
  Video;
  
}
