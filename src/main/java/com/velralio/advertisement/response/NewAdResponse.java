package com.velralio.advertisement.response;

import com.velralio.advertisement.entity.AdEntity;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

/**
 * The ads of one ad slot.
 */
public class NewAdResponse extends BaseResponse {

	public List<AdEntity> ads;
}
