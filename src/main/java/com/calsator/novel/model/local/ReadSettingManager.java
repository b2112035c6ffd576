package com.calsator.novel.model.local;

import com.calsator.novel.ui.widget.page.LineHeight;
import com.calsator.novel.ui.widget.page.PageMode;
import com.calsator.novel.ui.widget.page.PageStyle;

import app.util.ScreenUtils;
import app.util.SpUtils;

/**
 * The reader's settings, kept in the app preferences.
 */
public class ReadSettingManager {
    public static final String KEY_TEXT_SIZE = "read_text_size";
    public static final String KEY_LINE_HEIGHT = "read_line_height";
    public static final String KEY_PAGE_MODE = "read_page_mode";
    public static final String KEY_PAGE_STYLE = "read_page_style";
    public static final String KEY_BRIGHTNESS = "read_brightness";
    public static final String KEY_BRIGHTNESS_AUTO = "read_brightness_auto";
    public static final String KEY_CONVERT_TYPE = "read_convert_type";
    public static final String KEY_VOLUME_TURN_PAGE = "read_volume_turn_page";

    public static final ReadSettingManager INSTANCE = new ReadSettingManager();

    public static ReadSettingManager getInstance() {
        return INSTANCE;
    }

    public SpUtils sp() {
        return SpUtils.getInstance();
    }

    public boolean isBrightnessAuto() {
        return sp().getBoolean(KEY_BRIGHTNESS_AUTO, false);
    }

    public void setAutoBrightness(boolean auto) {
        sp().putBoolean(KEY_BRIGHTNESS_AUTO, auto);
    }

    public int getBrightness() {
        return sp().getInt(KEY_BRIGHTNESS, 40);
    }

    public void setBrightness(int brightness) {
        sp().putInt2(KEY_BRIGHTNESS, brightness);
    }

    public int getTextSize() {
        return sp().getInt(KEY_TEXT_SIZE, (int) ScreenUtils.sp2px(20f));
    }

    public void setTextSize(int textSize) {
        sp().putInt2(KEY_TEXT_SIZE, textSize);
    }

    public PageMode getPageMode() {
        return PageMode.values()[sp().getInt(KEY_PAGE_MODE, PageMode.SIMULATION.ordinal())];
    }

    public void setPageMode(PageMode mode) {
        sp().putInt2(KEY_PAGE_MODE, mode.ordinal());
    }

    public LineHeight getLineHeight() {
        int value = sp().getInt(KEY_LINE_HEIGHT, LineHeight.MIDDLE.getValue());
        for (LineHeight lineHeight : LineHeight.values()) {
            if (lineHeight.getValue() == value) {
                return lineHeight;
            }
        }
        return LineHeight.MIDDLE;
    }

    public void setLineHeight(LineHeight lineHeight) {
        sp().putInt2(KEY_LINE_HEIGHT, lineHeight.getValue());
    }

    public PageStyle getPageStyle() {
        return PageStyle.values()[sp().getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle pageStyle) {
        sp().putInt2(KEY_PAGE_STYLE, pageStyle.ordinal());
    }

    public String getConvertType() {
        return sp().getString(KEY_CONVERT_TYPE, "simple");
    }

    public void setConvertType(String convertType) {
        sp().putString(KEY_CONVERT_TYPE, convertType);
    }

    public boolean isVolumeTurnPage() {
        return sp().getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean volumeTurnPage) {
        sp().putBoolean(KEY_VOLUME_TURN_PAGE, volumeTurnPage);
    }
}
