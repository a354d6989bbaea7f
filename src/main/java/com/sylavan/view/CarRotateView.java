/*
 * Custom view that draws a bitmap, by default the car drawable, rotated by a whole-degree angle
 * about the bitmap's own center. The view is sized to the bitmap's diagonal so the image fits at
 * any angle. setRotationAngle stores the angle and forces a redraw. setBitmap swaps the image and
 * resizes the view to match.
 */
package com.sylavan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.R;

/**
 * 汽车图标转动
 */
public final class CarRotateView extends View {

    private Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private Resources resources;

    /**
     * Angle in degrees, applied about (centerX, centerY) on each draw.
     */
    private int rotation = 0;
    private int centerX;
    private int centerY;


    public CarRotateView(Context context) {
        super(context);
        resources = context.getResources();
        bitmap = BitmapFactory.decodeStream(this.resources
                .openRawResource(R.drawable.car));
        // Half of the width and half of the height: the rotation pivot, and the offset used to
        // center the bitmap in the view.
        this.centerX = bitmap.getWidth() >> 1;
        this.centerY = bitmap.getHeight() >> 1;
        this.setBackgroundColor(Color.TRANSPARENT);
        // Diagonal length: for a 30x40 bitmap, sqrt(900+1600) = 50, so a 50x50 view holds the
        // image at any rotation.
        int size = (int) Math.sqrt(bitmap.getWidth() * bitmap.getWidth()
                + bitmap.getHeight() * bitmap.getHeight());
        // A view that has just been built has no layout params yet, so new ones are created in
        // that case.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        this.setLayoutParams(params);
    }

    public final void clearBitmap() {
        bitmap = null;
    }

    public final void setRotationAngle(int angle) {
        rotation = angle;
        invalidate();
    }

    public final void setBitmap(Bitmap bm) {
        this.bitmap = bm;
        this.centerX = bitmap.getWidth() >> 1;
        this.centerY = bitmap.getHeight() >> 1;
        int size = (int) Math.sqrt(bitmap.getWidth() * bitmap.getWidth()
                + bitmap.getHeight() * bitmap.getHeight());
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = size;
        params.height = size;
        this.setLayoutParams(params);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.save();// 锁画布(为了保存之前的画布状态)
        // 不进行锁画布也可以，这里是为了方便平移完之后的复原。
        canvas.translate(getWidth() / 2 - centerX, getHeight() / 2 - centerY);

        // 把图片绘制到画布中心
        matrix.setRotate(rotation, centerX, centerY);// 使矩阵围绕图片中心点进行旋转
        // 绘制旋转图片
        System.out.println("-------" + getWidth() + "  " + getHeight());
        // The matrix rotates in bitmap coordinates about the bitmap's center, and the earlier
        // translate moves that center onto the view's center.
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();// 在我们已经平移画布之后，复原这个画布
    }
}
