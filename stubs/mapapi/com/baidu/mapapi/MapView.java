/*
 * Stand-in for the map SDK's MapView (the SDK is served by no registry here). It draws no tiles,
 * only a plain background, its overlays and its child views. A drag pans the map; a tap becomes a
 * GeoPoint offered to the overlays, top first.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	/** Places a child on the map: its bottom centre sits on the point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = 81;
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	double centerLatitude = 32.06;
	double centerLongitude = 118.79;
	int zoomLevel = 12;
	private boolean builtInZoomControls;
	private boolean drawOverlayWhenZooming;
	private final int touchSlop;
	private float touchDownX;
	private float touchDownY;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setBackgroundColor(Color.rgb(234, 230, 220));
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * Only stored: no zoom controls appear, unlike the SDK's MapView, which shows them while this
	 * is on.
	 */
	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void setDrawOverlayWhenZooming(boolean on) {
		drawOverlayWhenZooming = on;
	}

	/** Degrees per pixel at the current zoom level. */
	double degreesPerPixel() {
		return 360.0 / (256L << zoomLevel);
	}

	/** The centre or zoom changed: children follow, the map redraws. */
	void moved() {
		requestLayout();
		invalidate();
	}

	/**
	 * Only a one-finger drag and a tap are handled; a pinch does not zoom, unlike the SDK's map.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = lastX = x;
			touchDownY = lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (Math.hypot(x - touchDownX, y - touchDownY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				double degrees = degreesPerPixel();
				centerLongitude += (lastX - x) * degrees;
				centerLatitude -= (lastY - y) * degrees;
				lastX = x;
				lastY = y;
				moved();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				GeoPoint point = projection.fromPixels((int) x, (int) y);
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(point, this)) {
						break;
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			ViewGroup.LayoutParams params = child.getLayoutParams();
			Point anchor = new Point(width / 2, height);
			if (params instanceof LayoutParams && ((LayoutParams) params).point != null) {
				anchor = projection.toPixels(((LayoutParams) params).point, null);
			}
			child.layout(anchor.x - width / 2, anchor.y - height, anchor.x + width / 2 + width % 2, anchor.y);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}
}
