/*
 * A record that BaseModule stores; toJson supplies the text it posts.
 */
package com.velralio.monitor;

public interface IInfo {
	//对要传送的信息进行格式转换
	String toJson();

}
