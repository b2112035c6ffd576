/*
 * Renders book-mall sections in an outer RecyclerView, where each row is one section, a list of
 * BookMallEntityBean, and its view type is the first entry's custom item type. Types 1 to 4 show a
 * fixed title and a three-column grid of BookMallSubAdapter cards. Type 5 shows the channel's
 * label and a vertical list that uses a different card layout. Each bind gives the nested list a
 * new sub-adapter, and the section's more view opens the look-more screen for the first entry's
 * type and channel name.
 */
package com.calsator.novel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.enumtype.ChannelNameEnum;
import com.calsator.novel.model.bean.BookMallEntityBean;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewGridDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城的主adapter
 */
@Deprecated
public class BookMallAdapter extends RecyclerView.Adapter {

    /**
     * Used for the nested layout managers and for navigation from the more view.
     */
    public Context context;
    /**
     * The constructor stores the caller's list itself, so later changes the caller makes to it are
     * seen by this adapter.
     */
    public List<List<BookMallEntityBean>> sections = new ArrayList<>();
    /**
     * Read only by type 5 sections, whose title is looked up from it through ChannelNameEnum.
     */
    public String channelCode;
    /**
     * Built once in the constructor and shared by every grid section.
     */
    public RecycleViewGridDivider gridDivider;
    /**
     * Built once in the constructor and shared by type 5 list sections.
     */
    public RecycleViewDivider listDivider;
    /**
     * 布局填充器
     */
    public LayoutInflater inflater;

    public BookMallAdapter(Context context, List<List<BookMallEntityBean>> sections, String channelCode) {
        this.context = context;
        this.sections = sections;
        this.channelCode = channelCode;
        inflater = LayoutInflater.from(context);

        RecycleViewGridDivider.Builder builder = new RecycleViewGridDivider.Builder(context);
        builder.setColorRes(2131099914);
        builder.setDividerHeight(8);
        builder.setDividerWidth(8);
        builder.setIncludeEdge(false);
        gridDivider = builder.build();
        listDivider = new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, 2131099768, false);

    }

    /**
     * Returns the first bean's custom item type for a non-empty section. A null or empty section
     * falls back to RecyclerView.Adapter's default type 0, which lands in the default branch of
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (sections.size() > 0 && sections.get(position) != null && sections.get(position).size() > 0) {
            BookMallEntityBean bookMallEntityBean = sections.get(position).get(0);
            return bookMallEntityBean.getItemTypeCustom();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Returns before any section is read when the list is empty.
        if (sections.size() <= 0) {
            return;
        }
        int itemViewType = getItemViewType(position);
        // The cast holds because onCreateViewHolder creates a SectionViewHolder for every view
        // type.
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        // Declared final so that the more-view listener keeps the section of this bind.
        final List<BookMallEntityBean> bookMallEntityBeans = sections.get(position);
        // Cases 1 to 4 differ only in their fixed title; for example, a section whose first bean
        // has item type 3 is titled "本周新书" and laid out as a three-column grid.
        switch (itemViewType) {
            case 1: {//本周热门
                sectionViewHolder.headerLayout.setVisibility(View.VISIBLE);
                sectionViewHolder.titleView.setText("本周热门");
                // A new sub-adapter on each bind keeps a recycled holder from showing the books of
                // its previous section.
                BookMallSubAdapter bookMallSubAdapter = new BookMallSubAdapter(2131492929);
                sectionViewHolder.contentList.setLayoutManager(new GridLayoutManager(context, 3));
                // The divider is added only when the nested list has no decoration yet, so
                // rebinding a recycled holder does not stack dividers.
                if (sectionViewHolder.contentList.getItemDecorationCount() <= 0) {
                    sectionViewHolder.contentList.addItemDecoration(gridDivider);
                }
                sectionViewHolder.contentList.setAdapter(bookMallSubAdapter);
                sectionViewHolder.contentList.setNestedScrollingEnabled(false);
                // The section's beans become the sub-adapter's data after it is attached to the
                // nested list.
                bookMallSubAdapter.replaceData(bookMallEntityBeans);
                // The listener is replaced on each bind, and a tap rejected by getClickEnable does
                // nothing.
                sectionViewHolder.moreView.setOnClickListener(view -> {
                    if (!KtExtendUtilsKt.getClickEnable(view)) {
                        return;
                    }
                    // The size check keeps get(0) from throwing on an empty section.
                    if (bookMallEntityBeans.size() > 0) {
                        ActivityNavigator.openBookLookMore(context, bookMallEntityBeans.get(0).getType(),
                                bookMallEntityBeans.get(0).getChannelName());
                    }
                });
                break;
            }
            case 2: {//精品推荐
                sectionViewHolder.headerLayout.setVisibility(View.VISIBLE);
                sectionViewHolder.titleView.setText("精品推荐");
                BookMallSubAdapter bookMallSubAdapter = new BookMallSubAdapter(2131492929);
                sectionViewHolder.contentList.setLayoutManager(new GridLayoutManager(context, 3));
                if (sectionViewHolder.contentList.getItemDecorationCount() <= 0) {
                    sectionViewHolder.contentList.addItemDecoration(gridDivider);
                }
                sectionViewHolder.contentList.setAdapter(bookMallSubAdapter);
                sectionViewHolder.contentList.setNestedScrollingEnabled(false);
                bookMallSubAdapter.replaceData(bookMallEntityBeans);
                sectionViewHolder.moreView.setOnClickListener(view -> {
                    if (!KtExtendUtilsKt.getClickEnable(view)) {
                        return;
                    }
                    if (bookMallEntityBeans.size() > 0) {
                        ActivityNavigator.openBookLookMore(context, bookMallEntityBeans.get(0).getType(),
                                bookMallEntityBeans.get(0).getChannelName());
                    }
                });
                break;
            }
            case 3: {//本周新书
                sectionViewHolder.headerLayout.setVisibility(View.VISIBLE);
                sectionViewHolder.titleView.setText("本周新书");
                BookMallSubAdapter bookMallSubAdapter = new BookMallSubAdapter(2131492929);
                sectionViewHolder.contentList.setLayoutManager(new GridLayoutManager(context, 3));
                if (sectionViewHolder.contentList.getItemDecorationCount() <= 0) {
                    sectionViewHolder.contentList.addItemDecoration(gridDivider);
                }
                sectionViewHolder.contentList.setAdapter(bookMallSubAdapter);
                sectionViewHolder.contentList.setNestedScrollingEnabled(false);
                bookMallSubAdapter.replaceData(bookMallEntityBeans);
                sectionViewHolder.moreView.setOnClickListener(view -> {
                    if (!KtExtendUtilsKt.getClickEnable(view)) {
                        return;
                    }
                    if (bookMallEntityBeans.size() > 0) {
                        ActivityNavigator.openBookLookMore(context, bookMallEntityBeans.get(0).getType(),
                                bookMallEntityBeans.get(0).getChannelName());
                    }
                });
                break;
            }
            case 4: {//出版物
                sectionViewHolder.headerLayout.setVisibility(View.VISIBLE);
                sectionViewHolder.titleView.setText("出版物");
                BookMallSubAdapter bookMallSubAdapter = new BookMallSubAdapter(2131492929);
                sectionViewHolder.contentList.setLayoutManager(new GridLayoutManager(context, 3));
                if (sectionViewHolder.contentList.getItemDecorationCount() <= 0) {
                    sectionViewHolder.contentList.addItemDecoration(gridDivider);
                }
                sectionViewHolder.contentList.setAdapter(bookMallSubAdapter);
                sectionViewHolder.contentList.setNestedScrollingEnabled(false);
                bookMallSubAdapter.replaceData(bookMallEntityBeans);
                sectionViewHolder.moreView.setOnClickListener(view -> {
                    if (!KtExtendUtilsKt.getClickEnable(view)) {
                        return;
                    }
                    if (bookMallEntityBeans.size() > 0) {
                        ActivityNavigator.openBookLookMore(context, bookMallEntityBeans.get(0).getType(),
                                bookMallEntityBeans.get(0).getChannelName());
                    }
                });
                break;
            }
            case 5: {//多行展示
                sectionViewHolder.headerLayout.setVisibility(View.VISIBLE);
                // Unlike the grid cases, the title comes from channelCode rather than fixed text.
                sectionViewHolder.titleView.setText(ChannelNameEnum.Companion.getLabelByCode(channelCode));
                // This layout differs from the grid cases, and BookMallSubAdapter fills the
                // introduction and tags only when the layout has those views.
                BookMallSubAdapter bookMallSubAdapter = new BookMallSubAdapter(2131492930);
                // A LinearLayoutManager with only a context lays the cards out vertically.
                sectionViewHolder.contentList.setLayoutManager(new LinearLayoutManager(context));
                if (sectionViewHolder.contentList.getItemDecorationCount() <= 0) {
                    sectionViewHolder.contentList.addItemDecoration(listDivider);
                }
                sectionViewHolder.contentList.setAdapter(bookMallSubAdapter);
                sectionViewHolder.contentList.setNestedScrollingEnabled(false);
                bookMallSubAdapter.replaceData(bookMallEntityBeans);
                sectionViewHolder.moreView.setOnClickListener(view -> {
                    if (!KtExtendUtilsKt.getClickEnable(view)) {
                        return;
                    }
                    if (bookMallEntityBeans.size() > 0) {
                        ActivityNavigator.openBookLookMore(context, bookMallEntityBeans.get(0).getType(),
                                bookMallEntityBeans.get(0).getChannelName());
                    }
                });
                break;
            }
            // Reached for null or empty sections, which get type 0, and for any other item type;
            // the header is hidden only when the section has no entries.
            default: {
                if (bookMallEntityBeans == null || bookMallEntityBeans.size() <= 0) {
                    sectionViewHolder.headerLayout.setVisibility(View.GONE);
                }
                break;
            }

        }//end switch

    }//end onBindViewHolder

    /**
     * Every view type inflates the same section layout; the type only decides how onBindViewHolder
     * fills it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View sectionView = inflater.inflate(2131492997, parent, false);
        return new SectionViewHolder(sectionView);
    }

    /**
     * The row count is at most 5, and never more than the size of sections.
     */
    @Override
    public int getItemCount() {
        // With 8 sections, only positions 0 to 4 are bound; with 3 sections, all three are bound.
        return Math.min(5, sections.size());
    }

    /**
     * Looks up the four views once when the holder is created, so binding does not search the
     * layout again.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView moreView;
        public RecyclerView contentList;
        public RelativeLayout headerLayout;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131296650);
            moreView = itemView.findViewById(2131296647);
            contentList = itemView.findViewById(2131296648);
            headerLayout = itemView.findViewById(2131296649);
        }
    }


}
