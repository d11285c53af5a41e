/*
 * Helpers that derive display values for a recommendation: the watched percentage and the subtitle
 * line.
 */
package br.velterel.oops.utils;

import br.velterel.oops.model.Recommendation;

public class RecommendationUtils {

    public static int getProgressPercent(Recommendation recommendation) {
        int percent = 0;
        if (recommendation.getDuration() > 0 && recommendation.getFollow() > 0) {
            // Rounded share of follow over duration, for example 450 of 1800 gives 25; the result
            // is 0 unless both are positive, and it is not capped at 100.
            percent = (int) Math.round((double)recommendation.getFollow() /
                    (double)recommendation.getDuration() * 100);
        }

        return percent;
    }

    public static String getSubtitleText(Recommendation recommendation) {
        if ("tv".equalsIgnoreCase(recommendation.getType())) {
            // For tv items the episode is passed to EpgUtils.formatSubtitle together with the
            // subtitle.
            return EpgUtils.formatSubtitle(recommendation.getSubtitle(), recommendation.getEpisode());
        }

        return recommendation.getSubtitle() != null ?
                recommendation.getSubtitle() : "";
    }

}
