/*
 * When an A/B test configuration refresh succeeds, reads the current experiment result and turns
 * HTTPS on in the network config for variant A, off otherwise.
 */
package com.dp.android.elong;

import com.velralio.abtest.ABTTools;
import com.velralio.abtest.listener.OnRefreshABTConfigListener;
import com.velralio.framework.netmid.NetConfig;

public class ABTConfigListener implements OnRefreshABTConfigListener
{

    /**
     * abt配置刷新成功
     */
    @Override
    public void onRefreshSuccess()
    {
        String protocolStr = ABTTools.getABResult("20190402_apphttps").name();
        if ("A".equals(protocolStr))
        {
            NetConfig.setHttps(true);
        }
        else
        {
            NetConfig.setHttps(false);
        }
    }
}
