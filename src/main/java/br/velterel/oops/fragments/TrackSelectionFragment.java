package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.View;

import br.velterel.oops.R;
import br.velterel.oops.utils.BottomSheetAction;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tracks of one renderer and selects the chosen one. Types as PlayerOptionsSheet passes
 * them: 1 bitrate (video renderer, with "auto"), 2 audio, 3 captions (with "off").
 */
public class TrackSelectionFragment extends ActionSheetFragment {

    public static final String TAG = TrackSelectionFragment.class.getSimpleName();

    private int type;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private int rendererIndex;
    /**
     * Group and track index of each track row; the row's action id is its index here plus one.
     */
    private final List<int[]> tracks = new ArrayList<>();
    /**
     * Row index of the current selection, -1 when it is not among the rows.
     */
    private int selectedIndex = -1;

    /**
     * The collaborators are held in fields, not arguments, as in PlayerOptionsSheet.
     */
    public static TrackSelectionFragment newInstance(int type, SimpleExoPlayer player, DefaultTrackSelector trackSelector, int rendererIndex) {
        TrackSelectionFragment fragment = new TrackSelectionFragment();
        fragment.type = type;
        fragment.player = player;
        fragment.trackSelector = trackSelector;
        fragment.rendererIndex = rendererIndex;
        return fragment;
    }

    /**
     * Returns EMPTY before the selector has mapped any tracks, so the sheet then shows only the
     * fixed rows.
     */
    private TrackGroupArray getTrackGroups() {
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            return TrackGroupArray.EMPTY;
        }
        return trackInfo.getTrackGroups(rendererIndex);
    }

    @Override
    public void populateActions(List<BottomSheetAction> actionList) {
        TrackGroupArray trackGroups = getTrackGroups();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // Null when no override is set for this renderer's current groups.
        DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);

        // Without an override the player's own choice is the selected row.
        TrackSelection selection = player.getCurrentTrackSelections().get(rendererIndex);
        int selectedGroup = -1;
        int selectedTrack = -1;
        if (override != null) {
            selectedGroup = override.groupIndex;
            // Only the first track counts, because overrides from this sheet hold a single track.
            selectedTrack = override.tracks[0];
        } else if (selection != null && type != 1) {
            selectedGroup = trackGroups.indexOf(selection.getTrackGroup());
            selectedTrack = selection.getIndexInTrackGroup(0);
        }

        if (type == 1 || type == 3) {
            BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
            // Id 0 is Auto or Off. Track rows use 1 and up, and Cancel uses -1.
            builder.setId(0);
            builder.setTitle(getString(type == 1 ? R.string.label_track_auto : R.string.label_track_off));
            actionList.add(builder.build());

            // Auto is selected while no track is forced; off while captions are disabled or none
            // is playing.
            if (type == 1 ? override == null : parameters.getRendererDisabled(rendererIndex) || selectedGroup < 0) {
                selectedIndex = 0;
            }
        }

        DefaultTrackNameProvider nameProvider = new DefaultTrackNameProvider(getResources());
        for (int group = 0; group < trackGroups.length; group++) {
            TrackGroup trackGroup = trackGroups.get(group);
            for (int track = 0; track < trackGroup.length; track++) {
                // Quality offers only the video tracks within the plan's cap (the player sets it as
                // the selector's maximum height), as an override would pass it.
                if (type == 1 && trackGroup.getFormat(track).height > parameters.maxVideoHeight) {
                    continue;
                }
                tracks.add(new int[] {group, track});

                // Taken from actionList before adding, so it is the row index, counting the
                // Auto/Off row. The first match wins, and an already selected Auto/Off row is
                // kept.
                if (selectedIndex < 0 && group == selectedGroup && track == selectedTrack) {
                    selectedIndex = actionList.size();
                }

                BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
                // Set after adding to tracks, so the id equals the track's index in tracks plus
                // one.
                builder.setId(tracks.size());
                builder.setTitle(nameProvider.getTrackName(trackGroup.getFormat(track)));
                actionList.add(builder.build());
            }
        }

        actionList.add(BottomSheetAction.BottomSheetActionBuilder.createSecondary().build());

        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(-1);
        builder.setTitle(getString(R.string.label_cancel));
        builder.setIconResId(R.drawable.icons_cancel);
        actionList.add(builder.build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes -1 when no row matches the current selection.
        markSelected(selectedIndex);
    }

    @Override
    public void onActionSelected(BottomSheetAction action) {
        // Dismissed first, so the sheet closes on every choice, Cancel included.
        dismiss();

        // Cancel (-1) only dismisses.
        if (action.getId() < 0) {
            return;
        }

        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters();
        if (action.getId() == 0) {
            // Auto lets the player adapt again; off disables the captions renderer.
            parameters.clearSelectionOverrides(rendererIndex);
            if (type == 3) {
                // Only captions disable the renderer; Auto for bitrate leaves it enabled.
                parameters.setRendererDisabled(rendererIndex, true);
            }
        } else {
            int[] track = tracks.get(action.getId() - 1);
            // Re-enables the renderer in case Off disabled it earlier.
            parameters.setRendererDisabled(rendererIndex, false);
            // The override is keyed to the renderer's current groups, the same array
            // populateActions matched against.
            parameters.setSelectionOverride(rendererIndex, getTrackGroups(),
                    new DefaultTrackSelector.SelectionOverride(track[0], track[1]));
        }
        // New parameters make the selector pick the tracks again.
        trackSelector.setParameters(parameters);
    }
}
