/*
 * Sends coin add and consume requests, each with a CoinConsumeParmsBean serialised as the JSON
 * body, and parses replies by id into coin beans. consumeSpecies also puts the bean's chapter id
 * in the URL query, so the chapter id travels both in the path and in the body. No request type is
 * set on either request.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.CoinAddSpeciesNumBean;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.model.bean.CoinConsumeSpeciesBean;
import com.calsator.novel.model.bean.CoinDetailEntityBean;
import com.calsator.novel.model.bean.CoinNumQueryBean;

public final class CoinController extends BaseHttpController {
    public CoinController(String str) {
        super(str);
    }

    public final void addSpeciesNum(CoinConsumeParmsBean coinConsumeParmsBean) {
        HttpRequest httpRequest = new HttpRequest(120002, "species/add/speciesNum");
        httpRequest.setParams(JSON.toJSONString(coinConsumeParmsBean));
        sendRequest(httpRequest);
    }

    public final void consumeSpecies(CoinConsumeParmsBean coinConsumeParmsBean) {
        // The chapter id is concatenated as it is; for example, chapter 77 gives the path
        // "species/consume/species?chapterId=77".
        HttpRequest httpRequest = new HttpRequest(120003, "species/consume/species?chapterId=" + coinConsumeParmsBean.getChapterId());
        httpRequest.setParams(JSON.toJSONString(coinConsumeParmsBean));
        sendRequest(httpRequest);
    }

    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        // A null reply or an id outside the four listed returns null.
        Object obj = null;
        if (str != null) {
            if (i == 120004) {
                obj = JSON.parseObject(str, CoinNumQueryBean.class);
            } else if (i == 120003) {
                obj = JSON.parseObject(str, CoinConsumeSpeciesBean.class);
            } else if (i == 120002) {
                obj = JSON.parseObject(str, CoinAddSpeciesNumBean.class);
            } else if (i == 120001) {
                obj = JSON.parseObject(str, CoinDetailEntityBean.class);
            }
        }
        return obj;
    }
}
