/*
 * Binds share targets, each a title and a drawable resource id. Taps on ll_middle_item go to the
 * adapter's item-child-click listener, so the host handles them there.
 */
package com.calsator.novel.ui.adapter.my;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.ShareBean;

import java.util.List;

public final class SocialShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

	public SocialShareAdapter(@LayoutRes int layoutResId, @Nullable List<ShareBean> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(BaseViewHolder helper, ShareBean item) {
		helper.setText(R.id.share_tv, item.getTitle())
				.setImageResource(R.id.share_iv, item.getIcon())
				.addOnClickListener(R.id.ll_middle_item);
	}
}
