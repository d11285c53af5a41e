/*
 * Maps row type strings from JSON to RecommendationRowType values and back: two exact strings
 * select singleton types, and anything else becomes Custom carrying the raw string.
 */
package eu.obvano.data.network.utils;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.model.RecommendationRowType;

public final class RecommendationRowTypeAdapter {
  @FromJson public final RecommendationRowType fromJson(String value) {
    // Matching is exact and case-sensitive, so "Continue Watching" yields a Custom type.
    boolean isContinueWatching = Intrinsics.areEqual(value, "continue watching");
    RecommendationRowType item2 = RecommendationRowType.ContinueWatching.INSTANCE;
    if (isContinueWatching) {
      return item2;
    } else {
      boolean isMyList = Intrinsics.areEqual(value, "my list");
      item2 = RecommendationRowType.MyList.INSTANCE;
      if (isMyList) {
        return item2;
      } else {
        // Any other value is kept as a custom row type
        RecommendationRowType.Custom custom = new RecommendationRowType.Custom(value);
        
        return custom;
      }
    }
  }
  
  /**
   * The output is whatever getValue returns, and a null type is written as null.
   */
  @ToJson public final String toJson(RecommendationRowType value) {
    return value == null
      ? null
      : value.getValue();
  }
  
}
