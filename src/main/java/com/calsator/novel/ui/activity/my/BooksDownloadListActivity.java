/*
 * Shows the download tasks held by DownloadService as a list and lets the user pause or resume
 * each one. onCreate builds the adapter first and then binds the service. Once connected, the
 * service's tasks are loaded into taskList, sorted by TaskComparator, handed to the adapter, and
 * this activity registers as the service's listener. From then on, status and progress callbacks
 * update matching rows in place, and item clicks send pause or resume commands back through the
 * binder. The binding made here is released in onDestroy through the same mConn.
 */
package com.calsator.novel.ui.activity.my;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.novel.core.DownloadTaskManager;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityBooksDownloadlistBinding;
import com.calsator.novel.db.DownloadTaskDb;
import com.calsator.novel.service.DownloadService;
import com.calsator.novel.ui.adapter.my.BooksDownloadListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description: 书籍缓存列表
 */
public final class BooksDownloadListActivity extends BaseActivity implements DownloadService.DownloadListener {

    public ActivityBooksDownloadlistBinding mBinding;

    /**
     * Binder received in onServiceConnected; it stays null until the service connects.
     */
    public DownloadService.DownloadBinder mService;

    public BooksDownloadListAdapter mAdapter;

    /**
     * Filled from the service on each connection and cleared first, so a reconnect does not
     * duplicate entries.
     */
    public List<DownloadTaskDb> taskList = new ArrayList<>();

    public ServiceConnection mConn;

    /**
     * One shared comparator instance, returned by getTaskComparator for sorting in
     * onServiceConnected.
     */
    public final Comparator<DownloadTaskDb> comparator = new TaskComparator();

    @Override
    public void onDownloadStatusChanged(final String bookId, final int status) {
        // counter tracks each item's adapter position so only changed rows are redrawn; every item
        // whose book id matches is updated, not just the first.
        int counter = 0;
        for (DownloadTaskDb taskDb : mAdapter.getData()) {
            if (TextUtils.equals(bookId, taskDb.getBookId())) {
                taskDb.setStatus(status);
                mAdapter.notifyItemChanged(counter);
            }
            counter++;
        }
    }

    /**
     * Uses the same matching as status changes. The current chapter is parsed from msg only while
     * downloading; other statuses leave it unchanged.
     */
    @Override
    public void onDownloadProgress(final String bookId, final int status, final String msg) {
        int counter = 0;
        for (DownloadTaskDb taskDb : mAdapter.getData()) {
            if (TextUtils.equals(bookId, taskDb.getBookId())) {
                taskDb.setStatus(status);
                if (DownloadService.STATUS_DOWNLOADING == status) {
                    // Integer.valueOf needs msg to be a decimal integer string, e.g. "12" sets the
                    // current chapter to 12.
                    taskDb.setCurrentChapter(Integer.valueOf(msg));
                }
                mAdapter.notifyItemChanged(counter);
            }
            counter++;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_books_downloadlist);
        // The adapter must exist before the connection callback calls replaceData and before
        // initListeners attaches its click listener.
        initRecyclerView();
        bindDownloadService();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in bindDownloadService; it must be the same mConn instance
        // that was passed to bindService.
        unbindService(mConn);
    }

    /**
     * description: 绑定服务
     */
    public final void bindDownloadService() {
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                mService = (DownloadService.DownloadBinder) service;
                // Clearing first keeps repeated connections from stacking copies of the same
                // tasks.
                taskList.clear();
                //获取全部下载任务
                taskList.addAll(mService.getDownloadTaskList());
                // Sorting happens before replaceData, so rows appear grouped by status and then
                // ordered by name.
                Collections.sort(taskList, getTaskComparator());
                // 刷新下载列表数据
                mAdapter.replaceData(taskList);
                //设置监听
                mService.setDownloadListener(BooksDownloadListActivity.this);
                // With no tasks, the empty state is shown and the content layout is removed from
                // layout; otherwise the status view is hidden and the content is shown.
                if (taskList.size() <= 0) {
                    mBinding.statusView.showEmpty();
                    LinearLayout contentLayout = mBinding.mainContent;
                    contentLayout.setVisibility(View.GONE);
                } else {
                    mBinding.statusView.hide();
                    LinearLayout contentLayout = mBinding.mainContent;
                    contentLayout.setVisibility(View.VISIBLE);
                }
                // When the service asks for downloads to resume, each task still in the waiting
                // status is handed back to DownloadTaskManager; tasks in any other status are left
                // alone.
                if (mService.shouldResumeDownloads()) {
                    for (DownloadTaskDb taskDb : taskList) {
                        if (taskDb.getStatus() == DownloadService.STATUS_WAITING) {
                            DownloadTaskManager.getInstance().addTask(taskDb);
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
            }
        };
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if needed; the list stays empty until
        // onServiceConnected runs.
        bindService(intent, mConn, BIND_AUTO_CREATE);
    }

    public final Comparator<DownloadTaskDb> getTaskComparator() {
        return comparator;
    }

    public final void initListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadTaskDb taskDb = mAdapter.getItem(position);
            if (null == taskDb) {
                return;
            }
            // Waiting and downloading tasks are paused, and paused or failed tasks are switched to
            // downloading; other statuses do nothing. Commands are keyed by task name, not by book
            // id.
            switch (taskDb.getStatus()) {
                case DownloadService.STATUS_WAITING:
                    mService.controlTask(taskDb.getTaskName(), DownloadService.STATUS_PAUSED);
                    break;
                case DownloadService.STATUS_DOWNLOADING:
                    mService.controlTask(taskDb.getTaskName(), DownloadService.STATUS_PAUSED);
                    break;
                case DownloadService.STATUS_PAUSED:
                case DownloadService.STATUS_FAILED:
                    mService.controlTask(taskDb.getTaskName(), DownloadService.STATUS_DOWNLOADING);
                    break;
                default:
                    // do nothing
            }
        });
        // Pull-to-refresh is enabled in initRecyclerView, but this listener does nothing with it.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new TaskRefreshListener());
    }

    /**
     * Orders tasks by status code, then by task name.
     */
    public static final class TaskComparator implements Comparator<DownloadTaskDb> {
        @Override
        public int compare(DownloadTaskDb first, DownloadTaskDb second) {
            int byStatus = Integer.compare(first.getStatus(), second.getStatus());
            // String.valueOf turns a null name into the text "null" instead of throwing; e.g. two
            // tasks with equal status named "a" and "b" sort "a" first.
            return byStatus != 0 ? byStatus : String.valueOf(first.getTaskName()).compareTo(String.valueOf(second.getTaskName()));
        }
    }

    public final void initRecyclerView() {
        mAdapter = new BooksDownloadListAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.recyclerView.setAdapter(mAdapter);

        // Only pull-to-refresh is left on; load-more and over-scroll drag are disabled.
        mBinding.refreshLayout.setEnableOverScrollDrag(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
    }
}
