/*
 * Draws a rounded box with a fill and a border on a canvas, holding either a text label or the
 * icon bitmap. It also keeps concurrent maps of view ids, private areas and views, which
 * TouchInterceptor reads to decide which touches not to forward. Colors are copied into the shared
 * paints at each draw, so a change to fillColor or borderColor shows on the next draw.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

public final class OverlayPainter {
    public String label = "Cobrowsing";
    public int fillColor = -1;
    public int borderColor = -65536;
    public final Paint fillPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Bitmap icon;
    public final ConcurrentHashMap<Integer, Integer> viewIds;
    public final ConcurrentHashMap<da.PrivateArea, da.PrivateArea> rects;
    public final ConcurrentHashMap<View, View> views;

    public OverlayPainter(Bitmap bitmap) {
        this.icon = bitmap;
        this.viewIds = new ConcurrentHashMap<>();
        this.rects = new ConcurrentHashMap<>();
        this.views = new ConcurrentHashMap<>();
    }

    public final void drawHighlight(View view, Canvas canvas, Rect rect) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Moves the caller's rect in place so that its top-left sits at the view's on-screen
        // position, keeping its size. For example, (10,10,110,60) for a view at (200,300) becomes
        // (200,300,300,350).
        rect.offset(iArr[0] - rect.left, iArr[1] - rect.top);
        RectF rectF = new RectF(rect);
        Paint paint = this.fillPaint;
        paint.setColor(this.fillColor);
        canvas.drawRoundRect(rectF, 15.0f, 15.0f, paint);
        String label = this.label;
        // A null label falls back to the default text.
        String str = label == null ? "Cobrowsing" : label;
        float f = (float) rect.left;
        float f2 = ((float) rect.width()) / 2.0f + f;
        float f3 = (float) rect.top;
        float height = (((float) rect.height()) / 2.0f) + f3;
        Paint paint2 = this.textPaint;
        // Subtracting half of descent plus ascent moves the baseline so that the glyphs are
        // centered vertically. This works because ascent is negative.
        canvas.drawText(str, f2, height - ((paint2.descent() + paint2.ascent()) / 2.0f), paint2);
        // The border is drawn last, so it lies over both the fill and the text.
        Paint paint3 = this.borderPaint;
        paint3.setColor(this.borderColor);
        canvas.drawRoundRect(rectF, 15.0f, 15.0f, paint3);
    }

    public final void drawIcon(int[] iArr, Rect rect, Canvas canvas) {
        // iArr gives the point the rect is moved to, in place, as the view location does in
        // drawHighlight.
        rect.offset(iArr[0] - rect.left, iArr[1] - rect.top);
        RectF rectF = new RectF(rect);
        Paint paint = this.fillPaint;
        paint.setColor(this.fillColor);
        canvas.drawRoundRect(rectF, 15.0f, 15.0f, paint);
        Bitmap bitmap = this.icon;
        // Centers the icon in the box. For a 100-pixel-wide box at left 200 and a 40-pixel icon,
        // left is 200 + 50 - 20 = 230.
        float left = ((float) rect.left) + (((float) rect.width()) / 2.0f) - bitmap.getWidth() / 2.0f;
        float top = ((float) rect.top) + (((float) rect.height()) / 2.0f) - bitmap.getHeight() / 2.0f;
        canvas.drawBitmap(bitmap, left, top, null);
        Paint paint2 = this.borderPaint;
        paint2.setColor(this.borderColor);
        canvas.drawRoundRect(rectF, 15.0f, 15.0f, paint2);
    }
}
