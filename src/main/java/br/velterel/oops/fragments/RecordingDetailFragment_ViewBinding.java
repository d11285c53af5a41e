/*
 * Connects RecordingDetailFragment's view fields to the views in source and routes the play and
 * delete buttons to onPlayClick and onDeleteClick. Every lookup except the drag indicator is
 * required and throws when its id is absent. After construction, every field except
 * dragToHideIndicatorView is therefore non-null. The record button is looked up but gets no
 * listener.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class RecordingDetailFragment_ViewBinding implements Unbinder {
  public RecordingDetailFragment_ViewBinding(final RecordingDetailFragment target, View source) {
    // Optional lookup: a layout without drag_to_hide_indicator_view leaves the field null instead
    // of failing.
    target.dragToHideIndicatorView = Utils.findOptionalViewAsType(source, R.id.drag_to_hide_indicator_view, "field 'dragToHideIndicatorView'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.image_view_poster, "field 'poster'", ImageView.class);
    target.nowPlaying = Utils.findRequiredViewAsType(source, R.id.text_view_now_playing, "field 'nowPlaying'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_view_subtitle, "field 'subtitle'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.image_view_channel_logo, "field 'channelLogo'", ImageView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'dateTime'", TextView.class);
    target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.image_view_rating_icon, "field 'ratingIcon'", ImageView.class);
    // minutesLeft and progress are bound to the text_view_follow and progress_bar_follow ids, so
    // the layout ids do not match the field names.
    target.minutesLeft = Utils.findRequiredViewAsType(source, R.id.text_view_follow, "field 'minutesLeft'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar_follow, "field 'progress'", ProgressBar.class);
    View view;
    // One view serves as both field and click source; castView fails if it is not a
    // MaterialButton.
    view = Utils.findRequiredView(source, R.id.button_play, "field 'playButton' and method 'onPlayClick'");
    target.playButton = Utils.castView(view, R.id.button_play, "field 'playButton'", MaterialButton.class);
    // Debounced: a repeat click before the pending re-enable runs is ignored, so a double tap
    // starts the player once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onPlayClick();
      }
    });
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.button_record, "field 'recordButton'", MaterialButton.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.button_delete, "field 'deleteButton'", MaterialButton.class);
    // A delete click only opens the confirmation dialog; the request itself is sent from the
    // dialog's callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onDeleteClick();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
