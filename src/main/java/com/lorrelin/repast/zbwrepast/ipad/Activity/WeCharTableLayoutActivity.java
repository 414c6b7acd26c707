/*
 * Shows scanned orders in three tabs, titled "未接", "已接" and "拒单", each backed by a
 * WeCharTableFragment in a ViewPager. initData builds the tab data and fragments through initTabs,
 * sets the pager adapter, and keeps the static Parameter.isRoomType in step with the selected
 * page's dr_flag, both at start and on every page change. The back button and the hardware back
 * key both open MainMenuActivity and close this screen.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.BasePagerAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Interface.MenuItem;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.fragment.WeCharTableFragment;

import java.util.ArrayList;
import java.util.List;

public class WeCharTableLayoutActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,MenuItem{

    private TabLayout tab_layout;
    private ViewPager viewPager;
    private BasePagerAdapter adapter;
    private List<String> titleList;//页卡标题集合
    private List<Fragment> fragmentList;
    /**
     * Built fresh in Drtype with three entries; the page listener and the fragments both index
     * into it by tab position.
     */
    private List<bi_deskroom_type> biDeskroomTypes;
    private int viewPageSelectPosition;



    @Override
    protected int setLayoutRes() {
        return R.layout.activity_we_char_table_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initUI() {
        tab_layout = (TabLayout) findViewById(R.id.tab_layout_news);
        viewPager = (ViewPager) findViewById(R.id.view_pager_news);
        findViewById(R.id.ButBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The pager is linked to the tab bar before the tabs and adapter are added.
        tab_layout.setupWithViewPager(viewPager);
        initTabs();
        // With no tab data, the screen closes at once and no adapter is set.
        if (biDeskroomTypes == null || biDeskroomTypes.size() == 0) {
            finish();
            return;
        }
        adapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                //记录ViewPageSelectPosition
                viewPageSelectPosition = position;
                // Only a dr_flag of exactly "1" sets room mode; any other value, null included,
                // clears it.
                if ("1".equals(biDeskroomTypes.get(position).getDr_flag())) {
                    Parameter.isRoomType = true;
                } else {
                    Parameter.isRoomType = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 is selected when the screen opens, so its flag is applied here.
        if ("1".equals(biDeskroomTypes.get(0).getDr_flag())) {
            Parameter.isRoomType = true;
        } else {
            Parameter.isRoomType = false;
        }
    }

    public int getViewPageSelectPosition() {
        return viewPageSelectPosition;
    }

    private void initTabs() {
        //添加tab选项卡
        Drtype();

    }

    /**
     * Gives the tabs drtype_no values "0", "1" and "4": j=0 gives "0", j=1 gives "1", and j=2 is
     * mapped to "4" instead of "2". titleList and fragmentList are created only when null, so they
     * are appended to rather than cleared.
     */
    private void Drtype() {

        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        biDeskroomTypes = new ArrayList<>();
        String aa[] = {"未接", "已接", "拒单"};
        for (int j = 0; j < 3; j++) {
            bi_deskroom_type bi_deskroom_type = new bi_deskroom_type();
            bi_deskroom_type.setDrtype_name(aa[j]);
            if (2 == j) {
                bi_deskroom_type.setDrtype_no("4");
            } else {
                bi_deskroom_type.setDrtype_no(j + "");
            }
            biDeskroomTypes.add(bi_deskroom_type);
        }


        if (biDeskroomTypes != null && biDeskroomTypes.size() > 0) {

            //添加页卡标题
            for (int i = 0; i < biDeskroomTypes.size(); i++) {
                titleList.add(biDeskroomTypes.get(i).getDrtype_name());
                WeCharTableFragment weCharTableFragment = new WeCharTableFragment();
                // Each fragment gets the whole list and its own index, so it can read its own
                // entry.
                weCharTableFragment.setDeskRoomData(biDeskroomTypes, i);
                fragmentList.add(weCharTableFragment);
                tab_layout.addTab(tab_layout.newTab().setText(titleList.get(i)));//添加tab选项
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButBack:
                startActivity(new Intent(this, MainMenuActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is handled here; every other key is passed to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainMenuActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }




    @Override
    public void ItemClickListener(int position) {

    }


    @Override
    public void onSuccess(String action, String data) {

    }

    @Override
    public void onFailure(String action, Exception e) {

    }

}
