package com.velralio.utils.rnbizconfig;

/**
 * One business line of rn_business_config.json: the web address used when its page is missing.
 */
public class RNBusinessLineConfig {

	public String online;
}
