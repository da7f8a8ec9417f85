/*
 * Single-method callback with no arguments and no result, so the listener learns only that the
 * event happened.
 */
package com.velralio.cloud.listener;

/**
 * 一次云控命令处理完后回调
 */
public interface CloudDataChangeListener {
	void onDataChange();
}
