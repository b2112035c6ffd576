package ad.interstitial;

import com.calsator.libs.sdks.SdkInitBean;
import com.calsator.libs.sdks.SdkInitItemBean;
import com.calsator.libs.sdks.SdkInitItemInfoBean;
import com.calsator.libs.sdks.SdkWeightTempBean;

import adsdk.core.impl.util.StringUtil;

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
     * 获取指定sdk的配置
     */
    public SdkWeightTempBean getSdkConfig(final String sdkName, final int type) {
        // 平台未初始化完成
        if (!AdSdkInitializer.initialized) {
            return null;
        }
        // 当前没有广告平台的情况下，当前广告位不可用
        if (sdkInitBean == null || sdkInitBean.a() == null || sdkInitBean.a().isEmpty() || StringUtil.isEmpty(sdkName)) {
            return null;
        }

        SdkInitItemBean result = null;
        // The first entry with the given name wins; later duplicates are ignored.
        for (SdkInitItemBean bean : sdkInitBean.a()) {
            if (sdkName.equals(bean.a)) {
                result = bean;
                break;
            }
        }
        if (result == null) {
            return null;
        }
        SdkWeightTempBean resultBean = new SdkWeightTempBean();
        resultBean.a = result.a;
        resultBean.b = result.b;
        List<SdkInitItemInfoBean> sdkInitItemInfoBeanList = result.c;
        if (sdkInitItemInfoBeanList == null || sdkInitItemInfoBeanList.isEmpty()) {
            // With no item list, the bean carries only a and b, and c and d stay unset.
            return resultBean;
        }

        for (SdkInitItemInfoBean bean : sdkInitItemInfoBeanList) {
            // The first item of the requested type with a non-empty d is used.
            if (bean.a == SdkInitItemInfoBean.a(type) && !StringUtil.isEmpty(bean.d)) {
                // The fields cross over. The item's d becomes c, which the loaders pass to the
                // vendor SDK as the ad id. The item's c becomes d, which they keep as the ssp.
                resultBean.c = bean.d;
                resultBean.d = bean.c;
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
