/*
 * Draws a single dot on a black surface to mark a position given by normalizedX and normalizedY,
 * where 0 maps to the centre and -1 or 1 to the edges. The view size is captured when the surface
 * is created.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NeutralPositionView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint paint;

    private int viewWidth, viewHeight;
    protected float normalizedX, normalizedY;

    public NeutralPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NeutralPositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(200, 50, 200));

        normalizedX = normalizedY = 0f;

        getHolder().addCallback(this);
    }

    protected final void drawPosition() {
        // Each coordinate maps v to half + v*half. On a view 200 wide, normalizedX 0.5 gives x =
        // 100 + 0.5*100 = 150. lockCanvas returns null when the surface is unavailable, and then
        // nothing is drawn.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            canvas.drawCircle(viewWidth / 2 + normalizedX * (viewWidth / 2), viewHeight / 2
                    + normalizedY * (viewHeight / 2), 5.0f, paint);
            getHolder().unlockCanvasAndPost(canvas);

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // nop
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Size is recorded only here, so until the surface exists both values are 0 and the dot
        // lands at the origin.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // nop
    }

}
