/*
 * Holds one network request: its husky (URL, name, type), the response bean class, a tag and extra
 * JSON parameters. build() merges the option's own serializable properties with the JSON
 * parameters into the request JSON. process() runs the IProcess chosen by ProcessManager to fill
 * in method, headers, URL and body, and reset() runs that processing again.
 */
package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.process.ProcessManager;
import com.velralio.framework.netmid.response.IResponse;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class RequestOption extends BaseRequestOption implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Compression defaults to gzip until setCompress is called.
     */
    public RequestOption() {
        //默认
        setCompress("gzip");
    }

    /**
     * Fields marked serialize = false stay out of the JSON that build() produces.
     */
    @JSONField(serialize = false)
    private IHusky husky;

    @JSONField(serialize = false)
    private Class<? extends IResponse<?>> beanClass;

    @JSONField(serialize = false)
    private Object tag;

    @JSONField(serialize = false)
    private JSONObject jsonParam;

    @JSONField(serialize = false)
    public IHusky getHusky() {
        return husky;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
        this.beanClass = beanClass;
    }

    public Class<? extends IResponse<?>> getBeanClass() {
        return beanClass;
    }

    public String build() {
        // The round trip through fastjson keeps only the serializable properties and gives a
        // mutable map of the option's own fields.
        JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(this));
        JSONObject js = jsonParam;
        if (js != null) {
            JSONObject body = jsonParam.getJSONObject("body");
            // Example: own {compress:gzip} with jsonParam {body:{a:1}} gives
            // {body:{a:1,compress:gzip}}; own fields win over body keys of the same name, and
            // jsonParam itself is changed.
            if(body != null) {
                //将自身参数写入body
                Iterator<Map.Entry<String, Object>> it = object.entrySet().iterator();
                Map.Entry<String, Object> entry;
                while (it.hasNext()) {
                    entry = it.next();
                    body.put(entry.getKey(), entry.getValue());
                }
                // Put back so the merged object replaces whatever was stored under body.
                js.put("body", body);
                object = js;
            } else {
                // 遍历第一层
                Iterator<Map.Entry<String, Object>> it = js.entrySet().iterator();
                Map.Entry<String, Object> entry;
                while (it.hasNext()) {
                    entry = it.next();
                    object.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return object.toJSONString();
    }

    public RequestOption process() {
        // Requires husky to be set; returns this for chaining.
        ProcessManager.getProcess(husky.getType(), husky.getUrl()).process(this);
        return this;
    }

    @JSONField(serialize = false)
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    public JSONObject getJsonParam() {
        // Returns a new empty object that is not stored, so changes to it never reach build().
        if(jsonParam == null)
            return new JSONObject();
        return jsonParam;
    }

    public void setJsonParam(org.json.JSONObject jsonParam) {
        // A null argument keeps the current parameters; any other is copied by converting its JSON
        // text.
        if(jsonParam != null) {
            this.jsonParam = JSONObject.parseObject(jsonParam.toString());
        }
    }

    @Override
    public void reset() {
        // After the base reset the request is processed again, so its headers get a new TraceId.
        super.reset();
        //重新处理一遍请求
        process();
    }

    @Override
    @JSONField(serialize = false)
    public String getAction() {
        // The same base URL plus name that the processes set as the final URL; null without a
        // husky.
        if(husky != null) {
            return husky.getUrl() + husky.getName();
        }
        return null;
    }
}
