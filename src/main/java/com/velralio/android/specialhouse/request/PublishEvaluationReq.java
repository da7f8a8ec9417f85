package com.velralio.android.specialhouse.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/********
 * 评价提交
 ********/

public class PublishEvaluationReq extends RequestOption {

    public PublishEvaluationReq() {
        setHusky(ApartmentAPI.publishEvaluation);
    }

    /**
     * Every field is boxed or a String, so any field that is never set stays null.
     */
    public String GorderId;
    public String OrderId;//订单ID
    public Long HouseId;//房源ID
    public Integer Star;//派口碑  卫生 舒适 安静 交通  每个指标的星值信息,例如：卫生：1,舒适：0,店家服务：1
    public String Content;//评论内容
    public String CheckinDate;//房东入住日期
    public Long SenderId;//用户Id

}
