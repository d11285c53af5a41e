/*
 * Fills a RecordingHolder's six view fields by looking up ids in the inflated row.
 * ButterKnife.bind finds this class from the holder's binary name with _ViewBinding appended, so
 * the class name must follow the holder's nesting.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordingPresenter$RecordingHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException naming the quoted field when the id is missing or
     * the view has another type, so the row layout must contain all six ids with these widget
     * types.
     */
    public RecordingPresenter$RecordingHolder_ViewBinding(RecordingPresenter.RecordingHolder holder, View view) {
        holder.poster = Utils.findRequiredViewAsType(view, R.id.image_view_poster, "field 'poster'", ImageView.class);
        holder.channelLogo = Utils.findRequiredViewAsType(view, R.id.image_view_channel_logo, "field 'channelLogo'", ImageView.class);
        holder.dateTime = Utils.findRequiredViewAsType(view, R.id.text_view_date_time, "field 'dateTime'", TextView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.text_view_title, "field 'title'", TextView.class);
        holder.subtitle = Utils.findRequiredViewAsType(view, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
        holder.follow = Utils.findRequiredViewAsType(view, R.id.progress_bar_follow, "field 'follow'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
