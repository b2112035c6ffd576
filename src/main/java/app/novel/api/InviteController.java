/*
 * Requests the invite total and an invite icon for the current user, and parses replies by id into
 * invite beans. createInviteIcon reads the user from GlobalApplication and sends nothing when
 * nobody is logged in, so no reply follows in that case. getInviteSum sends no parameters.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.InviteBuildBean;
import com.calsator.novel.model.bean.InviteCodeGenerateBean;
import com.calsator.novel.model.bean.InviteSumBean;
import com.calsator.novel.model.bean.UserInfoBean;

public final class InviteController extends BaseHttpController {
    public InviteController(String str) {
        super(str);
    }

    public final void getInviteSum() {
        HttpRequest httpRequest = new HttpRequest(10003, "invite/inviteSum");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Builds the query "userId=<id>"; for example, user 31 gives "userId=31". The leading empty
     * append leaves the text unchanged.
     */
    public final void createInviteIcon() {
        GlobalApplication instance = GlobalApplication.getInstance();
        UserInfoBean userInfo = instance.getUserInfo();
        if (userInfo != null) {
            HttpRequest httpRequest = new HttpRequest(10002, "invite/create/icon");
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("userId=");
            sb.append(userInfo.id);
            httpRequest.setParams(sb.toString());
            httpRequest.requestType(HttpClient.RequestType.GET);
            sendRequest(httpRequest);
        }
    }

    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        // A null reply or an id other than 10001 to 10003 gives null.
        Object obj = null;
        if (str != null) {
            if (i == 10001) {
                obj = JSON.parseObject(str, InviteBuildBean.class);
            } else if (i == 10002) {
                obj = JSON.parseObject(str, InviteCodeGenerateBean.class);
            } else if (i == 10003) {
                obj = JSON.parseObject(str, InviteSumBean.class);
            }
        }
        return obj;
    }
}
