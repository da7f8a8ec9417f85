package com.velralio.utils.rnbizconfig;

import java.util.Map;

/**
 * rn_business_config.json: the config of each business line, by line name.
 */
public class RNBusinessConfig {

	public Map<String, RNBusinessLineConfig> Biz;
}
