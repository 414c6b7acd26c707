/*
 * Shows a two-tab pager of call lists, labelled "未处理" and "已处理", with a ReceiveCallFragment behind
 * each tab. initUI finds the TabLayout, the ViewPager and the back button. initData then builds
 * the tabs through Drtype, attaches the adapter and keeps the global Parameter.isRoomType in step
 * with the dr_flag of the selected tab. The on-screen back button and the hardware back key both
 * open MainMenuActivity and finish this screen.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.app.Activity;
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
import com.lorrelin.repast.zbwrepast.ipad.fragment.ReceiveCallFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCallActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MenuItem {

    private Activity activity;
    private TabLayout tab_layout;
    private ViewPager viewPager;
    private BasePagerAdapter adapter;
    private List<String> titleList;
    private List<Fragment> fragmentList;
    /**
     * Index last reported by onPageSelected; it stays 0 until the user selects a page.
     */
    private int viewPageSelectPosition;
    /**
     * Tab descriptors built by Drtype. Their indices match those in titleList and fragmentList.
     */
    private List<bi_deskroom_type> biDeskroomTypes;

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
        // The tabs are linked to the pager before Drtype adds its own tabs and before the adapter
        // is set.
        tab_layout.setupWithViewPager(viewPager);
        initTabs();

        // With no descriptors the screen closes before any adapter or listener is attached.
        if (biDeskroomTypes == null || biDeskroomTypes.size() == 0) {
            finish();
            return;
        }
        adapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // ViewPager raises a limit below 1 to 1, so the neighbouring page is still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPageSelectPosition = position;
                // A flag of "1" marks a room type; any other value, null included, clears it.
                // PicDisplayActivity reads this to choose between the sale and the house price.
                if ("1".equals(biDeskroomTypes.get(position).getDr_flag())) {
                    Parameter.isRoomType = true;
                } else {
                    Parameter.isRoomType = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 默认加载第一个台位类型
        if ("1".equals(biDeskroomTypes.get(0).getDr_flag())) {
            Parameter.isRoomType = true;
        } else {
            Parameter.isRoomType = false;
        }
    }

    /**
     * Gives other code the selected page index, which is 0 until a page change occurs.
     */
    public int getViewPageSelectPosition() {
        return viewPageSelectPosition;
    }

    //加载显示台类型
    private void initTabs() {
        Drtype();
    }

    private void Drtype() {
        // The lists are created once and then appended to, so each call to Drtype adds further
        // entries.
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }

        biDeskroomTypes = new ArrayList<>();
        // The descriptors get only a name. dr_flag is not set here, so the isRoomType checks see
        // whatever value bi_deskroom_type starts with.
        String[] type = new String[]{"未处理", "已处理"};
        for (int i = 0; i < type.length; i++) {
            bi_deskroom_type mbi_deskroomType = new bi_deskroom_type();
            mbi_deskroomType.setDrtype_name(type[i]);
            biDeskroomTypes.add(mbi_deskroomType);
        }
        if (biDeskroomTypes == null || biDeskroomTypes.size() <= 0) {
            return;
        }
        for (int i = 0; i < biDeskroomTypes.size(); i++) {
            titleList.add(biDeskroomTypes.get(i).getDrtype_name());
            ReceiveCallFragment receiveCallFragment = new ReceiveCallFragment();
            // Each fragment receives the whole descriptor list plus its own index.
            receiveCallFragment.setDeskRoomData(biDeskroomTypes, i);
            fragmentList.add(receiveCallFragment);
            tab_layout.addTab(tab_layout.newTab().setText(titleList.get(i)));
        }
    }

    @Override
    public void onSuccess(String url, String content) {
    }

    @Override
    public void onFailure(String url, Exception exception) {
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_receive_call;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ButBack) {
            // Back starts a fresh MainMenuActivity and finishes this screen.
            Intent arrive = new Intent(ReceiveCallActivity.this, MainMenuActivity.class);
            startActivity(arrive);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent arrive = new Intent(ReceiveCallActivity.this, MainMenuActivity.class);
            startActivity(arrive);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void ItemClickListener(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
