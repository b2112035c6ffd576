/*
 * Declares typed references to the views of a multiple-selection screen: a pull-to-refresh list, a
 * select-all check box with a bottom bar for deleting, a load-status view, a content frame and two
 * stubs inflated on demand. A subclass finds these views in the inflated layout and passes them to
 * the constructor, which keeps each in a final field so screen code can reach them without looking
 * views up by id.
 */
package com.calsator.novel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.ui.widget.LoadTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBaseMultipleSelectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout activityBaseMultipleSelectionCheckLl;
    @NonNull
    public final AppCompatTextView bottomLeftText;
    @NonNull
    public final LinearLayout bottomRightLayout;
    @NonNull
    public final AppCompatTextView activityBaseMultipleSelectionDeleteTv;
    /**
     * A ViewStubProxy wraps a stub whose layout is inflated on demand; its inflated view and
     * binding stay null until then.
     */
    @NonNull
    public final ViewStubProxy activityBaseMultipleSelectionHeadReadingRecord;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ViewStubProxy emptyViewStub;
    @NonNull
    public final LoadTipView activityBaseMultipleSelectionStatusView;
    @NonNull
    public final RecyclerView activityBaseMultipleSelectionRv;
    @NonNull
    public final SmartRefreshLayout activityBaseMultipleSelectionSrl;
    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;

    /**
     * The parameter order differs from the field order, so the subclass must pass views in this
     * order, check box first and status view last; the two LinearLayouts, two AppCompatTextViews
     * or two ViewStubProxy arguments could be swapped without any cast error.
     */
    public ActivityBaseMultipleSelectionBinding(Object obj, View view, int i, AppCompatCheckBox appCompatCheckBox, LinearLayout linearLayout, AppCompatTextView appCompatTextView, LinearLayout linearLayout2, AppCompatTextView appCompatTextView2, ViewStubProxy viewStubProxy, FrameLayout frameLayout, ViewStubProxy viewStubProxy2, RecyclerView recyclerView2, SmartRefreshLayout smartRefreshLayout, LoadTipView loadTipView2) {
        // Passes the binding component, the root view and the number of observed local fields (0
        // from the subclass) to ViewDataBinding.
        super(obj, view, i);
        this.selectAllCheckBox = appCompatCheckBox;
        this.activityBaseMultipleSelectionCheckLl = linearLayout;
        this.bottomLeftText = appCompatTextView;
        this.bottomRightLayout = linearLayout2;
        this.activityBaseMultipleSelectionDeleteTv = appCompatTextView2;
        this.emptyViewStub = viewStubProxy;
        this.contentFrame = frameLayout;
        this.activityBaseMultipleSelectionHeadReadingRecord = viewStubProxy2;
        this.activityBaseMultipleSelectionRv = recyclerView2;
        this.activityBaseMultipleSelectionSrl = smartRefreshLayout;
        this.activityBaseMultipleSelectionStatusView = loadTipView2;
    }
}
