/*
 * Stand-in for the map SDK (served by no registry here): what BMapManager.init reports to.
 */
package com.baidu.mapapi;

public interface InitListener {
	/** 0 when the manager is ready, else an error code. */
	void onInitResult(int error);
}
