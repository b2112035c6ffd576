/*
 * Shows one channel's categories in a two-column grid, fetched from the server when the network is
 * up and read from a per-channel cache otherwise. The channel comes from the "name" argument,
 * which is also appended to observerId before super.onCreate and reused when the controller is
 * created. Loading starts only once the view exists and the page is visible to the user, through
 * onCreateView, onLazyLoad or onResume. A successful list is cached and shown, while a failure
 * shows cached rows or an error tip whose reload starts loading again.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsator.novel.base.LazyFragment;
import com.calsator.novel.dao.BookClassifyListDao;
import com.calsator.novel.databinding.FragmentClassifyManBinding;
import com.calsator.novel.model.bean.ClassifyManBean;
import com.calsator.novel.ui.adapter.ClassifyManAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewGridDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.novel.api.BookController;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyManFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, LoadTipView.OnReloadListener {
    public FragmentClassifyManBinding binding;
    public ClassifyManAdapter adapter;
    public String categoryName;
    //绑定presenter
    public BookController presenter;
    /**
     * Set by onLazyLoad only; while it is false, onResume repeats the request.
     */
    public boolean loaded = false;  //是否已经加载了数据
    public boolean viewCreated;     //view是否已经被创建

    @Override
    public void onReload() {
        loadCategories();
    }

    public ClassifyManFragment(){}

    public static ClassifyManFragment newInstance(String name){
        ClassifyManFragment fragment = new ClassifyManFragment();

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        // Both conditions are needed: ClassifyFragment can call this before this page's view
        // exists or while it is off screen.
        if(viewCreated && isUserVisible()){
            LogUtils.debugTag(className, "lazyLoad------------------------------------------------------");
            loadCategories();
            loaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            categoryName = bundle.getString("name", "");
        }
        // Without arguments categoryName stays null and the appended text is "null"; for channel
        // "0" the id just gains a trailing 0.
        observerId = observerId + categoryName;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, grid and controller are built once, and the view is reused on later calls.
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, 2131492981, container, false);
            initRecyclerView();
            initPresenter();
            viewCreated = true;
            // viewCreated must be set before this call, or onLazyLoad skips the load.
            onLazyLoad();
        }
        ViewGroup parent = (ViewGroup)binding.getRoot().getParent();
        if(parent != null){
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This path does not set loaded, so each resume repeats the request until onLazyLoad has
        // run.
        if(!loaded && isUserVisible() && isAdded()){
            LogUtils.debugTag(className, "onResume------------------------------------------------------");
            loadCategories();
        }
    }

    public final void initPresenter(){
        presenter = new BookController(observerId);
    }

    public final void initRecyclerView(){
        adapter = new ClassifyManAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.recyclerView.setLayoutManager(layoutManager);

        RecycleViewGridDivider.Builder builder= new RecycleViewGridDivider.Builder(context);
        builder.setColorRes(2131099914);
        builder.setDividerHeight(10);
        builder.setDividerWidth(10);
        // Gaps of 10 go between cells but not along the grid's outer edges.
        builder.setIncludeEdge(false);
        RecycleViewGridDivider divider  = builder.build();
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The tip's reload button calls onReload, which runs loadCategories again.
        binding.loadTip.setOnReloadListener(this);
    }

    public final void loadCategories(){
        // The loading tip shows on both paths until showCategories or an empty or error state
        // replaces it.
        binding.loadTip.showLoading();
        //判断网络情况
        if(NetworkUtils.isNetworkAvailable()){
            presenter.getBookTypesByChannel(categoryName);
        }else{
            // Offline, a toast is shown and the cache is tried instead of the server.
            showToast(getResources().getString(2131624136));
            loadFromCache();
        }
    }

    //尝试从缓存中获取数据
    public final void loadFromCache(){
        // The cache is keyed by channel, so each page reads only its own list.
        List<ClassifyManBean> classifyManBeans = BookClassifyListDao.instance.getBeanLists(categoryName);
        if(classifyManBeans != null && !classifyManBeans.isEmpty()){
            showCategories(classifyManBeans);
        } else {
            binding.loadTip.showEmpty();
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    //显示分类数据
    public final void showCategories(List<ClassifyManBean> classifyManBeans){
        if(classifyManBeans == null || classifyManBeans.isEmpty()){
            binding.loadTip.showEmpty();
            binding.recyclerView.setVisibility(View.GONE);
        }else{
            adapter.replaceData(classifyManBeans);
            binding.loadTip.hide();
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    //网络请求成功
    @Override
    public void onHttpSuccess(int taskType, Object response) {
        super.onHttpSuccess(taskType, response);
        switch (taskType){
            case 20004:
                //成功
                if(!(response instanceof ArrayList)){
                    //显示空
                    if(adapter.getItemCount() <= 0) {
                        binding.loadTip.showEmpty();
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.loadTip.hide();
                    }
                    return;
                }
                List<ClassifyManBean> classifyManBeans = (List<ClassifyManBean>)response;
                // Each successful list is cached under the channel before display, so the offline
                // and error paths can show it later.
                BookClassifyListDao.instance.saveBeanLists(categoryName, classifyManBeans);
                //显示分类数据
                showCategories(classifyManBeans);
        }
    }

    @Override
    public boolean onHttpException(int requestType, int domainCode, String errorMsg, String data) {
        if (super.onHttpException(requestType, domainCode, errorMsg, data)) {
            return true;
        }
        switch (requestType){
            case 20004:
                // Rows already on screen stay after a failure; with none, the cache is tried
                // before showing the error state.
                if(adapter.getItemCount() <= 0) {
                    List<ClassifyManBean> classifyManBeans = BookClassifyListDao.instance.getBeanLists(categoryName);
                    if(classifyManBeans != null && !classifyManBeans.isEmpty()){
                        showCategories(classifyManBeans);
                    }else{
                        binding.loadTip.showError();
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    binding.loadTip.hide();
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ClassifyManBean classifyManBean = (ClassifyManBean) adapter.getItem(position);
        // The click is dropped when getClickEnable rejects it.
        if(!KtExtendUtilsKt.getClickEnable(view)){
            return;
        }
        ActivityNavigator.openClassifyDetail(context, classifyManBean);
    }
}
