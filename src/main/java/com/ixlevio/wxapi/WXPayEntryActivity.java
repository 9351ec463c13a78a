package com.ixlevio.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixlevio.app.AppApplication;
import com.ixlevio.utils.MemoryCache;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果：WeChat delivers it here; MemoryCache.payStatus hands it to the paying screen's onResume
 * (1 paid, 4 not paid, the order statuses the Alipay result is reported with).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.WXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MemoryCache.payStatus = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 4;
        }
        finish();
    }
}
