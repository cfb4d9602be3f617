// Stand-in for AwesomeQRCode's AwesomeQrRenderer (not served here): encodes with zxing and draws
// the modules, the border and the logo plainly on a Bitmap.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;
import com.github.sumimakito.awesomeqr.option.logo.Logo;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AwesomeQrRenderer {
    private AwesomeQrRenderer() {
    }

    /** Renders on a new thread and hands the result, or the failure, to the callbacks there. */
    public static Thread renderAsync(RenderOption renderOption, Function1<RenderResult, Unit> resultCallback,
                                     Function1<Exception, Unit> errorCallback) {
        Thread thread = new Thread(() -> {
            try {
                RenderResult result = render(renderOption);
                if (resultCallback != null) {
                    resultCallback.invoke(result);
                }
            } catch (Exception e) {
                if (errorCallback != null) {
                    errorCallback.invoke(e);
                }
            }
        });
        thread.start();
        return thread;
    }

    public static RenderResult render(RenderOption option) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        ByteMatrix matrix = Encoder.encode(option.getContent(), option.getEcl(), hints).getMatrix();
        int size = option.getSize();
        Color color = option.getColor();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(option.getClearBorder() ? color.getBackground() : color.getLight());
        float cell = (size - 2f * option.getBorderWidth()) / matrix.getWidth();
        Paint light = new Paint(Paint.ANTI_ALIAS_FLAG);
        light.setColor(color.getLight());
        canvas.drawRect(option.getBorderWidth(), option.getBorderWidth(), size - option.getBorderWidth(),
                size - option.getBorderWidth(), light);
        Paint dark = new Paint(Paint.ANTI_ALIAS_FLAG);
        dark.setColor(color.getDark());
        int last = matrix.getWidth() - 7;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y) != 1) {
                    continue;
                }
                float left = option.getBorderWidth() + x * cell;
                float top = option.getBorderWidth() + y * cell;
                boolean finder = (x < 7 && y < 7) || (x >= last && y < 7) || (x < 7 && y >= last);
                float inset = finder ? 0f : cell * (1f - option.getPatternScale()) / 2f;
                RectF dot = new RectF(left + inset, top + inset, left + cell - inset, top + cell - inset);
                if (option.getRoundedPatterns() && !finder) {
                    canvas.drawOval(dot, dark);
                } else {
                    canvas.drawRect(dot, dark);
                }
            }
        }
        Logo logo = option.getLogo();
        if (logo != null && logo.getBitmap() != null) {
            float logoSize = size * logo.getScale();
            float start = (size - logoSize) / 2f;
            RectF frame = new RectF(start - logo.getBorderWidth(), start - logo.getBorderWidth(),
                    start + logoSize + logo.getBorderWidth(), start + logoSize + logo.getBorderWidth());
            canvas.drawRoundRect(frame, logo.getBorderRadius(), logo.getBorderRadius(), light);
            Rect target = new Rect((int) start, (int) start, (int) (start + logoSize), (int) (start + logoSize));
            canvas.drawBitmap(logo.getBitmap(), null, target, null);
        }
        return new RenderResult(bitmap);
    }
}
