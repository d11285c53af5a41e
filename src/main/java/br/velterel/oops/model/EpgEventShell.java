/*
 * Set once in the constructor and only read afterwards through getters: an event's title, start
 * and end, two int layout positions, a preformatted time string and a boxed id that may be null.
 */
package br.velterel.oops.model;

import java.util.Date;
import java.util.Locale;

public class EpgEventShell {
    private Date end;
    private Long id;
    private int layoutEnd;
    private int layoutStart;
    private Date start;
    private String timeString;
    private String title;

    public EpgEventShell(String title, Date start, Date end, int layoutStart, int layoutEnd, String timeString, Long id) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.timeString = timeString;
        this.id = id;
    }

    public Date getEnd() {
        return end;
    }

    public Long getId() {
        return id;
    }

    public int getLayoutEnd() {
        return layoutEnd;
    }

    public int getLayoutStart() {
        return layoutStart;
    }

    public Date getStart() {
        return start;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Locale.US keeps the output the same on every device; %tR prints a Date as 24-hour HH:MM,
        // e.g. 21:05, while id and timeString are left out.
        return String.format(Locale.US,
                "EpgEventShell { title: %s, start: %tR, end: %tR, layoutStart: %d, layoutEnd: %d }",
                title, start, end, layoutStart, layoutEnd);
    }
}
