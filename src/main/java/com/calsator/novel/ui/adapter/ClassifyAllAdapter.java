/*
 * Feeds a grid that mixes category headers with category tiles, where each ClassifyInfoEntity is
 * either a title row or a category from one of three groups (man, woman, publish).
 * ClassifyTypeDelegate maps each entity to its view type through getCurrType, and the constructor
 * ties each type to a layout and a span width. convert then switches on the same type value and
 * fills either the header text or the tile's name, book count and cover image from that group's
 * ClassifyManBean.
 */
package com.calsator.novel.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ClassifyInfoEntity;
import com.calsator.novel.model.bean.ClassifyManBean;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.imgloaderlib.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

public final class ClassifyAllAdapter extends BaseQuickAdapter<ClassifyInfoEntity, BaseViewHolder> {
    public ClassifyAllAdapter(List<ClassifyInfoEntity> list) {
        super(list);
        // Registration below goes through the delegate set here, so the delegate must be installed
        // before any registerItemType call.
        setMultiTypeDelegate(new ClassifyTypeDelegate());

        // Only the title type uses its own layout; the three category types share one tile layout,
        // and convert tells them apart only by which bean it reads.
        getMultiTypeDelegate().registerItemType(ClassifyInfoEntity.CLASSIFY_TYPE_TITLE, R.layout.item_classify_right_)
                .registerItemType(ClassifyInfoEntity.CLASSIFY_TYPE_MAN, R.layout.item_classify_detail)
                .registerItemType(ClassifyInfoEntity.CLASSIFY_TYPE_WOMAN, R.layout.item_classify_detail)
                .registerItemType(ClassifyInfoEntity.CLASSIFY_TYPE_PUBLISH, R.layout.item_classify_detail);

        // Title rows ask for 6 spans and category rows for 3, so in a six-span grid two tiles sit
        // side by side under a full-width header.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public final int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // headers (type 1) take the whole row, category items half of it
                return (getDefItemViewType(i) != ClassifyInfoEntity.CLASSIFY_TYPE_TITLE) ? 3 : 6;
            }
        });
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ClassifyInfoEntity classifyInfoEntity) {
        TextView tvTitle;
        TextView tvNum;
        ImageView ivPic;
        // A null holder or entity binds nothing and leaves the recycled row's previous content in
        // place.
        if (baseViewHolder == null || classifyInfoEntity == null) {
            return;
        }

        // Each category branch repeats the same steps and differs only in the getter it reads:
        // getManClassifyInfo, getWomanClassifyInfo or getPublishClassifyInfo.
        switch (classifyInfoEntity.getCurrType()) {
            case ClassifyInfoEntity.CLASSIFY_TYPE_TITLE:
                baseViewHolder.setText(R.id.tvOneRankTitle, classifyInfoEntity.getTitle());
                break;
            // A null bean gives a null title text, a null count argument and a null image URL
            // instead of throwing.
            case ClassifyInfoEntity.CLASSIFY_TYPE_MAN:
                tvTitle = (TextView) baseViewHolder.getView(R.id.tvTitle);
                tvNum = (TextView) baseViewHolder.getView(R.id.tvNum);
                ivPic = (ImageView) baseViewHolder.getView(R.id.iviPic);
                ClassifyManBean manClassifyInfo = classifyInfoEntity.getManClassifyInfo();
                tvTitle.setText(manClassifyInfo != null ? manClassifyInfo.categoryName : null);
                Context context = mContext;
                Object[] objArr = new Object[1];
                ClassifyManBean manClassifyInfo1 = classifyInfoEntity.getManClassifyInfo();
                objArr[0] = manClassifyInfo1 != null ? Integer.valueOf(manClassifyInfo1.bookNum) : null;
                // The count is boxed into a one-element argument array for the book_nums_ resource
                // string; with no bean the single argument is null.
                String format = String.format(context.getResources().getString(R.string.book_nums_), Arrays.copyOf(objArr, 1));
                tvNum.setText(format);
                ImageLoader imageLoader = ImageLoaderFactory.getInstance();
                ClassifyManBean manClassifyInfo2 = classifyInfoEntity.getManClassifyInfo();
                String imageUrl = manClassifyInfo2 != null ? manClassifyInfo2.imageUrl : null;
                imageLoader.loadImage(imageUrl, ivPic, null);
                break;
            case ClassifyInfoEntity.CLASSIFY_TYPE_WOMAN:
                tvTitle = (TextView) baseViewHolder.getView(R.id.tvTitle);
                tvNum = (TextView) baseViewHolder.getView(R.id.tvNum);
                ivPic = (ImageView) baseViewHolder.getView(R.id.iviPic);
                ClassifyManBean womanClassifyInfo = classifyInfoEntity.getWomanClassifyInfo();
                tvTitle.setText(womanClassifyInfo != null ? womanClassifyInfo.categoryName : null);
                Context context2 = mContext;
                Object[] objArr2 = new Object[1];
                ClassifyManBean womanClassifyInfo1 = classifyInfoEntity.getWomanClassifyInfo();
                objArr2[0] = womanClassifyInfo1 != null ? Integer.valueOf(womanClassifyInfo1.bookNum) : null;
                String format2 = String.format(context2.getResources().getString(R.string.book_nums_), Arrays.copyOf(objArr2, 1));
                tvNum.setText(format2);
                ImageLoader imageLoader2 = ImageLoaderFactory.getInstance();
                ClassifyManBean womanClassifyInfo2 = classifyInfoEntity.getWomanClassifyInfo();
                String imageUrl2 = womanClassifyInfo2 != null ? womanClassifyInfo2.imageUrl : null;
                imageLoader2.loadImage(imageUrl2, ivPic, null);
                break;
            case ClassifyInfoEntity.CLASSIFY_TYPE_PUBLISH:
                tvTitle = (TextView) baseViewHolder.getView(R.id.tvTitle);
                tvNum = (TextView) baseViewHolder.getView(R.id.tvNum);
                ivPic = (ImageView) baseViewHolder.getView(R.id.iviPic);
                ClassifyManBean publishClassifyInfo = classifyInfoEntity.getPublishClassifyInfo();
                tvTitle.setText(publishClassifyInfo != null ? publishClassifyInfo.categoryName : null);
                Context context3 = mContext;
                Object[] objArr3 = new Object[1];
                ClassifyManBean publishClassifyInfo1 = classifyInfoEntity.getPublishClassifyInfo();
                objArr3[0] = publishClassifyInfo1 != null ? Integer.valueOf(publishClassifyInfo1.bookNum) : null;
                String format3 = String.format(context3.getResources().getString(R.string.book_nums_), Arrays.copyOf(objArr3, 1));
                tvNum.setText(format3);
                ImageLoader imageLoader3 = ImageLoaderFactory.getInstance();
                ClassifyManBean publishClassifyInfo2 = classifyInfoEntity.getPublishClassifyInfo();
                String imageUrl3 = publishClassifyInfo2 != null ? publishClassifyInfo2.imageUrl : null;
                imageLoader3.loadImage(imageUrl3, ivPic, null);
                break;
            // Any other type value returns without touching the row.
            default:
                return;
        }
    }
}
