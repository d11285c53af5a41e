/*
 * Binds TvPlayerDetailFragment's fields to views in its inflated layout by id. The play, record
 * and delete buttons also get click listeners that call the fragment's handlers. A required lookup
 * throws IllegalStateException when an id is missing, and castView throws when the view has the
 * wrong type.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.views.ListRowView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class TvPlayerDetailFragment_ViewBinding implements Unbinder {
    public TvPlayerDetailFragment_ViewBinding(final TvPlayerDetailFragment target, View source) {
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'poster'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.image_view_channel_logo, "field 'channelLogo'", ImageView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'dateTime'", TextView.class);
        target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.image_view_rating_icon, "field 'ratingIcon'", ImageView.class);
        // One lookup serves both as the field and as the click target. The local view variable is
        // then reused for the next two buttons.
        View view = Utils.findRequiredView(source, R.id.button_play, "field 'playButton' and method 'onPlayClick'");
        target.playButton = Utils.castView(view, R.id.button_play, "field 'playButton'", MaterialButton.class);
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // reset on the main thread, so a rapid double tap runs onPlayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_record, "field 'recordButton' and method 'onRecordClick'");
        target.recordButton = Utils.castView(view, R.id.button_record, "field 'recordButton'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteButton' and method 'onDeleteClick'");
        target.deleteButton = Utils.castView(view, R.id.button_delete, "field 'deleteButton'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
        target.description = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'description'", TextView.class);
        // similarEvents is required as well, even though the fragment leaves it hidden unless
        // recommendations are enabled.
        target.similarEvents= Utils.findRequiredViewAsType(source, R.id.row_view_similar_events, "field 'similarEvents'", ListRowView.class);
    }

    @Override
    public void unbind() {
    }
}
