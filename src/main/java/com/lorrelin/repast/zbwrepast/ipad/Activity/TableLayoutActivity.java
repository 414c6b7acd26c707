/*
 * Lists desk and room types as scrollable tabs, each tab backed by a TableFragment in a ViewPager.
 * The types are read from bi_deskroom_type for the current Softid and BranchNo, and any row with
 * type number "kczt" is skipped. The titles, shown types and fragments are filled side by side, so
 * one page position indexes all three. Changing page records the position and sets the shared flag
 * Parameter.isRoomType from that type's dr_flag. The settings button asks for a column count from
 * 1 to 8, posts it on EventBus and saves it under TABLE_COLUMN.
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
import com.lorrelin.repast.zbwrepast.ipad.EventBus.ColumnEventBean;
import com.lorrelin.repast.zbwrepast.ipad.Interface.MenuItem;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.EditTextDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.fragment.TableFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TableLayoutActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MenuItem {

    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private BasePagerAdapter adapter;
    private List<String> titleList;
    private TabLayout tab_layout;
    /**
     * Holds every loaded row, including skipped ones, because each fragment gets this whole list
     * plus its index into it.
     */
    private List<bi_deskroom_type> biDeskroomTypes;
    /**
     * Holds only the rows that got a tab, in tab order, so a ViewPager position reads its type
     * from here rather than from biDeskroomTypes.
     */
    private List<bi_deskroom_type> shownTypes;
    /**
     * Only onPageSelected writes this, so it stays 0 until the user moves off the first page.
     */
    private int viewPageSelectPosition;
    public String fromWhere;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_table_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyActivity.saleDesk != null) {
            MyLog.i("saleDesk值TableLayoutActivity：" + MyActivity.saleDesk.toString());
        } else {
            MyLog.i("saleDesk值TableLayoutActivity：null");
        }
    }

    @Override
    protected void initUI() {
        mInitUI();
    }

    /**
     * mInitData uses tab_layout and viewPager, so these lookups must have run before it.
     */
    public void mInitUI() {
        tab_layout = (TabLayout) findViewById(R.id.tab_layout_news);
        viewPager = (ViewPager) findViewById(R.id.view_pager_news);

        findViewById(R.id.table_top_setting).setOnClickListener(this);
        findViewById(R.id.ButBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mInitData();
        // This is read after the tabs and fragments are built, so fromWhere is still null while
        // mInitData runs.
        fromWhere = getIntent().getStringExtra("from_where");
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void mInitData() {
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initTabs();
        // With no shown types there is nothing to page through. The activity closes before the adapter
        // is built, and the index 0 read below is never reached on an empty list.
        if(biDeskroomTypes==null||biDeskroomTypes.size()==0||shownTypes.size()==0){
            finish();
            return;
        }
        adapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so one page on each side is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPageSelectPosition = position;
                // Comparing with "1".equals treats a null dr_flag as not a room type instead of
                // throwing.
                if ("1".equals(shownTypes.get(position).getDr_flag())) {
                    Parameter.isRoomType = true;
                } else {
                    Parameter.isRoomType = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the page shown first, so the flag is set here from the
        // first shown type.
        if ("1".equals(shownTypes.get(0).getDr_flag())) {
            Parameter.isRoomType = true;
        } else {
            Parameter.isRoomType = false;
        }
    }

    public int getViewPageSelectPosition() {
        return viewPageSelectPosition;
    }

    private void initTabs() {
        Drtype();
    }

    private void Drtype() {
        titleList = new ArrayList<>();
        shownTypes = new ArrayList<>();
        // An existing list is kept and appended to rather than replaced.
        if (fragmentList == null) {
            fragmentList = new ArrayList<Fragment>();
        }
        String sql = String.format("select * from bi_deskroom_type where softid='%s'and branch_jg = '%s'", Parameter.Softid, Parameter.BranchNo);
        biDeskroomTypes = sql_down.GetBi_Deskroom_Type(sql);
        if (biDeskroomTypes != null && biDeskroomTypes.size() > 0) {
            for (int i = 0; i < biDeskroomTypes.size(); i++) {
                // Types [A, kczt, B] give shownTypes [A, B], and their fragments get indices 0 and
                // 2 into the full list, since i counts skipped rows too.
                if ("kczt".equals(biDeskroomTypes.get(i).getDrtype_no())) {
                    continue;
                }
                titleList.add(biDeskroomTypes.get(i).getDrtype_name());
                shownTypes.add(biDeskroomTypes.get(i));
                TableFragment fragment = new TableFragment();
                fragment.setDeskRoomData(biDeskroomTypes, i);
                fragmentList.add(fragment);
                // The new tab takes the title just added, keeping tabs in the same order as
                // titleList and fragmentList.
                tab_layout.addTab(tab_layout.newTab().setText(titleList.get(titleList.size() - 1)));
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
                finish();
                break;
            case R.id.table_top_setting:
                final EditTextDialog dialog = new EditTextDialog(this);
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int columnNums = dialog.getColumnNums();
                        // Values such as 0 or 9 show a toast and return before dismissing, so the
                        // dialog stays open for another entry.
                        if (columnNums <= 0 || columnNums > 8) {
                            MyToast.showShortToast("请输入1~8");
                            return;
                        }
                        // Subscribers receive the new count before it is saved, and the saved
                        // value is written only after a count passes the range check.
                        EventBus.getDefault().post(new ColumnEventBean(columnNums));
                        dialog.dismiss();
                        SPUtils.put("TABLE_COLUMN", columnNums);//记录设置的列数
                    }
                });
                dialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Opens the soft keyboard so the count can be typed into the dialog at once.
                CommonUtils.showKeyboard();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-down event is handled, and returning true consumes it. Unlike the
            // ButBack button, which only finishes, the hardware back key opens MainMenuActivity
            // before finishing.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                startActivity(new Intent(TableLayoutActivity.this, MainMenuActivity.class));
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Does nothing, like onItemClick, onSuccess and onFailure below.
     */
    @Override
    public void ItemClickListener(int itemIndex) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSuccess(String result, String path) {

    }

    @Override
    public void onFailure(String key, Exception ex) {

    }
}
