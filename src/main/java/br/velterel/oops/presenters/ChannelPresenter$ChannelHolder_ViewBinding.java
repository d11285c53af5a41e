/*
 * Looks up each of ChannelHolder's eight views by id in the inflated channel row and assigns it to
 * the matching field, so the holder is usable as soon as its constructor returns. Each
 * findRequiredViewAsType call throws if its id is missing or the view has another type, with the
 * quoted field description in the error.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelPresenter$ChannelHolder_ViewBinding implements Unbinder {
    public ChannelPresenter$ChannelHolder_ViewBinding(ChannelPresenter.ChannelHolder target, View source) {
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.imageview_channellogo, "field 'channelLogo'", ImageView.class);
        target.lockedLock = Utils.findRequiredViewAsType(source, R.id.image_view_locked_lock, "field 'lockedLock'", ImageView.class);
        target.pinLock = Utils.findRequiredViewAsType(source, R.id.image_view_pin_lock, "field 'pinLock'", ImageView.class);
        target.nowPlaying = Utils.findRequiredViewAsType(source, R.id.textview_now_playing, "field 'nowPlaying'", TextView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.textview_channelname, "field 'channelName'", TextView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.textview_programname, "field 'eventName'", TextView.class);
        target.eventTime = Utils.findRequiredViewAsType(source, R.id.textview_programtime, "field 'eventTime'", TextView.class);
        // eventProgress is assigned here, before the holder constructor's tint step reads its
        // drawable.
        target.eventProgress = Utils.findRequiredViewAsType(source, R.id.progressbar_programprogress, "field 'eventProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
