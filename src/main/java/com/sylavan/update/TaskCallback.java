/*
 * Lets the update dialog's cancel button stop a registered task.
 */
package com.sylavan.update;

/**
 * 后台任务回调接口
 */
public interface TaskCallback {

    public void cancel();
}
