/*
 * Shows a two-page tabbed screen whose pages are a JiaoQiFragment and a QiJiaoFragment, switched
 * by a fixed tab indicator over a swipeable pager. initUI builds the fragment list and hands it,
 * with the support fragment manager, to ItemWaitAdapter. It then couples the indicator and the
 * pager through IndicatorViewPager, and the page-change listener rewrites the header text to match
 * the selected page. The bound views must already be set when initUI runs, since it uses them
 * directly, and the back button closes the screen.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.ItemWaitAdapter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.fragment.JiaoQiFragment;
import com.lorrelin.repast.zbwrepast.ipad.fragment.QiJiaoFragment;

import java.util.ArrayList;
import java.util.List;

public class ItemWaitActivity extends BaseActivity {

    @BindView(R.id.btn_view_back)
    View btnViewBack;
    @BindView(R.id.tabmain_viewPager)
    SViewPager tabmainViewPager;
    @BindView(R.id.tabmain_indicator)
    FixedIndicatorView tabmainIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Couples tabmainIndicator with tabmainViewPager so that tapping a tab and swiping a page stay
     * in step; it is created in initUI.
     */
    private IndicatorViewPager indicatorViewPager;
    private ItemWaitAdapter mItemWaitAdapter;
    /**
     * The order in this list is the page order: index 0 is mJiaoQiFragment and index 1 is
     * mQiJiaoFragment, which the title switch below relies on.
     */
    private List<Fragment> mFragments;
    private JiaoQiFragment mJiaoQiFragment;
    private QiJiaoFragment mQiJiaoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_item_wait;
    }


    @Override
    protected void initUI() {
        setActivitySize(0.5, 0.8);     //设置界面的大小
        mFragments = new ArrayList<>();
        mJiaoQiFragment = new JiaoQiFragment();
        mQiJiaoFragment = new QiJiaoFragment();
        mFragments.add(mJiaoQiFragment);
        mFragments.add(mQiJiaoFragment);
        // The text of the selected tab takes actionsheet_blue and the text of unselected tabs
        // takes gray1.
        tabmainIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.actionsheet_blue), getResources().getColor(R.color.gray1)));
        indicatorViewPager = new IndicatorViewPager(tabmainIndicator, tabmainViewPager);
        mItemWaitAdapter = new ItemWaitAdapter(getSupportFragmentManager(), this, mFragments);
        indicatorViewPager.setAdapter(mItemWaitAdapter);
        //切换监听
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Indexes follow mFragments: 0 gives 叫起 and 1 gives 起叫; any other index leaves the
                // title as it was.
                switch (currentItem) {
                    case 0:
                        tvTitle.setText("叫起");
                        break;
                    case 1:
                        tvTitle.setText("起叫");
                        break;
                }
            }
        });
        tabmainViewPager.setCanScroll(true);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user moves
        // between them.
        tabmainViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onSuccess(String successInfo, String tag) {

    }

    @Override
    public void onFailure(String errorInfo, Exception e) {

    }

    @OnClick(R.id.btn_view_back)
    public void onViewClicked() {
        finish();
    }
}
