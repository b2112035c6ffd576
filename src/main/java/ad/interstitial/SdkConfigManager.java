package ad.interstitial;

import com.calsator.libs.sdks.SdkInitBean;
import com.calsator.libs.sdks.SdkInitItemBean;
import com.calsator.libs.sdks.SdkInitItemInfoBean;
import com.calsator.libs.sdks.SdkWeightTempBean;

import app.ad.lib.cache.ConfigCache;
import com.calsator.libs.utils.StringUtil;

import java.util.List;

/**
 * 广告事业方配置
 */
public class SdkConfigManager {
    /**
     * Double-checked locking singleton, as in AdCensusReporter.
     */
    public static volatile SdkConfigManager instance;
    public SdkInitBean sdkInitBean;

    public static SdkConfigManager getInstance() {
        if (instance == null) {
            synchronized (SdkConfigManager.class) {
                if (instance == null) {
                    instance = new SdkConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the config the ad server sent last (ConfigCache), until its reply comes.
     */
    public void loadConfig() {
        SdkInitBean bean = SdkInitBean.parse(ConfigCache.loadConfig(ConfigCache.CONFIG_KEY));
        if (bean != null) {
            setSdkInitBean(bean);
        }
    }

    /**
     * 获取指定sdk的配置
     */
    public SdkWeightTempBean getSdkConfig(final String sdkName, final int type) {
        // 平台未初始化完成
        if (!AdSdkInitializer.initialized) {
            return null;
        }
        // 当前没有广告平台的情况下，当前广告位不可用
        if (sdkInitBean == null || sdkInitBean.getItemList() == null || sdkInitBean.getItemList().isEmpty() || StringUtil.isEmpty(sdkName)) {
            return null;
        }

        SdkInitItemBean result = null;
        // The first entry with the given name wins; later duplicates are ignored.
        for (SdkInitItemBean bean : sdkInitBean.getItemList()) {
            if (sdkName.equals(bean.sdkName)) {
                result = bean;
                break;
            }
        }
        if (result == null) {
            return null;
        }
        SdkWeightTempBean resultBean = new SdkWeightTempBean();
        resultBean.sdkName = result.sdkName;
        resultBean.appId = result.appId;
        List<SdkInitItemInfoBean> sdkInitItemInfoBeanList = result.infoList;
        if (sdkInitItemInfoBeanList == null || sdkInitItemInfoBeanList.isEmpty()) {
            // With no item list, the bean carries only sdkName and appId.
            return resultBean;
        }

        for (SdkInitItemInfoBean bean : sdkInitItemInfoBeanList) {
            // The first item of the requested type with a non-empty codeId is used.
            if (bean.adType == SdkInitItemInfoBean.toAdType(type) && !StringUtil.isEmpty(bean.codeId)) {
                // codeId is the ad id the loaders pass to the vendor SDK; posId is the ssp.
                resultBean.codeId = bean.codeId;
                resultBean.posId = bean.posId;
                break;
            }
        }
        return resultBean;
    }

    public SdkInitBean getSdkInitBean() {
        return sdkInitBean;
    }

    /**
     * AdSdkInitializer.initSdkList writes this, and getSdkConfig reads it.
     */
    public void setSdkInitBean(SdkInitBean sdkInitBean) {
        this.sdkInitBean = sdkInitBean;
    }
}
