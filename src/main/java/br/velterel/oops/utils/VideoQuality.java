/*
 * Maps a quality name to a maximum video height: SD_HD 1080, SD_UHD1 2160, SD_ONLY 576, and any
 * other name 4320.
 */
package br.velterel.oops.utils;

public class VideoQuality {

    public static int getResolutionHeight(String quality) {
        switch (quality) {
            case "SD_HD":
                return 1080;
            case "SD_UHD1":
                return 2160;
            case "SD_ONLY":
                return 576;
        }

        return 4320;
    }

}
