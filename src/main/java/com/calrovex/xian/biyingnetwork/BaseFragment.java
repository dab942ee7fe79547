/*
 * Gives fragments a shared view setup. onCreateView inflates the subclass layout, binds views to
 * it, and calls initView, onListener and initData in that order before returning the view. This
 * differs from the activity base class, which runs initData before onListener.
 */
package com.calrovex.xian.biyingnetwork;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    private View mContentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view out of the container, because the fragment manager attaches
        // the returned view itself.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this,mContentView);
        initView();
        onListener();
        initData();
        return mContentView;
    }

    /**
     * Fragment资源文件
     * @return 对应需要加载的资源文件
     */
    protected abstract int setLayoutResourceID();
    /**
     * 初始化View
     */
    protected abstract void initView();
    /**
     * 设置监听事件
     */
    protected abstract void onListener();
    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
