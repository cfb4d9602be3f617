// Stand-in for AwesomeQRCode's AwesomeQrRenderer (not served here): encodes with zxing and draws
// the modules, the finder and alignment patterns, the quiet zone, the border and the logo plainly
// on a Bitmap.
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
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Encodes the content with zxing and paints it in one pass into a new square Bitmap: the
 * background, the light area inside the border, the dark data modules as dots, then the finder and
 * alignment patterns as solid nested squares, then the logo. Unlike AwesomeQRCode, this stub never
 * reads a background image, so every result is a single still bitmap.
 */
public final class AwesomeQrRenderer {
    /** Light modules around the code, as readers expect. */
    private static final int QUIET_ZONE = 4;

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
        QRCode code = Encoder.encode(option.getContent(), option.getEcl(), hints);
        ByteMatrix matrix = code.getMatrix();
        int size = option.getSize();
        Color color = option.getColor();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(option.getClearBorder() ? color.getBackground() : color.getLight());
        float cell = (size - 2f * option.getBorderWidth()) / (matrix.getWidth() + 2 * QUIET_ZONE);
        float origin = option.getBorderWidth() + QUIET_ZONE * cell;
        Paint light = new Paint(Paint.ANTI_ALIAS_FLAG);
        light.setColor(color.getLight());
        canvas.drawRect(option.getBorderWidth(), option.getBorderWidth(), size - option.getBorderWidth(),
                size - option.getBorderWidth(), light);
        Paint dark = new Paint(Paint.ANTI_ALIAS_FLAG);
        dark.setColor(color.getDark());
        int last = matrix.getWidth() - 7;
        List<int[]> patterns = new ArrayList<>();
        patterns.add(new int[]{0, 0, 7});
        patterns.add(new int[]{last, 0, 7});
        patterns.add(new int[]{0, last, 7});
        for (int cy : code.getVersion().getAlignmentPatternCenters()) {
            for (int cx : code.getVersion().getAlignmentPatternCenters()) {
                if (!covered(patterns, cx, cy)) {
                    patterns.add(new int[]{cx - 2, cy - 2, 5});
                }
            }
        }
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y) != 1 || covered(patterns, x, y)) {
                    continue;
                }
                float left = origin + x * cell;
                float top = origin + y * cell;
                float inset = cell * (1f - option.getPatternScale()) / 2f;
                RectF dot = new RectF(left + inset, top + inset, left + cell - inset, top + cell - inset);
                if (option.getRoundedPatterns()) {
                    canvas.drawOval(dot, dark);
                } else {
                    canvas.drawRect(dot, dark);
                }
            }
        }
        for (int[] pattern : patterns) {
            float left = origin + pattern[0] * cell;
            float top = origin + pattern[1] * cell;
            float side = pattern[2] * cell;
            canvas.drawRect(left, top, left + side, top + side, dark);
            canvas.drawRect(left + cell, top + cell, left + side - cell, top + side - cell, light);
            canvas.drawRect(left + 2 * cell, top + 2 * cell, left + side - 2 * cell, top + side - 2 * cell, dark);
        }
        Logo logo = option.getLogo();
        if (logo != null && logo.getBitmap() != null) {
            float logoSize = matrix.getWidth() * cell * logo.getScale();
            float start = (size - logoSize) / 2f;
            RectF frame = new RectF(start - logo.getBorderWidth(), start - logo.getBorderWidth(),
                    start + logoSize + logo.getBorderWidth(), start + logoSize + logo.getBorderWidth());
            canvas.drawRoundRect(frame, logo.getBorderRadius(), logo.getBorderRadius(), light);
            Rect target = new Rect((int) start, (int) start, (int) (start + logoSize), (int) (start + logoSize));
            canvas.drawBitmap(logo.getBitmap(), null, target, null);
        }
        return new RenderResult(bitmap);
    }

    /** Whether the module lies in one of the patterns drawn whole (left, top, side in modules). */
    private static boolean covered(List<int[]> patterns, int x, int y) {
        for (int[] pattern : patterns) {
            if (x >= pattern[0] && x < pattern[0] + pattern[2] && y >= pattern[1] && y < pattern[1] + pattern[2]) {
                return true;
            }
        }
        return false;
    }
}
