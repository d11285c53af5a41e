/*
 * Options menu for a video player, built from the SimpleExoPlayer, DefaultTrackSelector and
 * AspectRatioFrameLayout passed to newInstance. populateActions records one renderer index per
 * track type. It offers the bitrate, audio and captions rows only when the current mapped track
 * info shows a choice, followed by mute or unmute depending on the volume, then resize mode, a
 * divider and cancel. onActionSelected dismisses the sheet, then opens a TrackSelectionFragment
 * with a recorded renderer index, changes the player volume, or opens a ResizeModeFragment. The
 * player and selector must be set before onCreate, because populateActions reads them there.
 */
package br.velterel.oops.fragments;

import androidx.fragment.app.FragmentManager;

import br.velterel.oops.R;
import br.velterel.oops.utils.BottomSheetAction;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayerOptionsSheet extends ActionSheetFragment {

    public static final String TAG = PlayerOptionsSheet.class.getSimpleName();

    /**
     * Set only by newInstance and not stored in arguments. populateActions dereferences both.
     */
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player;
    /**
     * Held weakly so the sheet does not keep the layout alive. showResizeMode checks for a cleared
     * reference.
     */
    private WeakReference<AspectRatioFrameLayout> layoutRef;
    /**
     * Renderer indexes found by populateActions. A value of -1 means no renderer of that type was
     * found, and it is passed to TrackSelectionFragment unchanged.
     */
    private int audioIndex = -1;
    private int videoIndex = -1;
    private int textIndex = -1;

    public static PlayerOptionsSheet newInstance(SimpleExoPlayer player, DefaultTrackSelector trackSelector, AspectRatioFrameLayout layout) {
        PlayerOptionsSheet sheet = new PlayerOptionsSheet();
        sheet.player = player;
        sheet.trackSelector = trackSelector;
        sheet.layoutRef = new WeakReference<>(layout);
        return sheet;
    }

    /**
     * Maps a type of 1, 2 or 3 to the matching stored renderer index, and any other value throws
     * IllegalArgumentException. Nothing is shown if there is no fragment manager.
     */
    private void showTrackSelection(int type) {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        int rendererIndex;
        if (type == 1) {
            rendererIndex = audioIndex;
        } else if (type == 2) {
            rendererIndex = videoIndex;
        } else if (type == 3) {
            rendererIndex = textIndex;
        } else {
            throw new IllegalArgumentException("Invalid TrackSelectionFragment type: " + type);
        }

        TrackSelectionFragment
                .newInstance(type, player, trackSelector, rendererIndex)
                .show(fragmentManager, TrackSelectionFragment.TAG);
    }

    /**
     * Action ids checked by onActionSelected: 1 bitrate, 2 audio, 3 captions, 4 mute, 5 unmute, 6
     * resize mode. Cancel uses -1, which has no branch and only dismisses the sheet.
     */
    private BottomSheetAction createAudioAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(2);
        builder.setTitle(getString(R.string.label_audio));
        builder.setIconResId(R.drawable.icons_headphones);
        return builder.build();
    }

    private BottomSheetAction createBitrateAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(1);
        builder.setTitle(getString(R.string.label_bitrate));
        builder.setIconResId(R.drawable.icons_highquality);
        return builder.build();
    }

    private BottomSheetAction createCancelAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(-1);
        builder.setTitle(getString(R.string.label_cancel));
        builder.setIconResId(R.drawable.icons_cancel);
        return builder.build();
    }

    private BottomSheetAction createCaptionsAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(3);
        builder.setTitle(getString(R.string.label_cc));
        builder.setIconResId(R.drawable.icons_captions);
        return builder.build();
    }

    private BottomSheetAction createDividerAction() {
        return BottomSheetAction.BottomSheetActionBuilder.createSecondary().build();
    }

    private BottomSheetAction createMuteAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(4);
        builder.setTitle(getString(R.string.label_mute));
        builder.setIconResId(R.drawable.icons_noaudio);
        return builder.build();
    }

    private BottomSheetAction createResizeModeAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(6);
        builder.setTitle(getString(R.string.label_resize_mode));
        builder.setIconResId(R.drawable.icons_screenres);
        return builder.build();
    }

    private BottomSheetAction createUnmuteAction() {
        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(5);
        builder.setTitle(getString(R.string.label_unmute));
        builder.setIconResId(R.drawable.icons_audio);
        return builder.build();
    }

    /**
     * Nothing is shown if the fragment manager is gone or the layout has been garbage collected.
     */
    private void showResizeMode() {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        AspectRatioFrameLayout aspectRatioFrameLayout = layoutRef.get();
        if (aspectRatioFrameLayout != null) {
            ResizeModeFragment
                    .newInstance(aspectRatioFrameLayout)
                    .show(fragmentManager, ResizeModeFragment.TAG);
        }
    }

    @Override
    public void populateActions(List<BottomSheetAction> actionList) {
        // Remember the renderer index for each track type (1, 2, 3).
        for (int i = 0; i < player.getRendererCount(); i++) {
            // If several renderers report the same type, the highest index is kept, because later
            // matches overwrite earlier ones.
            if (1 == player.getRendererType(i)) {
                videoIndex = i;
            } else if (2 == player.getRendererType(i)) {
                audioIndex = i;
            } else if (3 == player.getRendererType(i)) {
                textIndex = i;
            }
        }

        boolean enableVideoTrackSelection = false;
        boolean enableAudioTrackSelection = false;
        boolean enableTextTrackSelection = false;

        // Track info is null until the selector has mapped tracks, and in that case no track rows
        // are offered. Each index is also checked against the mapped renderer count before it is
        // used.
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo != null) {
            if (audioIndex >= 0 && audioIndex < trackInfo.getRendererCount()) {
                final TrackGroupArray trackGroup = trackInfo.getTrackGroups(audioIndex);
                // Because && binds tighter than ||, this reads: more than one group, or a single
                // group holding more than one track. For example, one group of 3 tracks gives
                // length 1 and get(0).length 3, so the row is enabled, while one group of 1 track
                // is not enough.
                if (trackGroup.length > 1 || trackGroup.length > 0 && trackGroup.get(0).length > 1) {
                    enableVideoTrackSelection = true;
                }
            }

            if (videoIndex >= 0 && videoIndex < trackInfo.getRendererCount()) {
                final TrackGroupArray trackGroup = trackInfo.getTrackGroups(videoIndex);
                if (trackGroup.length > 1 || trackGroup.length > 0 && trackGroup.get(0).length > 1) {
                    enableAudioTrackSelection = true;
                }
            }

            if (textIndex >= 0 && textIndex < trackInfo.getRendererCount()) {
                final TrackGroupArray trackGroup = trackInfo.getTrackGroups(textIndex);
                // Unlike the other two checks, a single group with a single track is enough here,
                // so one caption track still enables the row.
                if (trackGroup.length > 1 || trackGroup.length > 0 && trackGroup.get(0).length > 0) {
                    enableTextTrackSelection = true;
                }
            }
        }

        // Only an exact volume of 0.0f counts as muted; any other level offers Mute.
        final boolean muted = player.getVolume() == 0.0f;
        if (enableVideoTrackSelection) {
            actionList.add(createBitrateAction());
        }
        if (enableAudioTrackSelection) {
            actionList.add(createAudioAction());
        }
        if (enableTextTrackSelection) {
            actionList.add(createCaptionsAction());
        }
        if (muted) {
            actionList.add(createUnmuteAction());
        } else {
            actionList.add(createMuteAction());
        }
        // Resize mode, divider and cancel are always appended, so the list is never empty.
        actionList.add(createResizeModeAction());
        actionList.add(createDividerAction());
        actionList.add(createCancelAction());
    }

    @Override
    public void onActionSelected(BottomSheetAction action) {
        // The sheet is dismissed first for every action, including cancel, before any follow-up
        // dialog is shown.
        dismiss();

        if (action.getId() == 1) {
            showTrackSelection(1);
        } else if (action.getId() == 2) {
            showTrackSelection(2);
        } else if (action.getId() == 3) {
            showTrackSelection(3);
        } else if (action.getId() == 4) {
            player.setVolume(0.0f);
        } else if (action.getId() == 5) {
            // Unmute always sets full volume 1.0f, not the level used before muting.
            player.setVolume(1.0f);
        } else if (action.getId() == 6) {
            showResizeMode();
        }
    }
}
