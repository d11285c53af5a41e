/*
 * Binds EventDetailFragment's view fields to the views in its inflated layout and connects the
 * play, record and delete buttons to the fragment's click handlers. Required lookups fail when the
 * id is missing or the view has the wrong type. The drag indicator is the only optional lookup, so
 * its field may stay null. The quoted strings only describe each field or method in those failure
 * messages.
 */
package br.velterel.oops.fragments;

import android.view.View;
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

public class EventDetailFragment_ViewBinding implements Unbinder {
    public EventDetailFragment_ViewBinding(final EventDetailFragment target, View source) {
        // Optional lookup, which is why the fragment checks this field for null before using it.
        target.dragToHideIndicatorView = Utils.findOptionalViewAsType(source, R.id.drag_to_hide_indicator_view, "field 'dragToHideIndicatorView'", LinearLayout.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'poster'", ImageView.class);
        target.nowPlaying = Utils.findRequiredViewAsType(source, R.id.text_view_now_playing, "field 'nowPlaying'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.image_view_channel_logo, "field 'channelLogo'", ImageView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'dateTime'", TextView.class);
        target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.image_view_rating_icon, "field 'ratingIcon'", ImageView.class);
        target.minutesLeft = Utils.findRequiredViewAsType(source, R.id.text_view_follow, "field 'minutesLeft'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar_follow, "field 'progress'", ProgressBar.class);
        // The button view is looked up once, then used both for the typed field and for the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.button_play, "field 'playButton' and method 'onPlayClick'");
        target.playButton = Utils.castView(view, R.id.button_play, "field 'playButton'", MaterialButton.class);
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still being handled, so a quick double tap runs onPlayClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayClick();
            }
        });
        // Record button: same lookup-cast-listener pattern, dispatching to onRecordClick.
        view = Utils.findRequiredView(source, R.id.button_record, "field 'recordButton' and method 'onRecordClick'");
        target.recordButton = Utils.castView(view, R.id.button_record, "field 'recordButton'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRecordClick();
            }
        });
        // Delete button: same pattern, dispatching to onDeleteClick.
        view = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteButton' and method 'onDeleteClick'");
        target.deleteButton = Utils.castView(view, R.id.button_delete, "field 'deleteButton'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteClick();
            }
        });
        target.description = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'description'", TextView.class);
        target.similarEvents = Utils.findRequiredViewAsType(source, R.id.row_view_similar_events, "field 'similarEvents'", ListRowView.class);
    }

    @Override
    public void unbind() {
    }
}
