/*
 * Recomputes the scan square from the view's current size on every onDraw. It dims the area around
 * the square with four rectangles and outlines the square in white. The frame field is updated
 * only while drawing.
 */
package com.welnolia.banjiapp.views.qrcodescanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the scan frame over the camera preview: a centred square with the area around it dimmed.
 */
public final class QrCodeFinderView extends View {

    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint();
    public final Rect frame = new Rect();

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The alpha byte 0x99 makes the mask about 60% opaque black.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // The 4 dp stroke is converted to pixels with the screen density.
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square takes two thirds of the shorter side.
        int side = Math.min(width, height) * 2 / 3;
        // Example: a 1080x1920 view gives side 720 and a frame of (180, 600, 900, 1320).
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // The four strips (top, left, right, bottom) don't overlap, so the dimming is even all
        // around the square.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
