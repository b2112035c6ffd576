/*
 * Binds each ClassifyManBean to a category tile: its name, its book count followed by the
 * character 本, and its cover image. A bookNum of 12, for example, is shown as "12本".
 */
package com.calsator.novel.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ClassifyManBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;

public class ClassifyManAdapter extends BaseQuickAdapter<ClassifyManBean, BaseViewHolder> {
    /**
     * Stored from the constructor; convert reads only the bean and the row's views.
     */
    public Context context;

    public ClassifyManAdapter(Context context) {
        super(R.layout.item_classify_);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ClassifyManBean item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvNum = holder.getView(R.id.tvNum);
        ImageView iviPic = holder.getView(R.id.iviPic);

        tvTitle.setText(item.categoryName);
        tvNum.setText(item.bookNum + "本");
        ImageLoaderFactory.getInstance().loadImage(item.imageUrl, iviPic, null);
    }
}
