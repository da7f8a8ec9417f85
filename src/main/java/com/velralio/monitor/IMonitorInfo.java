/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package com.velralio.monitor;

public interface IMonitorInfo {

}
