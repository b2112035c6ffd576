/*
 * Binds bookshelf books into swipe rows that expose delete and top buttons, shading topped rows
 * and caching their ids in topIds. Delete and top taps are passed to a ButtonListener with the
 * row's current position and its own swipe layout. A top tap first enforces a cap of ten topped
 * books. The tap itself changes no state; toggleTop flips a book and updates topIds when it is
 * called. Because both taps call btnDelOrTopListener without a null check, setBtnDelOrTopListener
 * must run before any button can be tapped.
 */
package com.calsator.novel.ui.adapter.bookshell;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.BookShellEntityBean;
import com.calsator.novel.ui.widget.SwipeDelOrTopLayout;

import app.util.LogUtils;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class BookShellOldAdapter extends BaseQuickAdapter<BookShellEntityBean, BaseViewHolder> {
    /**
     * Receives delete and top taps; it stays null until setBtnDelOrTopListener is called.
     */
    public ButtonListener btnDelOrTopListener;
    public final String logTag;
    /**
     * Each callback gets the tapped row's position and that row's swipe layout, so the receiver
     * acts on that row rather than on the last one bound.
     */
    public interface ButtonListener {
        void onDeleteClick(int itemPosition, @NotNull SwipeDelOrTopLayout swipeLayout);

        /**
         * isTopped is the book's state before any change, and topIds is the adapter's live map,
         * not a copy.
         */
        void onTopClick(int itemPosition, boolean isTopped, @NotNull SwipeDelOrTopLayout swipeLayout, @NotNull final ArrayMap<Long, Boolean> topIds);
    }

    /** The last row bound; the buttons hand on their own row's layout instead. */
    public SwipeDelOrTopLayout swipeDelOrTopLayout;
    /**
     * Used as a set of topped book ids: every put stores true. Its size drives the ten-book cap in
     * TopToggleClickListener.
     */
    public ArrayMap<Long,Boolean> topIds = new ArrayMap<>();



    public BookShellOldAdapter(@LayoutRes int layoutResId, @Nullable List<? extends BookShellEntityBean> data) {
        // The unchecked cast lets callers pass a list of a subtype; the adapter then uses it as
        // List<BookShellEntityBean>.
        super(layoutResId, (List<BookShellEntityBean>) data);
        logTag = "BookShellAdapter";
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, @Nullable final BookShellEntityBean bean1) {

        View sdotView = helper.getView(R.id.item_bookshell_sdot);
        swipeDelOrTopLayout = (SwipeDelOrTopLayout)sdotView;
        final   BookShellEntityBean bean = bean1;
        if (bean != null) {

            // Zero means not topped. Any other value is treated as topped here: the row is shaded
            // grey and the button reads as un-top.
            if(bean.getBrrIstop()==0){
                helper.setBackgroundColor(R.id.item_bookshell_sdot,mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.item_bookshell_top_btn,mContext.getResources().getString(R.string.top_str));

            }else{
                helper.setBackgroundColor(R.id.item_bookshell_sdot,mContext.getResources().getColor(R.color.c_e2e2e2));
                helper.setText(R.id.item_bookshell_top_btn,mContext.getResources().getString(R.string.dis_top_str));
                //已置顶的书id,缓存
                if(!topIds.containsKey(bean.id)){
                    topIds.put(bean.id,true);
                }

            }
            helper.setText(R.id.item_bookshell_content_tv,bean.getBname())
                    .setText(R.id.item_bookshell_time_tv,bean.getLastUpdate());
            // Taps on the content area go to the adapter's child-click listener, separately from
            // the two button listeners.
            helper.addOnClickListener(R.id.item_bookshell_content_fl);
            // New listeners are created on every bind. They read the position from the holder at
            // click time, so they stay correct after items move.
            helper.setOnClickListener(R.id.item_bookshell_top_btn, new TopToggleClickListener(bean, this, helper));
            helper.setOnClickListener(R.id.item_bookshell_del_btn, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // -1 is RecyclerView.NO_POSITION, meaning the row is being removed or is not
                    // yet laid out, so the tap is ignored.
                    if (helper.getLayoutPosition() != -1) {
                        btnDelOrTopListener.onDeleteClick(helper.getLayoutPosition(), (SwipeDelOrTopLayout) helper.getView(R.id.item_bookshell_sdot));
                        LogUtils.info(logTag, "position==" + helper.getLayoutPosition());
                    }
                }
            });

            // A tap on the row body itself only shows a toast and logs the position.
            helper.setOnClickListener(R.id.item_bookshell_sdot, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (helper.getLayoutPosition() != -1) {
                        Toast.makeText(mContext,"正常区域",Toast.LENGTH_SHORT).show();
                        LogUtils.info(logTag, "position==" + helper.getLayoutPosition());
                    }

                }
            });
            // The update badge shows only when updateFlag is exactly "1"; a null flag hides it.
            helper.setVisible(R.id.item_bookshell_content_update_iv, TextUtils.equals(bean.getUpdateFlag(), "1"));
            String bimageurl = bean.getBimageurl();
            View coverView = helper.getView(R.id.item_bookshell_content_iv);
            ImageLoaderFactory.getInstance().loadImage(bimageurl, (ImageView) coverView, null);
        }
    }

    /**
     * Returns the live map rather than a copy.
     */
    public final ArrayMap<Long, Boolean> getTopIds() {
        return topIds;
    }

    public final void setBtnDelOrTopListener(@NotNull ButtonListener btnDelOrTopListener) {
        this.btnDelOrTopListener = btnDelOrTopListener;
    }

    /**
     * Maps 0 to 1 and any other value to 0. For example, a topped book at 1 becomes 0 and its id
     * is removed from topIds. The row keeps its old shading and label until it is bound again.
     */
    public final void toggleTop(@NotNull BookShellEntityBean bean, int pos) {
        bean.setBrrIstop(bean.getBrrIstop() == 0 ? 1 : 0);

        LogUtils.info(logTag, "position==" + pos + ", is top? " + bean.getBrrIstop());
        if (bean.getBrrIstop() == 1) {
             topIds.put(bean.id, true);
        } else if (topIds.containsKey(bean.id)) {
             topIds.remove(bean.id);
        }
    }

    /**
     * Static, so it holds its adapter and holder explicitly. One is created per bind for each
     * row's top button.
     */
    public static final class TopToggleClickListener implements View.OnClickListener {
        private final BookShellEntityBean bean;
        private final BookShellOldAdapter adapter;
        private final BaseViewHolder holder;

        @Override
        public final void onClick(View view) {
            if (holder.getLayoutPosition() != -1) {
                // at most 10 books can be topped
                if (bean.getBrrIstop() == 0 && adapter.topIds.size() >= 10) {
                    Toast.makeText(adapter.mContext, adapter.mContext.getResources().getString(R.string.last_top_str), Toast.LENGTH_SHORT).show();

                } else {
                    ButtonListener listener = adapter.btnDelOrTopListener;

                    int position = holder.getLayoutPosition();
                    // Only a value of exactly 1 counts as topped here, whereas binding treats any
                    // non-zero value as topped.
                    boolean isTopped = bean.getBrrIstop() == 1;
                    SwipeDelOrTopLayout swipeLayout = holder.getView(R.id.item_bookshell_sdot);

                    ArrayMap<Long, Boolean> topIds = adapter.topIds;
                    listener.onTopClick(position, isTopped, swipeLayout, topIds);
                }
            }

        }

        public TopToggleClickListener(BookShellEntityBean bean, BookShellOldAdapter adapter, BaseViewHolder holder) {
            this.bean = bean;
            this.adapter = adapter;
            this.holder = holder;

        }
    }
}
