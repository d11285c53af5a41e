/*
 * Looks up each view field of RecordingsPlayerDetailFragment by id in the inflated layout and
 * assigns it, checked against the expected widget type. ButterKnife.bind runs this constructor
 * from onCreateView.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class RecordingsPlayerDetailFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if the id is missing from the layout or the view has another type, and
     * the quoted field name appears in that error message. A layout change that drops any of these
     * ids therefore makes onCreateView fail.
     */
    public RecordingsPlayerDetailFragment_ViewBinding(RecordingsPlayerDetailFragment target, View source) {
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'",
                LinearLayout.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'poster'",
                ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'",
                TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'",
                TextView.class);
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.image_view_channel_logo, "field 'channelLogo'",
                ImageView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'dateTime'",
                TextView.class);
        target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.image_view_rating_icon, "field 'ratingIcon'",
                ImageView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'playButton'",
                MaterialButton.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.button_record, "field 'recordButton'",
                MaterialButton.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'deleteButton'",
                MaterialButton.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'description'",
                TextView.class);
    }

    /**
     * Does nothing, so the fragment's fields keep pointing at the last bound views after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
