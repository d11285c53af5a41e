/*
 * Onboarding page content decoded by Moshi, with image references per device and orientation.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The title, the text and the phone portrait image are non-null without defaults, so JSON missing
 * any of them fails to decode, while the other images default to null.
 */
@JsonClass(generateAdapter = true)
data class OnboardingPage(
    @Json(name = "onboarding_name") val title: String,
    @Json(name = "onboarding_text") val text: String,
    @Json(name = "onboarding_image_phone_landscape") val imagePhoneLandscape: String? = null,
    @Json(name = "onboarding_image_phone_portrait") val imagePhonePortrait: String,
    @Json(name = "onboarding_image_tablet_landscape") val imageTabletLandscape: String? = null,
    @Json(name = "onboarding_image_tablet_portrait") val imageTabletPortrait: String? = null,
    @Json(name = "onboarding_image_tv") val imageTv: String? = null
)
