/*
 * Draws one bitmap marker at a geographic position on a map canvas and tests whether a tap lands
 * on it. draw projects the position to screen pixels and places the icon box by anchorFactor. It
 * draws the icon plainly or rotated through a CarRotateView, then, when a label is set, draws a
 * black rounded caption box with white text above. hitTest checks a projected tap against the icon
 * box, and the selected flag lets VehicleOverlay order drawing and track the last tapped marker.
 */
package com.sylavan.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Projection;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.view.CarRotateView;

import java.util.ArrayList;

/**
 * Map marker: an icon drawn at a geo position as anchorFactor places it, optionally rotated, with
 * an optional one- or two-line caption box above it.
 */
public final class MarkerItem {
	private String title;
	private String subtitle;
	private String description;
	private String extra;
	private String phone;
	private String address;
	
	/**
	 * Caption text; while null no caption box is drawn, and secondLine is joined after a newline
	 * only when it is non-empty.
	 */
	private String label = null;
	private String secondLine = "";
	private Point screenPoint = new Point();
	private int width = 0;
	private int height = 0;
	/**
	 * Caption placement uses this height, taken from the constructor's bitmap; setSize changes
	 * width and height but not this, so a resized icon leaves the caption where the original
	 * height put it.
	 */
	private int anchorHeight;
	private int rotation = 0;
	private boolean ready = true;
	private boolean enabled = true;
	private boolean highlighted = false;
	private boolean rotated = false;
	/** 1：图标在坐标点上方，0.5：居中，0：图标在坐标点下方 */
	private float anchorFactor = 1F;
	private int textSize = 15;
	Paint textPaint = new Paint();
	Matrix matrix = new Matrix();
	
	private GeoPoint position;
	private Bitmap icon;
	private int mode;
	private boolean selected;
	private int order;
	
	/**
	 * The image must be non-null, since its width and height are read here to size the icon box
	 * and set anchorHeight.
	 */
	public MarkerItem(Bitmap image, GeoPoint point) {
		this.icon = image;
		this.position = point;
		this.mode = 1;
		this.ready = false;
		
		width = image.getWidth();
		height = image.getHeight();
		anchorHeight = height;

		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
	}

	public final void setOrder(int v) {
		this.order = v;
	}
	
	public final void setIcon(Bitmap b) {
		this.icon = b;
	}
	
	public final void draw(Canvas canvas, MapView mapview, Paint paint) {
		Projection proj = mapview.getProjection();
		proj.toPixels(position, screenPoint);
		
		RectF rect = new RectF();
		// The icon sits where anchorFactor puts it, as in hitTest and under the caption.
		rect.left = screenPoint.x - width / 2;
		// With height 40: anchorFactor 1 gives top y-40 so the bottom sits on the point, 0.5 gives
		// y-20, 0 gives y; width / 2 is integer division, so width 41 gives a 40-pixel-wide box.
		rect.top = screenPoint.y - height * anchorFactor;
		rect.right = screenPoint.x + width / 2;
		rect.bottom = rect.top + height;
		
		CarRotateView rotateView = new CarRotateView(mapview.getContext());
		rotateView.setBitmap(icon);
		if (rotated) {
			rotateView.setRotationAngle(rotation);
			canvas.save();
			// The view draws at its own origin, so the canvas is shifted to the icon box's
			// top-left; restore undoes the shift before the caption is drawn.
			canvas.translate(rect.left, rect.top);
			rotateView.layout((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			rotateView.draw(canvas);
			canvas.restore();
		} else {
			canvas.drawBitmap(icon, null, rect, paint);
		}
		rotateView.clearBitmap();
		
		if (label != null) {
			String t = label;
			if (secondLine != null && !secondLine.equals("")) {
				t += '\n';
				t += secondLine;
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);

			float tlen = textPaint.measureText(t);
			// 文字过长时分行绘制
			if (tlen > 150) {
				// Wrapped captions use a fixed box 158 pixels wide (75 plus 4 on each side of the
				// point) and 18 pixels per line: three lines give a 54-pixel box whose bottom sits
				// anchorHeight * anchorFactor above the point.
				ArrayList<String> labels = AppUtils.splitLines(textPaint, t);
				RectF rectf = new RectF();
				int rows = labels.size();
				int h = 18 * rows;
				rectf.left = screenPoint.x - 75 - 4;
				rectf.right = screenPoint.x + 75 + 4;
				rectf.top = screenPoint.y - anchorHeight * anchorFactor - h;
				rectf.bottom = rectf.top + h;

				canvas.drawRoundRect(rectf, 4f, 4f, paint);
				for (int i = 0; i < labels.size(); ++i) {
					canvas.drawText(labels.get(i), screenPoint.x, screenPoint.y
							- anchorHeight * anchorFactor - 18
							* (labels.size() - 1 - i) - 4, textPaint);
				}
			} else {
				RectF rectf = new RectF();
				// A one-line box is the text width plus 4 pixels on each side and 18 high: text
				// 100 wide gives x-54 to x+54, with the baseline 4 pixels above the box bottom.
				rectf.left = screenPoint.x - tlen / 2 - 4;
				rectf.right = tlen / 2 + screenPoint.x + 4;
				rectf.top = screenPoint.y - anchorHeight * anchorFactor - 18;
				rectf.bottom = rectf.top + 18;

				canvas.drawRoundRect(rectf, 4f, 4f, paint);
				canvas.drawText(t, screenPoint.x,
						screenPoint.y - anchorHeight * anchorFactor - 4,
						textPaint);
			}
		}
	}
	
	/**
	 * Works in screen pixels, so the tappable area is the icon box size at any zoom; Rect.contains
	 * counts the left and top edges but not the right and bottom.
	 */
	public final boolean hitTest(GeoPoint loc, MapView mapview) {
		Projection proj = mapview.getProjection();
		Point tapPoint = proj.toPixels(loc, null);
		Point origin = proj.toPixels(position, null);
		Rect rect = null;
		// icon centered on the point
		if (anchorFactor == 0.5F)
			rect = new Rect(origin.x - width / 2, origin.y - height / 2, origin.x + width
					/ 2, origin.y + height / 2);
		// icon below the point
		else if (anchorFactor == 0)
			rect = new Rect(origin.x - width / 2, origin.y, origin.x + width / 2, origin.y
					+ height);
		// icon above the point
		else if (anchorFactor == 1)
			rect = new Rect(origin.x - width / 2, origin.y - height, origin.x + width / 2,
					origin.y);
		return rect.contains(tapPoint.x, tapPoint.y);
	}
	
	public final void setTitle(String v) {
		this.title = v;
	}
	
	public final void setSelected(boolean flag) {
		selected = flag;
	}
	
	public final boolean isSelected() {
		return selected;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final void setSize(int v) {
		this.width = v;
		this.height = v;
	}
	
	public final void setSubtitle(String v) {
		this.subtitle = v;
	}
	
	public final String getSubtitle() {
		return subtitle;
	}
	
	public final void setDescription(String v) {
		this.description = v;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final void setExtra(String v) {
		this.extra = v;
	}
	
	public final String getExtra() {
		return extra;
	}
	
	public final void setPhone(String v) {
		this.phone = v;
	}
	
	public final String getPhone() {
		return phone;
	}
	
	public final void setAddress(String v) {
		this.address = v;
	}
	
	public final String getAddress() {
		return address;
	}
	
	public final GeoPoint getPosition() {
		return position;
	}

	/**
	 * Puts the icon's top edge on the point, so the icon hangs below it and the caption box ends
	 * right at the point.
	 */
	public final void alignToTop() {
		anchorFactor = 0;
	}
}
