/*
 * Draws a vehicle track and a set of keyed markers on a map, and selects markers on tap. draw
 * skips the shadow pass, then draws the track by trackMode. Below 0 draws no track; 0 draws one
 * colour with dashed bridges over invalid points, plus start and end icons with labels; 1 takes
 * each segment's colour from its point. Markers come last, with a selected one after the rest.
 * onTap selects and reports the first hit and deselects the previous one; clear, addMarker and
 * draw synchronize on the overlay.
 */
package com.sylavan.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.sylavan.MyApplication;
import com.sylavan.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class VehicleOverlay extends Overlay {
	private int trackMode = -1;
	
	private HashMap<String, MarkerItem> markers;
	private OnMarkerSelectedListener listener;
	
	private ArrayList<TrackPoint> points;
	
	private Bitmap startIcon;
	private Bitmap endIcon;
	
	private boolean hideEndMarker = false;
	
	/**
	 * Marker chosen by the latest tap that hit; a later hit on another marker deselects it.
	 */
	MarkerItem lastSelected = null;
	
	Point lastPoint = new Point();
	
	Paint linePaint = new Paint();
	
	/**
	 * Advanced by one on each draw that renders a track, shifting the dash pattern between frames.
	 */
	private float dashPhase;
	
	public VehicleOverlay() {
		this.points = new ArrayList<TrackPoint>();
		markers = new HashMap<String, MarkerItem>();
		
		startIcon = BitmapFactory.decodeResource(MyApplication.resources, R.drawable.track_start);
		endIcon = BitmapFactory.decodeResource(MyApplication.resources, R.drawable.track_end);
	}
	
	public final synchronized void clear() {
		markers.clear();
		points.clear();
	}
	
	/**
	 * Mode 1 indexes this by TrackPoint.colorIndex, so indexes must be 0 to 3; mode 0 always uses
	 * index 3.
	 */
	public int[] colors = new int[] { Color.GREEN, Color.YELLOW, Color.RED, Color.MAGENTA };
	
	public final void setListener(OnMarkerSelectedListener listener) {
		this.listener = listener;
	}
	
	public final synchronized void addMarker(String key, MarkerItem marker) {
		markers.put(key, marker);
	}
	
	@Override
	public final synchronized void draw(Canvas canvas, MapView mapview, boolean shadow) {
		if (shadow) return;
		int i = 0;
		Point point = null;
		Point startPoint = null;
		Point endPoint = null;
		int size = points.size();
		
		if (trackMode >= 0 && size > 0) {
			dashPhase += 1;
			if (dashPhase == Float.MAX_VALUE) {
				dashPhase = Float.MIN_VALUE;
			}
			
			int screenWidth = mapview.getWidth();
			int screenHeight = mapview.getHeight();
			final Projection proj = mapview.getProjection();
			if (trackMode == 0) { // 固定颜色
				linePaint.setColor(colors[3]);
				linePaint.setAlpha(188);
				linePaint.setStyle(Paint.Style.STROKE); // 设置为线条，否则是实心的
				linePaint.setStrokeWidth(6);  
				linePaint.setPathEffect(null);
				boolean endWithValid = true;
				Path path = new Path();
				// point is the last screen position drawn to, and is null until the first valid
				// point. Invalid points after that are skipped and set endWithValid false, so the
				// next valid point is joined by a dashed segment across the gap.
				for (i=0; i<size; i++) {
					TrackPoint p = points.get(i);
					lastPoint = proj.toPixels(p, null);
					
					if (point != null) {
						if (p.valid == 0) {
							endWithValid = false;
							continue;
						}
						if (!endWithValid) {// 重新开始画线时，使用虚线
							// Dashes run 10 on, 5 off, 5 on, 5 off, starting at dashPhase, with
							// corners rounded at radius 6; the next solid segment clears the
							// effect.
							linePaint.setPathEffect(new ComposePathEffect(new DashPathEffect(new float[] { 10, 5, 5, 5}, dashPhase), new CornerPathEffect(6)));
							endWithValid = true;
						} else {
							linePaint.setPathEffect(null);
						}
						// A point off the view is always joined and becomes the new anchor,
						// skipping the closeness check below.
						if (lastPoint.x < 0 || lastPoint.x > screenWidth || lastPoint.y < 0 || lastPoint.y > screenHeight) {
							canvas.drawLine(point.x, point.y, lastPoint.x, lastPoint.y, linePaint);
							point = lastPoint;
							continue;
						}
						
						// A point within 2 pixels of the anchor on both axes is dropped without
						// moving the anchor: from (100,100), (101,102) is dropped and (103,100) is
						// drawn.
						if (Math.abs(point.x - lastPoint.x) <=2
								&& Math.abs(point.y - lastPoint.y) <=2) {
							continue;
						}

						canvas.drawLine(point.x, point.y, lastPoint.x, lastPoint.y, linePaint);
						
						point = lastPoint;
						continue;
					}
					
					if (p.valid == 0) continue;
					
					point = lastPoint;
				}
				canvas.drawPath(path, linePaint);
				
				// start point
				TrackPoint start = points.get(0);
				// The start marker goes on the first valid point, or on the first point when none
				// is valid.
				for (i=0; i<size; i++) {
					if (points.get(i).valid != 0) {
						start = points.get(i);
						break;
					}
				}
				// end point
				TrackPoint end = points.get(size-1);
				// The backward search stops at index 1, so when no point from index 1 on is valid
				// the end stays on the last point; the search is skipped when the end marker is
				// hidden.
				if (!hideEndMarker) {
					for (i=size-1; i>0; i--) {
						if (points.get(i).valid != 0) {
							end = points.get(i);
							break;
						}
					}
				}
				// Each icon is drawn centered horizontally on its point (>>1 halves the width),
				// with its bottom on the point.
				startPoint = proj.toPixels(start, null);
				endPoint = proj.toPixels(end, null);
				
				// draw icon
				canvas.drawBitmap(startIcon, startPoint.x - (startIcon.getWidth()>>1), startPoint.y - startIcon.getHeight(), linePaint);
				if (!hideEndMarker) {
					canvas.drawBitmap(endIcon, endPoint.x - (endIcon.getWidth()>>1), endPoint.y - endIcon.getHeight(), linePaint);
				}
				
				// draw label
				linePaint.setStyle(Paint.Style.FILL); 
				linePaint.setAntiAlias(true);
				linePaint.setColor(Color.BLACK);
				linePaint.setAlpha(150);
				
				// start 
				float tlen = linePaint.measureText(start.label);
				// Label boxes are the text width plus 12 pixels on each side and 18 high, with the
				// top 20 pixels above the icon top, so each box ends 2 pixels above its icon.
				float left = startPoint.x - tlen / 2 - 12;
				float right = tlen / 2 + startPoint.x + 12;
				float top = startPoint.y - startIcon.getHeight() - 20;
				
				canvas.drawRoundRect(new RectF(left, top, right, top + 18), 4, 4, linePaint);
				if (!hideEndMarker) {
					// end
					tlen = linePaint.measureText(end.label);
					left = endPoint.x - tlen / 2 - 12;
					right = tlen / 2 + endPoint.x + 12;
					
					top = endPoint.y - endIcon.getHeight() - 20;
					
					canvas.drawRoundRect(new RectF(left, top, right, top + 18), 4, 4, linePaint);
				}
				
				linePaint.setColor(Color.WHITE);
				linePaint.setTextSize(15);
				linePaint.setTextAlign(Paint.Align.CENTER);
				linePaint.setAntiAlias(true);
				
				// The text is centered, with its baseline 6 pixels above the start icon top and 8
				// above the end icon top, inside the boxes drawn above.
				canvas.drawText(start.label, startPoint.x, startPoint.y - startIcon.getHeight() - 6, linePaint);
				if (!hideEndMarker) {
					canvas.drawText(end.label, endPoint.x, endPoint.y - endIcon.getHeight() - 8, linePaint);
				}
			} else if (trackMode == 1) { // 按点取颜色
				linePaint.setStyle(Paint.Style.STROKE); // 设置为线条，否则是实心的
				linePaint.setStrokeWidth(6);  
				linePaint.setPathEffect(null);
				linePaint.setAlpha(188);
				// Mode 1 ignores valid: the first point becomes the anchor, and each segment takes
				// the colour of the point it ends at; the off-view and closeness rules match mode
				// 0.
				for (i=0; i<size; i++) {
					TrackPoint p = points.get(i);
					lastPoint = proj.toPixels(p, null);
					
					if (point != null) {
						if (lastPoint.x < 0 || lastPoint.x > screenWidth
								|| lastPoint.y < 0 || lastPoint.y > screenHeight) {
							linePaint.setColor(colors[p.colorIndex]);
							canvas.drawLine(point.x, point.y, lastPoint.x, lastPoint.y, linePaint);
							point = lastPoint;
							continue;
						}
						
						if (Math.abs(point.x - lastPoint.x) <=2
								&& Math.abs(point.y - lastPoint.y) <=2) {
							continue;
						}

						linePaint.setColor(colors[p.colorIndex]);
						canvas.drawLine(point.x, point.y, lastPoint.x, lastPoint.y, linePaint);
						
						point = lastPoint;
						continue;
					}

					point = lastPoint;
				}
			}
		}
		
		// for markers
		linePaint.reset();
		// The paint was just reset, which clears the track's stroke, colour and path effect before
		// markers use it. Selected markers are held back from the loop, and the last one seen is
		// drawn after all others, on top.
		MarkerItem lastDeferred = null;
		for (MarkerItem marker : markers.values()) {
			if (marker.isSelected()) {
				lastDeferred = marker;
				continue;
			}
			
			marker.draw(canvas, mapview, linePaint);
		}
		
		if (lastDeferred != null)
			lastDeferred.draw(canvas, mapview, linePaint);
	}
	
	@Override
	public final boolean onTap(GeoPoint loc, MapView mapview) {
		// Markers are tried in HashMap order and the first hit wins. hasHitted is reassigned on
		// each try, so after the loop it is true only when the loop broke on a hit.
		boolean hasHitted = false;
		MarkerItem selected = null;
		for (MarkerItem marker : markers.values()) {
			hasHitted = marker.hitTest(loc, mapview);
			if (hasHitted) {
				marker.setSelected(true);
				if (listener != null)
					listener.onMarkerSelected(marker);
				selected = marker;
				break;
			}
		}
		
		if (hasHitted) {
			// The previous marker is deselected unless it is the one tapped again; lastSelected is
			// overwritten right after.
			if (lastSelected != null && lastSelected != selected)
				lastSelected.setSelected(false);
			
			if (selected != null)
				lastSelected = selected;
		}
		
		return hasHitted;
	}
}
