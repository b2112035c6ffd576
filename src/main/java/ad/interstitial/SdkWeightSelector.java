/*
 * Picks one ad placement for a requested ad type from the loaded SDK configuration, with the
 * chance of each placement set by its weight. pickWeighted first checks that the initializer has
 * run and that a config with items exists. filterByName then keeps the items whose sdkName is
 * among the given names, and collectCandidates gathers each kept item's matching placements
 * through buildCandidates. pickRandom makes the weighted draw. A missing or empty result at any
 * stage makes the whole call return null.
 */
package ad.interstitial;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.sdks.SdkInitBean;
import com.calsator.libs.sdks.SdkInitItemBean;
import com.calsator.libs.sdks.SdkInitItemInfoBean;
import com.calsator.libs.sdks.SdkWeightTempBean;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK优先级权重调整
 */
public class SdkWeightSelector {
    /**
     * 根据平台名选择广告平台，并从选择的平台中按权重随机选择一个广告位
     */
    public static SdkWeightTempBean pickWeighted(int adType, String ...loginIds){

        // Stops before reading configuration the initializer has not yet set up; callers get null,
        // the same as "nothing to show".
        if (!AdSdkInitializer.initialized){
            return null;
        }

        SdkInitBean sdkInitBean = SdkConfigManager.getInstance().getSdkInitBean();
        if (sdkInitBean == null || sdkInitBean.getItemList() == null || sdkInitBean.getItemList().isEmpty()
                || loginIds == null || loginIds.length < 1) {
            return  null;
        }

        // Because the inputs were checked above, this is never null here, but it can be empty;
        // collectCandidates then returns null and pickRandom turns that into a null result.
        List<SdkInitItemBean> sdkInitItemBeanList = filterByName(sdkInitBean.getItemList(),loginIds);

        List<SdkWeightTempBean> sdkWeightTempBeans = collectCandidates(adType,sdkInitItemBeanList);
        return pickRandom(sdkWeightTempBeans);
    }

    /**
     * 从广告位列表中按权重随机取一个，权重越大被选中的概率越大
     */
    public static SdkWeightTempBean pickRandom(List<SdkWeightTempBean> sdkWeightTempBeanList) {
        if (sdkWeightTempBeanList != null && !sdkWeightTempBeanList.isEmpty()) {
           List<SdkWeightTempBean> sdkWeightTempBeans = new ArrayList<SdkWeightTempBean>();
            for (SdkWeightTempBean s : sdkWeightTempBeanList) {
                // The weight is floored and the placement is added that many times, so the
                // fraction is dropped and any weight below 1 can never be picked. Example: weights
                // 2.7 and 1.2 give 2 and 1 copies, so the first is chosen with probability 2/3.
                int c = (int) Math.floor(s.weight);
                if (c >= 1) {
                    for (int i = 0; i < c; i++) {
                        sdkWeightTempBeans.add(s);
                    }
                }
            }

            if (sdkWeightTempBeans.size() < 1) {
                return null;
            } else {
                int size = sdkWeightTempBeans.size();
                // Math.random() is in [0, 1), so the index always falls within 0 to size-1.
                int index = (int) (Math.random() * size);
                return sdkWeightTempBeans.get(index);
            }
        } else {
            return null;
        }
    }

    /**
     * 从SDK列表中根据指定平台名筛选
     */
    public static List<SdkInitItemBean> filterByName(List<SdkInitItemBean> sdkInitItemBeanList, String ...loginIds) {
        if (sdkInitItemBeanList != null && !sdkInitItemBeanList.isEmpty()
                && loginIds != null && loginIds.length >= 1) {
            List<SdkInitItemBean> resultList = new ArrayList<SdkInitItemBean>();
            for (SdkInitItemBean s : sdkInitItemBeanList) {
                for (String loginId : loginIds) {
                    // The break adds each item at most once, even if a name is repeated in
                    // loginIds. Null names never match, and the result keeps the configuration's
                    // order.
                    if (loginId != null && loginId.equals(s.sdkName)) {
                        resultList.add(s);
                        break;
                    }
                }
            }
            return resultList;
        } else {
            return null;
        }
    }

    /**
     * 汇总SDK广告位
     */
    public static List<SdkWeightTempBean> collectCandidates(final int adType, List<SdkInitItemBean> sdkInitItemBeanList) {
        if (sdkInitItemBeanList != null && !sdkInitItemBeanList.isEmpty()) {
            List<SdkWeightTempBean> sdkWeightTempBeanList = new ArrayList<>();
            for (SdkInitItemBean s : sdkInitItemBeanList) {
                List<SdkWeightTempBean> partList = buildCandidates(s,adType);
                // Items with no info entries return null from buildCandidates and are skipped
                // rather than aborting the merge.
                if (partList != null && !partList.isEmpty()) {
                    sdkWeightTempBeanList.addAll(partList);
                }
            }
            return sdkWeightTempBeanList;
        } else {
            return null;
        }
    }

    /**
     * Turns each info entry whose adType equals the converted request type into a candidate
     * carrying the item's sdkName and appId and the entry's weight, posId and codeId. Returns null
     * when the item has no entries, and an empty list when none match.
     */
    public static List<SdkWeightTempBean> buildCandidates(SdkInitItemBean s, final int adType) {

        List<SdkInitItemInfoBean> sdkInitItemInfoBeanList = s.infoList;
        if (sdkInitItemInfoBeanList == null || sdkInitItemInfoBeanList.isEmpty()) {
            return null;
        } else {
            List<SdkWeightTempBean> sdkWeightTempBeanList = new ArrayList<>();
            for (SdkInitItemInfoBean i : sdkInitItemInfoBeanList) {
                int adTypeCombined = SdkInitItemInfoBean.toAdType(adType);
                if (i.adType == adTypeCombined) {
                    SdkWeightTempBean stb = new SdkWeightTempBean();
                    stb.sdkName = s.sdkName;
                    stb.appId = s.appId;
                    stb.weight = i.weight;
                    stb.posId = i.posId;
                    stb.codeId = i.codeId;
                    sdkWeightTempBeanList.add(stb);
                }
            }
            return sdkWeightTempBeanList;
        }
    }

    /**
     * 预留的SDK错误检查，当前始终返回null
     */
    public static ErrorCode checkSdkError() {
        return null;
    }
}
