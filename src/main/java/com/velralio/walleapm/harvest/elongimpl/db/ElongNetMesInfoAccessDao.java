package com.velralio.walleapm.harvest.elongimpl.db;

import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;
import com.velralio.walleapm.harvest.elongimpl.dao.ElongNetMesInfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Wraps the greenDAO ElongNetMesInfoDao. A record is valid for upload once its request completed,
 * or once it has been open longer than ApmConfig.TIMEOUT_COMPLETED.
 */
public class ElongNetMesInfoAccessDao {
	private ElongNetMesInfoDao mElongNetMesInfoDao;

	public ElongNetMesInfoAccessDao(ElongNetMesInfoDao elongNetMesInfoDao) {
		this.mElongNetMesInfoDao = elongNetMesInfoDao;
	}

	/**
	 * One row per request id; a later commit of the same request replaces it.
	 */
	public void insertOrReplaceInfo(ElongNetMesInfo info) {
		mElongNetMesInfoDao.insertOrReplace(info);
	}

	public long getValidCount() {
		return validQuery().buildCount().count();
	}

	public List<ElongNetMesInfo> getValidInfoAndDelete() {
		List<ElongNetMesInfo> list = validQuery().list();
		if (list != null && !list.isEmpty()) {
			mElongNetMesInfoDao.deleteInTx(list);
		}
		return list;
	}

	private QueryBuilder<ElongNetMesInfo> validQuery() {
		QueryBuilder<ElongNetMesInfo> qBuilder = mElongNetMesInfoDao.queryBuilder();
		qBuilder.whereOr(ElongNetMesInfoDao.Properties.Status.eq(ApmConfig.STATUS_COMPLETED),
				ElongNetMesInfoDao.Properties.StartRequestTime.le(System.currentTimeMillis() - ApmConfig.TIMEOUT_COMPLETED));
		return qBuilder;
	}
}
