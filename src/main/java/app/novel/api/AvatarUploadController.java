/*
 * Uploads avatar image files and parses the reply into an UploadAvatarBean. uploadAvatar attaches
 * the files to a FILE-type request tagged with REQ_CODE_UPLOAD_AVATAR, and parseData maps that
 * code back to the bean.
 */
package app.novel.api;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.UploadAvatarBean;

import java.io.File;

/**
 * 头像上传
 */
public final class AvatarUploadController extends BaseHttpController {

    private static final int REQ_CODE_UPLOAD_AVATAR = 10001;

    public AvatarUploadController(String httpKey) {
        super(httpKey);
    }

    /**
     * 上传头像
     * */
    public final void uploadAvatar(ArrayMap<String, File> files) {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_UPLOAD_AVATAR, "user/upload");
        httpRequest.setFiles(files);
        // The FILE request type marks this as a file upload rather than a plain parameter request.
        httpRequest.requestType(HttpClient.RequestType.FILE);
        sendRequest(httpRequest);
    }

    @Override
    public Object parseData(int reqCode, String response) {
        // A null reply yields null before any parsing is tried.
        if (response == null) {
            return null;
        }
        switch (reqCode) {
            case REQ_CODE_UPLOAD_AVATAR:
                return JSON.parseObject(response, UploadAvatarBean.class);
            default:
                return null;
        }
    }

}
