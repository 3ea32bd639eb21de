package com.albedor.tpmw.transaction.app.presentation.details.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.albedor.tpmw.branding.colors.BrandingColors;

/**
 * A zigzag edge in the surface colour under the details header, like the torn edge of a receipt.
 * The teeth are as wide as the view is high.
 */
public class TpmwTransactionZigZagView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TpmwTransactionZigZagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BrandingColors.surface(context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        if (height == 0) {
            return;
        }
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x < width; x += height) {
            path.lineTo(x + height / 2f, 0);
            path.lineTo(x + height, height);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
