package com.calsator.novel.utils.binding;

import com.calsator.novel.ui.widget.ItemView;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

/**
 * How the profile binding writes its values into ItemView rows.
 */
public class ItemViewBindingAdapter {

    public static void setVisibility(ItemView view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setText(ItemView view, String text) {
        view.setRightText(text);
    }

    /** The row of the sex: 0 male, 1 female, nothing while unknown. */
    public static void setIconResId(ItemView view, Integer sex) {
        view.setRightText(sex == null ? "" : KtExtendUtilsKt.translateSex2String(view, sex));
    }
}
