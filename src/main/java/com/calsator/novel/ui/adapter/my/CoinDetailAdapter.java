/*
 * Binds coin-ledger rows: the description and time as given, an amount whose sign and colour come
 * from srType, and a coin icon chosen by srSourceType.
 */
package com.calsator.novel.ui.adapter.my;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.CoinDetailEntityBean;

import java.util.List;

public final class CoinDetailAdapter extends BaseQuickAdapter<CoinDetailEntityBean, BaseViewHolder> {

	/**
	 * Accepts a list of any subtype; the unchecked cast only lets it match the base adapter's
	 * parameter type.
	 */
	public CoinDetailAdapter(@LayoutRes int layoutResId, @Nullable List<? extends CoinDetailEntityBean> data) {
		super(layoutResId, (List<CoinDetailEntityBean>) data);
	}

	public final void bindAmount(BaseViewHolder holder, CoinDetailEntityBean data) {
		// srType 0 prints the amount with a plus sign in pure_white_FFFFFF, and 1 prints it with a
		// minus sign in black_333333, so srNum 30 shows as +30 or -30. Any other type writes
		// neither text nor colour.
		switch (data.getSrType()) {
			case 0:
				holder.setText(R.id.tv_consumption_number, "+" + data.getSrNum()).
						setTextColor(R.id.tv_consumption_number, mContext.getResources().getColor(R.color.pure_white_FFFFFF));
				break;
			case 1:
				holder.setText(R.id.tv_consumption_number, "-" + data.getSrNum()).
						setTextColor(R.id.tv_consumption_number, mContext.getResources().getColor(R.color.black_333333));
				break;
			default:
				break;
		}
		// Every non-zero source type gets icon_dou_ff9000; only 0 gets icon_dou2xwhite.
		if (data.getSrSourceType() != 0) {
			holder.setImageResource(R.id.iv_coin_icon, R.drawable.icon_dou_ff9000);
		} else {
			holder.setImageResource(R.id.iv_coin_icon, R.drawable.icon_dou2xwhite);
		}
	}

	@Override
	public void convert(BaseViewHolder helper, CoinDetailEntityBean item) {
		helper.setText(R.id.tv_consumption_content, item.getSrDescribion())
				.setText(R.id.tv_consumption_time, item.getSrCreatedate());
		bindAmount(helper, item);
	}
}
