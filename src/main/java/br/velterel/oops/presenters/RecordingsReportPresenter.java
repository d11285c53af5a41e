/*
 * Shows a RecordingsReport as a circular progress view, a percentage label and two minute counts,
 * one for remaining time and one for total time. The presenter keeps no state and reads its
 * strings through the bound item view's context.
 */
package br.velterel.oops.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.model.RecordingsReport;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.views.CircleProgressView;

import butterknife.ButterKnife;

import java.util.Locale;

public class RecordingsReportPresenter implements ItemPresenter<RecordingsReport> {
    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recordings_report, parent, false);

        return new ReportHolder(root);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, RecordingsReport report) {
        if (!(viewHolder instanceof ReportHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        ReportHolder holder = (ReportHolder) viewHolder;

        holder.progressView.setProgress(report.getProgress());
        // Progress is treated as a fraction: 0.456 becomes 45.6, rounds to 46 and prints as 46%.
        // Locale.ENGLISH keeps the digits Western whatever the device locale.
        holder.progress.setText(String.format(Locale.ENGLISH, "%d%%", Math.round(report.getProgress() * 100.0F)));
        Context context = viewHolder.itemView.getContext();
        holder.timeRemaining.setText(formatRemaining(context, context.getString(R.string.label_recordings_time_remaining), report.getRemaining()));
        holder.timeTotal.setText(formatRemaining(context, context.getString(R.string.label_recordings_time_total), report.getTotal()));
    }

    private String formatRemaining(Context context, String label, int remaining) {
        // Serves both the remaining and the total line: the label, a colon, the minute count, then
        // the abbreviated minutes string. For example, a count of 45 gives the label, then ": 45
        // ", then the abbreviation.
        return String.format(Locale.ENGLISH, "%s: %d %s", label, remaining, context.getString(R.string.label_minutes_abbreviated));
    }

    class ReportHolder extends ClickableViewHolder {
        TextView timeRemaining;
        TextView timeTotal;
        CircleProgressView progressView;
        TextView progress;

        ReportHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
