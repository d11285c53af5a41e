package br.velterel.oops.utils;

/**
 * Finds the selected text format in a player.
 */
public class TrackSelectionUtils {

	/**
	 * Returns the currently selected text track
	 * for a player.
	 *
	 * @param player        The {@link com.google.android.exoplayer2.SimpleExoPlayer} instance.
	 * @param trackSelector The {@link com.google.android.exoplayer2.trackselection.DefaultTrackSelector} instance used to query track information
	 * @return The {@link com.google.android.exoplayer2.Format} of the first selection
	 * matching a track group of the text renderer, or null.
	 */
	public static com.google.android.exoplayer2.Format getSelectedTextTrack(
		final com.google.android.exoplayer2.SimpleExoPlayer player,
		final com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector) {

		// Null before any track info is mapped.
		final com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
		if (mappedTrackInfo == null) {
			// No track information available.
			return null;
		}

		// Find the renderer handling text tracks (track type 3).
		final int rendererIndex = getRendererIndex(player, 3);
		// 3 is the text track type; -1 means no renderer of that type.
		if (rendererIndex < 0) {
			// Text is unmapped.
			return null;
		}

		// Get the track groups mapped to the text renderer.
		final com.google.android.exoplayer2.source.TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

		// Get the player's current track selections
		final com.google.android.exoplayer2.trackselection.TrackSelectionArray selectedOverrides =
			player.getCurrentTrackSelections();

		// Loop through each selection available
		for (int i = 0; i < selectedOverrides.length; i++) {
			// Slots may be null when nothing is selected for that renderer.
			final com.google.android.exoplayer2.trackselection.ExoTrackSelection override =
				(com.google.android.exoplayer2.trackselection.ExoTrackSelection) selectedOverrides.get(i);

			if (override != null) {
				// Loop through each track group available
				for (int j = 0; j < trackGroups.length; j++) {
					// Check for a track group match
					if (trackGroups.get(j) == override.getTrackGroup()) {
						// Return the selected format of the first matching selection
						return override.getSelectedFormat();
					}
				}
			}
		}

		// Returned when no selection matches a text track group. The groups are compared by
		// reference, not by equality.
		return null;
	}

	/**
	 * Retrieves the renderer index associated with a specified track type,
	 * or returns -1 if none could be found.
	 */
	public static int getRendererIndex(final com.google.android.exoplayer2.SimpleExoPlayer player,
		final int trackType) {

		// Loop through renderer tracks until a match is found, then return
		for (int i = 0; i < player.getRendererCount(); i++) {
			// Returns the first renderer of the given type, so any later ones are ignored.
			if (player.getRendererType(i) == trackType) {
				return i;
			}
		}

		// None could be found
		return -1;
	}
}
