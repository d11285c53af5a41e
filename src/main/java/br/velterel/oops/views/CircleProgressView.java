/*
 * Custom view that draws a ring: a full background arc with a progress arc over it, both starting
 * at the top. The constructor reads the colors and derives the stroke width, and initPaints builds
 * the two paints from them. onSizeChanged computes the bounds and both paths, and onDraw only
 * strokes the stored paths. setProgress rebuilds just the progress path from the current bounds
 * and requests a redraw.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import br.velterel.oops.R;

public class CircleProgressView extends View {
    private int progressColor;
    private int backgroundColor;
    private float strokeWidth = 8.0f;
    /**
     * Shown until setProgress is called; 0.7 sweeps 0.7 * 359 = 251.3 degrees.
     */
    private float progress = 0.7f;

    private RectF bounds;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Path backgroundPath;
    private Path progressPath;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray layoutOptions = context.obtainStyledAttributes(
                attrs,
                new int[]{ android.R.attr.layout_width });
        // Negative when layout_width is not a pixel size, such as match_parent. Then the default
        // strokeWidth is kept.
        int originalViewDiameter = layoutOptions.getLayoutDimension(0, -1);
        layoutOptions.recycle();

        final TypedArray viewOptions = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        progressColor = viewOptions.getColor(1, 0xffff0000);
        backgroundColor = viewOptions.getColor(0, 0xff232323);
        viewOptions.recycle();

        if (originalViewDiameter > 0) {
            // For example, a 200 px layout_width gives a 20 px stroke.
            strokeWidth = originalViewDiameter / 10.f;
        }

        initPaints();
    }

    /**
     * Both paints copy strokeWidth, so the constructor must settle it before this runs.
     */
    private void initPaints() {
        bounds = new RectF();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawPath(progressPath, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A área total descontando padding e largura do pincel
        final float pw = getPaddingLeft() + getPaddingRight();
        final float ph = getPaddingTop() + getPaddingBottom();
        final float wstroke = strokeWidth;
        // Subtracting the full stroke and then offsetting by half of it keeps the stroke inside
        // the view. At 200 x 200 with no padding and a 20 px stroke, the arc box is 180 wide and
        // starts at (10, 10), so the stroke's outer edge reaches 0 and 200.
        final float areaDiameter = Math.min(w - pw - wstroke, h - ph - wstroke);
        bounds  = new RectF(0, 0, areaDiameter, areaDiameter);
        bounds.offsetTo(getPaddingLeft() + strokeWidth * 0.5f, getPaddingTop() + strokeWidth * 0.5f);

        backgroundPath = new Path();
        backgroundPath.arcTo(bounds, -90.0f, 359.f);

        progressPath = new Path();
        // Rebuilt from the stored progress, so a value set before the first layout is drawn at the
        // new size.
        progressPath.arcTo(bounds, -90.0f, progress * 359.f);
    }

    // Sweeps the progress arc clockwise, starting at the top
    public void setProgress(float pct) {
        // Calls made during a layout pass are dropped, leaving both progress and the path
        // unchanged.
        if (isInLayout()) {
            return;
        }
        progress = pct;

        progressPath = new Path();
        // Before the first onSizeChanged, bounds is the empty RectF from initPaints, so this path
        // is degenerate until a size is known. onSizeChanged then rebuilds it from progress.
        progressPath.arcTo(bounds, -90.0f, pct * 359.f);

        // invalidate triggers the redraw.
        invalidate();
    }
}
