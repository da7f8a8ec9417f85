/*
 * A module receives records through produce and flushes them through consume.
 */
package com.velralio.monitor;

public interface IModule<T> {

	void produce(T log);

	void consume();

}
