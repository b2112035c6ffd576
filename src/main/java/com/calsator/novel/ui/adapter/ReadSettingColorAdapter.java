/*
 * Offers the reader a row of background swatches, one per PageStyle from BG_0 to BG_4, with a
 * check mark on the chosen one. getDefaultColors builds the five entries, markChecked picks the
 * one whose font colour matches the current setting, and checkItem moves the check when a swatch
 * is tapped. Each swatch is drawn with its background colour; the font colour is kept only for
 * matching.
 */
package com.calsator.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ReadSettingColorBean;
import com.calsator.novel.ui.widget.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

public class ReadSettingColorAdapter extends BaseQuickAdapter<ReadSettingColorBean, BaseViewHolder> {

    public ReadSettingColorAdapter() {
        super(R.layout.item_read_setting_color);
    }

    /**
     * Builds a fresh list on each call, so callers may change the checked flags without affecting
     * other lists; the order BG_0 to BG_4 gives list positions 0 to 4.
     */
    public static List<ReadSettingColorBean> getDefaultColors() {
        List<ReadSettingColorBean> colors = new ArrayList<>();

        ReadSettingColorBean color0 = new ReadSettingColorBean();
        color0.fontColorResId = PageStyle.BG_0.getFontColor();
        color0.bgColorResId = PageStyle.BG_0.getBgColor();
        colors.add(color0);

        ReadSettingColorBean color1 = new ReadSettingColorBean();
        color1.fontColorResId = PageStyle.BG_1.getFontColor();
        color1.bgColorResId = PageStyle.BG_1.getBgColor();
        colors.add(color1);

        ReadSettingColorBean color2 = new ReadSettingColorBean();
        color2.fontColorResId = PageStyle.BG_2.getFontColor();
        color2.bgColorResId = PageStyle.BG_2.getBgColor();
        colors.add(color2);

        ReadSettingColorBean color3 = new ReadSettingColorBean();
        color3.fontColorResId = PageStyle.BG_3.getFontColor();
        color3.bgColorResId = PageStyle.BG_3.getBgColor();
        colors.add(color3);

        ReadSettingColorBean color4 = new ReadSettingColorBean();
        color4.fontColorResId = PageStyle.BG_4.getFontColor();
        color4.bgColorResId = PageStyle.BG_4.getBgColor();
        colors.add(color4);
        return colors;
    }

    /**
     * Every entry whose font colour resource equals the argument is checked; if none matches, the
     * returned list has nothing checked.
     */
    public static List<ReadSettingColorBean> markChecked(int currentFontColorResId) {
        List<ReadSettingColorBean> colors = getDefaultColors();
        for (ReadSettingColorBean color : colors) {
            if (color.fontColorResId == currentFontColorResId) {
                color.checked = true;
            } else {
                color.checked = false;
            }
        }
        return colors;
    }

    @Override
    public void convert(BaseViewHolder helper, ReadSettingColorBean item) {
        View colorView = helper.getView(R.id.viewRect);
        ImageView ivCheck = helper.getView(R.id.ivCheck);

        // The bean holds a colour resource id, so it is resolved through resources rather than
        // used as a colour value.
        colorView.setBackgroundColor(mContext.getResources().getColor(item.bgColorResId));

        if (item.checked) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
    }

    /**
     * A position outside 0 to size minus 1 clears every check; an empty or null list leaves the
     * adapter untouched.
     */
    public void checkItem(int position) {
        List<ReadSettingColorBean> colors = getData();
        if (colors == null || colors.isEmpty()) {
            return;
        }
        for (int i = 0; i < colors.size(); i++) {
            ReadSettingColorBean color = colors.get(i);
            if (position == i) {
                color.checked = true;
            } else {
                color.checked = false;
            }
        }
        // The same list is handed back to replaceData so the rows are redrawn with the new flags.
        replaceData(colors);
    }
}
