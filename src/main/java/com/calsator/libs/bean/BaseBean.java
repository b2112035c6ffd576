/*
 * Provides state shared by the ad beans, which is a type, state and mode, touch coordinates and
 * fixed default values. It also provides static JSON helpers that subclasses call while parsing.
 * The string-array, string-list and checkpoint helpers return null for a null or empty JSON array,
 * so callers get null rather than an empty collection. recordTouch fills either the down or the up
 * coordinates depending on its flag, so a full click needs one call of each kind.
 */
package com.calsator.libs.bean;

import android.view.MotionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础数据对象
 */
public class BaseBean implements Serializable {

    public int type;
    public int state;
    public int mode = 0;

    /**
     * Positions of the last recorded touch: raw values are screen coordinates and the others are
     * relative to the touched view, as MotionEvent reports them.
     */
    public float downX, downY, rawDownX, rawDownY, upX, upY, rawUpX, rawUpY;
    public String defaultValue = "0";
    public int defaultOne = 1;
    public int defaultZero = 0;
    public int defaultEnabled = 1;
    public int position;

    /**
     * Converts each element with optString, keeping the array's order and length; any exception
     * yields null.
     */
    public static String[] parseStringArray(JSONArray jsonArray) {
        try {
            if (jsonArray == null || jsonArray.length() < 1) {
                return null;
            }
            String[] strings = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                strings[i] = jsonArray.optString(i);
            }
            return strings;
        } catch (Exception e) {

        }
        return null;

    }

    /**
     * Same conversion as parseStringArray, but into a new ArrayList; any exception yields null.
     */
    public static List<String> parseStringList(JSONArray jsonArray) {
        try {
            if (jsonArray == null || jsonArray.length() < 1) {
                return null;
            }
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                mList.add(jsonArray.optString(i));
            }
            return mList;
        } catch (Exception e) {

        }
        return null;

    }

    /**
     * Builds one VideoPlayProgressBean per element from its urls array and checkPoint number; a
     * missing checkPoint becomes NaN through optDouble.
     */
    public static List<VideoPlayProgressBean> parseCheckPoints(JSONArray checkPoints) {
        if (checkPoints == null || checkPoints.length() < 1) {
            return null;
        }
        List<VideoPlayProgressBean> checkPointList = new ArrayList<VideoPlayProgressBean>();
        try {
            for (int i = 0; i < checkPoints.length(); i++) {
                JSONObject jsonObject = checkPoints.getJSONObject(i);
                VideoPlayProgressBean videoPlayProgressBean = new VideoPlayProgressBean();
                videoPlayProgressBean.urls = parseStringArray(jsonObject.optJSONArray("urls"));
                videoPlayProgressBean.checkPoint = (float) jsonObject.optDouble("checkPoint");
                checkPointList.add(videoPlayProgressBean);
            }
        } catch (JSONException e) {
            // If an element is not a JSON object, parsing stops here and the entries already built
            // are still returned.
            e.printStackTrace();
        }
        return checkPointList;
    }

    /**
     * 记录点击事件的坐标点
     */
    public void recordTouch(MotionEvent motionEvent, boolean isDownEvent) {
        // A null event leaves every coordinate unchanged.
        if (motionEvent == null) return;
        if (isDownEvent) {
            rawDownX = motionEvent.getRawX();
            rawDownY = motionEvent.getRawY();
            downX = motionEvent.getX();
            downY = motionEvent.getY();

            // A raw value below 1 is replaced by the view-relative one, e.g. getRawX 0 with getX
            // 35 stores rawDownX 35.
            if (rawDownX < 1) rawDownX = downX;
            if (rawDownY < 1) rawDownY = downY;
        } else {
            rawUpX = motionEvent.getRawX();
            rawUpY = motionEvent.getRawY();
            upX = motionEvent.getX();
            upY = motionEvent.getY();

            if (rawUpX < 1) rawUpX = upX;
            if (rawUpY < 1) rawUpY = upY;
        }
    }
}
