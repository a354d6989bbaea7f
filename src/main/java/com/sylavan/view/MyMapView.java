/*
 * Starts a MapZoomWatcher thread from each constructor and shares fields with it. running keeps
 * the thread looping, lastZoom holds the last zoom level seen, and delayCount sets how many ticks
 * must pass after a drag before notifyListener runs.
 */
package com.sylavan.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.MapView;

/**
 * 重写mapView触摸事件，监听触摸按下、手势滑动以及地图缩放级别变化。
 * 后台线程每隔100毫秒检查一次缩放级别，级别变化时向zoomHandler发送消息；
 * 手势滑动抬起后开始计数，计满delayCount次则认为地图停止移动，通知mapListener。
 */

public class MyMapView extends MapView {

	float downX;
	float downY;
	long lastTouchTime;
	private ChangeCallback touchDownListener;
	MapZoomWatcher watcher = new MapZoomWatcher(this);
	private ActionCallback mapListener;
	public int delayCount = 15;

	int lastZoom = 0;

	public Handler zoomHandler = null;

	/**
	 * The watcher loops until this is set to false.
	 */
	public boolean running = true;

	public MyMapView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		watcher.start();
	}

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		watcher.start();
	}

	public final void setMapListener(ActionCallback l) {
		mapListener = l;
	}

	public final void setTouchDownListener(ChangeCallback l) {
		touchDownListener = l;
	}

	/**
	 * Returns whether a map listener was set and called.
	 */
	public final boolean notifyListener() {
		boolean b = false;
		if (mapListener != null) {
			mapListener.perform();
			b = true;
		}
		return b;
	}

	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		long time = System.currentTimeMillis();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (touchDownListener != null) {
				touchDownListener.notifyChange();
			}
			downX = x;
			downY = y;
			// A new touch cancels any count still running from the previous drag.
			watcher.counting = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a release more than 20 px from the press on either axis starts the count. From
			// (100, 100) to (115, 125), dy is 25, so counting starts.
			if ((Math.abs(x - downX) > 20F || Math.abs(y - downY) > 20F)) {
				watcher.counting = true;
				watcher.ticks = 0;
			}
			lastTouchTime = time;
		}
		return super.onTouchEvent(event);
	}

}
