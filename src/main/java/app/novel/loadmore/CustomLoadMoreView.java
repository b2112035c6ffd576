/*
 * Supplies the load-more footer layout and the view ids that the LoadMoreView base shows for its
 * loading, failed and finished states.
 */
package app.novel.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.calsator.novel.R;

/**
 * 自定义加载更多视图
 */
public final class CustomLoadMoreView extends LoadMoreView {
  public int getLayoutId() {
    return R.layout.list_load_more;
  }

  public int getLoadingViewId() {
    return R.id.tv_loading;
  }

  public int getLoadFailViewId() {
    return R.id.tv_error;
  }

  public int getLoadEndViewId() {
    return R.id.tv_end;
  }
}
