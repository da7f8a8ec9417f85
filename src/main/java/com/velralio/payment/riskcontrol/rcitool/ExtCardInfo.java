/*
 * Serializable class that declares only its serialVersionUID.
 */
package com.velralio.payment.riskcontrol.rcitool;

import java.io.Serializable;

/**
 * 国际卡的风控补充信息
 */
public class ExtCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
