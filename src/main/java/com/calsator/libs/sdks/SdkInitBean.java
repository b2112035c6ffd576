package com.calsator.libs.sdks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad platforms' config from the ad server:
 * {"sdkList":[{"sdkName","appId","infoList":[{"adType","weight","posId","codeId"}]}]}.
 */
public class SdkInitBean {
    public List<SdkInitItemBean> itemList;

    public List<SdkInitItemBean> getItemList() {
        return itemList;
    }

    /**
     * Null for a missing or unreadable config.
     */
    public static SdkInitBean parse(String json) {
        try {
            JSONArray sdkList = new JSONObject(json).getJSONArray("sdkList");
            SdkInitBean bean = new SdkInitBean();
            bean.itemList = new ArrayList<>();
            for (int i = 0; i < sdkList.length(); i++) {
                JSONObject sdk = sdkList.getJSONObject(i);
                SdkInitItemBean item = new SdkInitItemBean();
                item.sdkName = sdk.optString("sdkName");
                item.appId = sdk.optString("appId");
                item.infoList = new ArrayList<>();
                JSONArray infoList = sdk.optJSONArray("infoList");
                for (int j = 0; infoList != null && j < infoList.length(); j++) {
                    JSONObject info = infoList.getJSONObject(j);
                    SdkInitItemInfoBean infoBean = new SdkInitItemInfoBean();
                    infoBean.adType = info.optInt("adType");
                    infoBean.weight = info.optDouble("weight", 0);
                    infoBean.posId = info.optString("posId");
                    infoBean.codeId = info.optString("codeId");
                    item.infoList.add(infoBean);
                }
                bean.itemList.add(item);
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
