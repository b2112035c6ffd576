/*
 * Renders the bookshelf grid from two kinds of BookShelfInfoEntity rows, book cells and an
 * add-books button cell, with ItemTypeDelegate choosing the kind from getCurrType. A book cell
 * shows its title, its cover, an update label and a pin icon, and binding a topped book records
 * its id in topItemIds. toggleTop flips a book's top state and keeps topItemIds in step with it.
 * The button cell's listener reaches the adapter's context through contextOf.
 */
package com.calsator.novel.ui.adapter.bookshell;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lid.lib.LabelImageView;
import com.calsator.novel.R;
import com.calsator.novel.model.bean.BookShelfInfoEntity;
import com.calsator.novel.model.bean.BookShellEntityBean;

import app.util.LogUtils;

import com.calsator.imgloaderlib.ImageLoaderFactory;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final public class BookShelfAdapter extends BaseQuickAdapter<BookShelfInfoEntity,BaseViewHolder> {
    /**
     * Used as a set of topped book ids: every put stores true. It is filled on bind and by
     * toggleTop and is exposed through the public field and getTopItemIds.
     */
    public ArrayMap<Long,Boolean> topItemIds = new ArrayMap<>();



    public BookShelfAdapter(List<BookShelfInfoEntity> data) {
        super(data);
        // The super constructor is given no layout, so each row's layout comes only from these
        // registrations, keyed by the getCurrType value.
        setMultiTypeDelegate(new ItemTypeDelegate());
        getMultiTypeDelegate()
                .registerItemType(BookShelfInfoEntity.BOOKSHELF_ADD_BOOKS, R.layout.item_book_shell_btn_view)
                .registerItemType(BookShelfInfoEntity.BOOKSHELF_BOOKS, R.layout.item_bookshell_view);

    }

    /**
     * Static access to the protected mContext, so BookShelfClickListener can reach it from outside
     * the subclass.
     */
    public static final Context contextOf(BookShelfAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, BookShelfInfoEntity item) {
        // A null holder or item makes binding a no-op.
        if(helper == null || item == null){
            return;
        }
        // A type other than the two registered constants falls through without binding anything.
        switch (item.getCurrType()){
            case BookShelfInfoEntity.BOOKSHELF_BOOKS:
                final BookShellEntityBean bookShelfEntity = item.getBookShelfEntity();
                if(bookShelfEntity !=null){
                    helper.setText(R.id.item_bookshell_content_tv,item.getBookShelfEntity()==null?null:item.getBookShelfEntity().getBname());
                    // The cover is loaded into the same LabelImageView whose corner label is then
                    // shown only when updateFlag equals "1"; TextUtils.equals treats a null flag
                    // as not updated.
                    ImageLoaderFactory.getInstance().loadImage(item.getBookShelfEntity()==null?null:item.getBookShelfEntity().getBimageurl(), (ImageView) helper.getView(R.id.item_bookshell_content_iv), null);
                    ((LabelImageView)helper.getView(R.id.item_bookshell_content_iv)).setLabelVisual(TextUtils.equals(item.getBookShelfEntity()==null?null:item.getBookShelfEntity().getUpdateFlag(), "1"));
                    // Any value other than BRR_UN_TOP counts as topped and shows the pin icon.
                    if(bookShelfEntity.getBrrIstop()==BookShellEntityBean.BRR_UN_TOP){
                        ((AppCompatImageView)helper.getView(R.id.item_bookshell_content_top_iv)).setVisibility(View.GONE);
                    }else{
                        ((AppCompatImageView)helper.getView(R.id.item_bookshell_content_top_iv)).setVisibility(View.VISIBLE);
                        // Binding only ever adds ids; an id leaves the map only through toggleTop.
                        if(!topItemIds.containsKey(bookShelfEntity.id)){
                            topItemIds.put(bookShelfEntity.id,true);
                        }
                    }
                }
                break;
            // A new listener is built on every bind; it keeps the adapter and ignores the holder
            // and entity it is given.
            case BookShelfInfoEntity.BOOKSHELF_ADD_BOOKS:
                ((RelativeLayout)helper.getView(R.id.item_bookshell_btn_rl)).setOnClickListener(new BookShelfClickListener(helper, this,item, helper));
                break;

        }


    }

    /**
     * Returns the live map rather than a copy, so callers see, and can change, the adapter's own
     * state.
     */
    public final ArrayMap<Long, Boolean> getTopItemIds() {
        return topItemIds;
    }



    /**
     * No-op when the entity has no book. For example, a book at BRR_UN_TOP becomes BRR_TOP and its
     * id is added; a second call sets it back to BRR_UN_TOP and removes the id. Only the data and
     * the map change; the pin icon is redrawn only when the row is bound again.
     */
    public final void toggleTop(@NotNull BookShelfInfoEntity entity, int pos) {
        BookShellEntityBean bookShelfEntity;
        bookShelfEntity = entity.getBookShelfEntity();
        if (bookShelfEntity != null) {
            // Any value other than BRR_UN_TOP flips to BRR_UN_TOP, so the toggle always ends in
            // one of the two known states.
            bookShelfEntity.setBrrIstop(bookShelfEntity.getBrrIstop() == BookShellEntityBean.BRR_UN_TOP ? BookShellEntityBean.BRR_TOP : BookShellEntityBean.BRR_UN_TOP);
            LogUtils.info(TAG, "position==" + pos + ", is top? " + bookShelfEntity.getBrrIstop());
            if (bookShelfEntity.getBrrIstop() == BookShellEntityBean.BRR_TOP) {
                topItemIds.put(bookShelfEntity.id, true);
            } else if (topItemIds.containsKey(bookShelfEntity.id)) {
                topItemIds.remove(bookShelfEntity.id);
            }
        }
    }

}
