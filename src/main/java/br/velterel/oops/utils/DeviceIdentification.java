package br.velterel.oops.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

/**
 * Static device identifiers. initialize must run before any getter, or the getters throw.
 */
public class DeviceIdentification {

	/** The platform name. */
	private static String platform;
	/** The device description (manufacturer, device and SDK level). */
	private static String deviceInfo;
	/** The installation id. */
	private static String installationId;

	/**
	 * Initializes the device identification. Must be called
	 * before any of the getters are used.
	 *
	 * @param context The application/activity context.
	 */
	public static void initialize(final Context context) {

		// Determine the platform
		platform = "android";

		// Check for a previous installation id reference
		final SharedPreferences prefs = context.getSharedPreferences("sprefs", Context.MODE_PRIVATE);
		// The id is kept in shared preferences, so it stays the same across launches until the app
		// data is cleared.
		installationId = prefs.getString("installation_uuid", null);
		if (installationId == null) {
			// Generate a random id
			installationId = UUID.randomUUID().toString();
			// Save the id to preferences
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putString("installation_uuid", installationId);
			// apply writes in the background; the in-memory value is usable at once.
			editor.apply();
		}

		// Determine the device info
		deviceInfo = String.format(Locale.US, "%s %s, SDK%d",
				Build.MANUFACTURER, Build.DEVICE, Build.VERSION.SDK_INT);
	}

	/** @return The device's platform. */
	public static String getPlatform() {
		// A null value is the only sign that initialize has not run.
		if (platform == null) {
			throw new IllegalStateException("DeviceIdentification has not been initialized.");
		}
		return platform;
	}

	/** @return The device's info. */
	public static String getDeviceInfo() {
		if (deviceInfo == null) {
			throw new IllegalStateException("DeviceIdentification has not been initialized.");
		}
		return deviceInfo;
	}

	/** @return The device's UUID. */
	public static String getInstallationId() {
		if (installationId == null) {
			throw new IllegalStateException("DeviceIdentification has not been initialized.");
		}
		return installationId;
	}
}
