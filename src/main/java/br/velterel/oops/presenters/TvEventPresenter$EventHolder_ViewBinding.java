/*
 * Wires an EventHolder to its inflated row. It assigns twelve view fields and attaches click
 * handlers to the header and to the play, record and delete buttons, each forwarding to the
 * matching holder method. ButterKnife.bind reaches this class from the holder's binary name with
 * the _ViewBinding suffix.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TvEventPresenter$EventHolder_ViewBinding implements Unbinder {
    public TvEventPresenter$EventHolder_ViewBinding(TvEventPresenter.EventHolder holder, View view) {
        View clickView;
        // One lookup serves both the field and the click handler, and the quoted text names both
        // in the exception thrown when the id is absent.
        clickView = Utils.findRequiredView(view, R.id.constraintlayout_header, "field 'headerView' and method 'onHeaderClick'");
        // castView throws if the found view is not a ConstraintLayout.
        holder.headerView = Utils.castView(clickView, R.id.constraintlayout_header, "field 'headerView'", ConstraintLayout.class);
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
        // re-enable task posted by the first click. The flag is shared by all such listeners, so a
        // quick double tap triggers only one action.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onHeaderClick();
            }
        });
        // Fields with no click handling use the combined find-and-cast lookup.
        holder.detailView = Utils.findRequiredViewAsType(view, R.id.constraintlayout_detail, "field 'detailView'", ConstraintLayout.class);
        holder.expandCollapseImage = Utils.findRequiredViewAsType(view, R.id.button_expand_collapse, "field 'expandCollapseImage'", AppCompatImageView.class);
        holder.eventTitle = Utils.findRequiredViewAsType(view, R.id.textview_program_name, "field 'eventTitle'", AppCompatTextView.class);
        holder.eventTime = Utils.findRequiredViewAsType(view, R.id.textview_program_time, "field 'eventTime'", AppCompatTextView.class);
        holder.nowPlaying = Utils.findRequiredViewAsType(view, R.id.textview_now_playing, "field 'nowPlaying'", TextView.class);
        holder.ratingIcon = Utils.findRequiredViewAsType(view, R.id.imageview_rating, "field 'ratingIcon'", ImageView.class);
        // The play, record and delete buttons follow the same find, cast and debounced-listener
        // pattern as the header.
        clickView = Utils.findRequiredView(view, R.id.button_play, "field 'playButton' and method 'onPlayClick'");
        holder.playButton = Utils.castView(clickView, R.id.button_play, "field 'playButton'", AppCompatButton.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onPlayClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.button_rec, "field 'recButton' and method 'onRecordClick'");
        holder.recButton = Utils.castView(clickView, R.id.button_rec, "field 'recButton'", AppCompatButton.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onRecordClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.button_del, "field 'delButton' and method 'onDeleteClick'");
        holder.delButton = Utils.castView(clickView, R.id.button_del, "field 'delButton'", AppCompatButton.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onDeleteClick();
            }
        });
        holder.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        holder.perex = Utils.findRequiredViewAsType(view, R.id.textview_perex, "field 'perex'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
