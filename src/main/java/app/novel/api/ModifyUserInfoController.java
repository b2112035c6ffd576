/*
 * Sends a change to a single profile field and parses the reply into a ModifyUserInfoBean.
 * modifyUserInfo builds a one-key JSON body whose key comes from MyProfileEnum and whose value is
 * the new text. parseData then maps REQ_CODE_EDIT_USER_INFO back to the bean.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.enumtype.MyProfileEnum;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.ModifyUserInfoBean;

/**
 * 个人资料修改
 */
public final class ModifyUserInfoController extends BaseHttpController {

    public static final int REQ_CODE_EDIT_USER_INFO = 30001;        //编辑个人资料

    public ModifyUserInfoController(String httpKey) {
        super(httpKey);
    }

    /**
     * 修改对应的个人资料
     * */
    public final void modifyUserInfo(String modifiedName, String modifiedType ) {
        JSONObject jsonObject = new JSONObject();
        // modifiedType selects the JSON key through MyProfileEnum and modifiedName becomes its
        // value, so each call changes only one field.
        jsonObject.put(MyProfileEnum.Companion.getFieldNameByCode(modifiedType), modifiedName);
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_EDIT_USER_INFO, "user/updateUser");
        httpRequest.setParams(jsonObject.toJSONString());
        sendRequest(httpRequest);
    }

    @Override
    public Object parseData(int reqCode, String response) {
        if (response == null) {
            return null;
        }
        switch (reqCode) {
            case REQ_CODE_EDIT_USER_INFO:
                return JSON.parseObject(response, ModifyUserInfoBean.class);
            default:
                return null;
        }
    }

}
