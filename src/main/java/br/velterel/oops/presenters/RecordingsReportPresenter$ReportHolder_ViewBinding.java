/*
 * Fills a ReportHolder's four view fields from the inflated report row. ButterKnife.bind finds
 * this class through the holder's binary name with the _ViewBinding suffix.
 */
package br.velterel.oops.presenters;

import android.view.View;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.views.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordingsReportPresenter$ReportHolder_ViewBinding implements Unbinder {
    /**
     * A missing id or a view of another type makes the lookup throw with the quoted field name, so
     * item_recordings_report must supply all four.
     */
    public RecordingsReportPresenter$ReportHolder_ViewBinding(RecordingsReportPresenter.ReportHolder holder, View view) {
        holder.progressView = Utils.findRequiredViewAsType(view, R.id.progress_view, "field 'progressView'", CircleProgressView.class);
        holder.progress = Utils.findRequiredViewAsType(view, R.id.text_view_progress, "field 'progress'", TextView.class);
        holder.timeRemaining = Utils.findRequiredViewAsType(view, R.id.text_view_time_remaining, "field 'timeRemaining'", TextView.class);
        holder.timeTotal = Utils.findRequiredViewAsType(view, R.id.text_view_time_total, "field 'timeTotal'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
