/*
 * Looks up each view of the detail layout by id and assigns it to the matching field of
 * VodDetailFragment, and wires the play button to onPlayClick. ButterKnife.bind in
 * VodDetailFragment.onCreateView reaches this class, so the fields are filled before onViewCreated
 * or any binding uses them. Only the drag indicator is optional; every other lookup is required.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.views.ListRowView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public class VodDetailFragment_ViewBinding implements Unbinder {

    /**
     * A required lookup fails with an exception whose message contains the quoted field
     * description when the id is absent or the view has the wrong type.
     */
    public VodDetailFragment_ViewBinding(final VodDetailFragment target, View source) {
        // An optional lookup returns null when the id is absent, which is why VodDetailFragment
        // null-checks this field.
        target.dragToHideIndicatorView = Utils.findOptionalViewAsType(source, R.id.drag_to_hide_indicator_view, "field 'dragToHideIndicatorView'", LinearLayout.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
        target.posterContainer = Utils.findRequiredViewAsType(source, R.id.poster_container, "field 'posterContainer'", FrameLayout.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'poster'", ImageView.class);
        target.lockedLock = Utils.findRequiredViewAsType(source, R.id.image_view_locked_lock, "field 'lockedLock'", ImageView.class);
        target.nowPlaying = Utils.findRequiredViewAsType(source, R.id.text_view_now_playing, "field 'nowPlaying'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
        target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.image_view_rating_icon, "field 'ratingIcon'", ImageView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        target.minutesLeft = Utils.findRequiredViewAsType(source, R.id.text_view_follow, "field 'minutesLeft'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar_follow, "field 'progress'", ProgressBar.class);
        View view;
        // The play button is found once as a plain View so that the same instance gets both the
        // field assignment and the click listener; its description names both uses.
        view = Utils.findRequiredView(source, R.id.button_play, "field 'playButton' and method 'onPlayClick'");
        target.playButton = Utils.castView(view, R.id.button_play, "field 'playButton'", MaterialButton.class);
        // DebouncingOnClickListener prevents rapid repeated taps from starting the player more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick();
            }
        });
        // The remaining lookups are required, so every layout this fragment inflates must contain
        // these ids with these view types.
        target.genresHeader = Utils.findRequiredViewAsType(source, R.id.genres_header, "field 'genresHeader'", TextView.class);
        target.genres = Utils.findRequiredViewAsType(source, R.id.genres_chip_group, "field 'genres'", ChipGroup.class);
        target.directorsHeader = Utils.findRequiredViewAsType(source, R.id.directors_header, "field 'directorsHeader'", TextView.class);
        target.directors = Utils.findRequiredViewAsType(source, R.id.directors_chip_group, "field 'directors'", ChipGroup.class);
        target.actorsHeader = Utils.findRequiredViewAsType(source, R.id.actors_header, "field 'actorsHeader'", TextView.class);
        target.actors = Utils.findRequiredViewAsType(source, R.id.actors_chip_group, "field 'actors'", ChipGroup.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'description'", TextView.class);
        target.similarVods = Utils.findRequiredViewAsType(source, R.id.row_view_similar_vods, "field 'similarVods'", ListRowView.class);
    }

    @Override
    public void unbind() {
    }

}
