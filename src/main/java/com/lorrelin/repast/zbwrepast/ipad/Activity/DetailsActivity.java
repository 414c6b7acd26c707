/*
 * Runs the detail screen for one item from the shared ShoppItemS list, where the user sets
 * quantity, size, unit, tastes, practices and a memo for one or more ordered variants. Each
 * variant is kept as a DetailSize in the item's size list. onCreate either restores the first
 * saved variant through ToLoad or starts a blank one through initialize, and MAKE records which
 * variant is being edited (-1 means a new, unsaved one). Buttons, spinners and the taste grid
 * change NUMBER, bi_size, UnitNo and the taste flags, and Nember or ComputePrc then refreshes the
 * subtotal across all variants. SaveSize writes the edited state back to the size list, and
 * onPause also totals the item quantity and updates the shared Parameter.AllPrc.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.StandardAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyBadgeView;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.MyView.ObservableScrollView;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks, grid item clicks, spinner selections and scroll changes itself. The editing
 * state lives in fields shared by all of these handlers rather than being passed between them.
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ObservableScrollView.ScrollViewListener {
    private TextView textName, textPrc, textNumber, textAllPrc, weightNumber;
    private Button ButCart, ButTaste, ButPractice, butJiQi, butJiaoQi;
    private InnerGridView gridview;
    private StandardAdapter adapter;
    private Spinner spinner_standard, spinner_unit;
    private ArrayAdapter<String> adapterSta, adapterUnit;
    private EditText editMemo;
    private bi_item bi_item;
    private bi_size bi_size;
    private List<String> ListUnit, ListStandard, paths;
    private List<bi_taste> ListZF, ListKW;
    private List<bi_size> bi_sizes;
    /**
     * Quantity of the variant being edited. It is a double but is shown as an int, and it is
     * compared with 0 to decide whether anything is ordered.
     */
    private double NUMBER;
    private String UnitNo;
    private Double SUM;// 一次性消费额的总数NUMBER
    private RelativeLayout AddSub, RelTitle;
    private MyBadgeView myBadgeView;
    /**
     * Selects which of the two toggle buttons (butJiQi true, butJiaoQi false) is highlighted, and
     * is stored on the DetailSize as its type.
     */
    private boolean type = true;
    private boolean typeTP = true;// 口味做法判断
    /**
     * Index into bi_item's size list of the variant being edited, or -1 while editing a new
     * variant not yet added to the list. It starts at 0 to match the ToLoad(0) path in onCreate,
     * and initialize overwrites it with -1.
     */
    private int MAKE = 0;
    private LinearLayout Linear_size;
    private ViewPager viewPager;
    private List<SmartImageView> list;
    /**
     * Measured pager height in pixels, used as the scroll distance over which the title bar fades
     * to opaque. It stays 0 until the first layout pass.
     */
    private int imageHeight;
    private ObservableScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bi_item and paths must already be set when the next lines run, because both are only
        // assigned in initData.
        super.onCreate(savedInstanceState);
        initListeners();
        initImage();
        // If the item already has saved variants, the screen opens by editing the first one (MAKE
        // keeps its initial 0); otherwise it starts a new variant.
        if (bi_item.getSizeList().size() > 0) {//点过规格
            ToLoad(0);
        } else {
            initialize();
        }
        Nember();
    }

    @Override
    protected void initUI() {
        RelTitle = (RelativeLayout) findViewById(R.id.RelTitle);
        Linear_size = (LinearLayout) findViewById(R.id.Linear_size);
        findViewById(R.id.But_New).setOnClickListener(this);
        findViewById(R.id.ButOriginal).setOnClickListener(this);
        editMemo = (EditText) findViewById(R.id.editMemo);
        scrollView = (ObservableScrollView) findViewById(R.id.ScrollView);
        gridview = (InnerGridView) findViewById(R.id.gridview);
        gridview.setOnItemClickListener(this);
        spinner_standard = (Spinner) findViewById(R.id.spinner_standard);
        spinner_standard.setOnItemSelectedListener(this);
        spinner_unit = (Spinner) findViewById(R.id.spinner_unit);
        spinner_unit.setOnItemSelectedListener(this);
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        findViewById(R.id.ButBack).setOnClickListener(this);
        findViewById(R.id.butSub).setOnClickListener(this);
        findViewById(R.id.butAdd).setOnClickListener(this);
        ButCart = (Button) findViewById(R.id.ButCart);
        ButCart.setOnClickListener(this);
        ButPractice = (Button) findViewById(R.id.ButPractice);
        ButPractice.setOnClickListener(this);
        ButTaste = (Button) findViewById(R.id.ButTaste);
        ButTaste.setOnClickListener(this);
        butJiQi = (Button) findViewById(R.id.butJiQi);
        butJiQi.setOnClickListener(this);
        butJiaoQi = (Button) findViewById(R.id.butJiaoQi);
        butJiaoQi.setOnClickListener(this);
        ImageButton Butordering = (ImageButton) findViewById(R.id.Butordering);
        myBadgeView = new MyBadgeView(this, Butordering);
        myBadgeView.setText("0");
        myBadgeView.setTextColor(Color.RED);
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);
        myBadgeView.setTextSize(12);
        myBadgeView.show();
        Butordering.setOnClickListener(this);
        Button But_OK = (Button) findViewById(R.id.But_OK);
        But_OK.setOnClickListener(this);
        But_OK.setText("确定");
        textAllPrc = (TextView) findViewById(R.id.textAllPrc);
        textName = (TextView) findViewById(R.id.textName);
        textPrc = (TextView) findViewById(R.id.textPrc);
        AddSub = (RelativeLayout) findViewById(R.id.AddSub);
        textNumber = (TextView) findViewById(R.id.textNumber);
        weightNumber = (TextView) findViewById(R.id.weight_number);
        gridview.setParentScrollView(scrollView);
        gridview.setMaxHeight(182);
    }

    @Override
    protected void initData() {
        // The "Make" extra is an index into ShoppItemS that selects the item this screen edits.
        Bundle bundle = getIntent().getExtras();
        int Make = bundle.getInt("Make");
        bi_item = ShoppItemS.get(Make);
        //根据softid 和item_id获取
        String sql_path = String.format("select pic_path from bi_pic where softid='%s' and item_id = '%s'", Parameter.Softid, bi_item.getItem_id());
        paths = sql_down.Getpic_path_list(sql_path);
        textName.setText(bi_item.getItem_name());
        // Only items whose weigh flag is "1" show the weight line. Nember also hides the quantity
        // controls for these items.
        if (bi_item.getWeigh_flag().equals("1")) {
            weightNumber.setVisibility(View.VISIBLE);
            weightNumber.setText("重量: " + bi_item.getWeight_number() + bi_item.getUnit_no() + "kg");
        } else {
            weightNumber.setVisibility(View.GONE);
        }
    }

    //点击购物已点出来的规格
    private void ToLoad(int Position) {
        // Restores the saved variant at Position into the live fields: quantity, both taste lists,
        // the toggle choice and the memo. The grid is reset to the taste tab, matching typeTP =
        // true.
        NUMBER = bi_item.getSizeList().get(Position).getNumber();
        ListZF = bi_item.getSizeList().get(Position).getTasteZF();
        ListKW = bi_item.getSizeList().get(Position).getTasteKW();
        if (bi_item.getSizeList().get(Position).getType()) {
            butJiQi();
        } else {
            butJiaoQi();
        }
        adapter = new StandardAdapter(this, ListKW);
        gridview.setAdapter(adapter);
        typeTP = true;
        editMemo.setText(bi_item.getSizeList().get(Position).getMemo());
        //要显示的规格
        String sql_size = String.format("select * from bi_size where softid='%s' and item_id = '%s'", Parameter.Softid, bi_item.getItem_id());
        bi_sizes = sql_down.GetBi_Size(sql_size);
        // When the item has its own size name, a pseudo size built from the item's size and sale
        // price is put at index 0, so the spinner's first entry is the item's original size.
        if (!bi_item.getItem_size().equals("")) {//+原规格
            bi_size szie = new bi_size();
            szie.setItem_size(bi_item.getItem_size());
            szie.setSale_prc(bi_item.getSale_prc());
            bi_sizes.add(0, szie);
        }
        ListStandard = new ArrayList<String>();
        if (bi_sizes.size() > 0) {
            //规格
            for (int i = 0; i < bi_sizes.size(); i++) {
                ListStandard.add(i, bi_sizes.get(i).getItem_size());
            }
        }
        if (ListStandard.size() > 0) {
            adapterSta = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, ListStandard);
            spinner_standard.setAdapter(adapterSta);
            boolean b = true;
            //选中已点规格单位，否则默认
            for (int i = 0; i < ListStandard.size(); i++) {
                // Selects the spinner entry whose name matches the saved variant's size. If none
                // matches, the first size is used. onItemSelected may then overwrite bi_size and
                // the price label when the spinner reports its selection.
                if (bi_item.getSizeList().get(Position).getBi_size().getItem_size().equals(ListStandard.get(i))) {
                    spinner_standard.setSelection(i);
                    b = false;
                    bi_size = bi_sizes.get(i);
                    break;
                }
            }
            if (b) {
                bi_size = bi_sizes.get(0);
            }
        }
        //单位
        ListUnit = new ArrayList<String>();
        // The unit list holds the base unit and then the larger unit, each only when it is
        // non-empty, so it has zero, one or two entries.
        if (!bi_item.getUnit_no().equals("")) {
            ListUnit.add(bi_item.getUnit_no());
        }
        if (!bi_item.getMaxunit_no().equals("")) {
            ListUnit.add(bi_item.getMaxunit_no());
        }
        if (ListUnit.size() > 0) {
            //单位
            adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, ListUnit);
            spinner_unit.setAdapter(adapterUnit);
            boolean b = true;
            for (int i = 0; i < ListUnit.size(); i++) {
                //选中已点规格单位，否则默认
                if (bi_item.getSizeList().get(Position).getUnit().equals(ListUnit.get(i))) {
                    spinner_unit.setSelection(i);
                    UnitNo = ListUnit.get(i);
                    b = false;
                    break;
                }
            }
            if (b) {
                UnitNo = ListUnit.get(0);
            }
        }
        if (ListUnit.size() == 0 && ListStandard.size() == 0) {
            Linear_size.setVisibility(View.GONE);
        }
        // Chooses the price label. With two or more sizes, the chosen size's sale price is shown.
        // Otherwise, if the unit is the larger unit, the item's big price is shown. Otherwise the
        // saved variant's own price is shown.
        if (bi_size != null && bi_sizes.size() >= 2) {
            textPrc.setText("¥" + bi_size.getSale_prc());
        } else if (UnitNo != null && UnitNo.equals(bi_item.getMaxunit_no())) {
            textPrc.setText("¥" + bi_item.getBig_saleprc());
        } else {
            textPrc.setText("¥" + bi_item.getSizeList().get(Position).getSale_prc());
        }
        Nember();
    }

    private void initialize() {
        // Starts a fresh variant. MAKE = -1 makes SaveSize append a new DetailSize instead of
        // editing an existing one.
        MAKE = -1;
        textPrc.setText("¥" + bi_item.getSale_prc());
        //要显示的规格
        String sql_size = String.format("select * from bi_size where softid='%s' and item_id = '%s'", Parameter.Softid, bi_item.getItem_id());
        bi_sizes = sql_down.GetBi_Size(sql_size);
        if (!bi_item.getItem_size().equals("")) {//+原规格
            bi_size szie = new bi_size();
            szie.setItem_size(bi_item.getItem_size());
            szie.setSale_prc(bi_item.getSale_prc());
            // Unlike ToLoad, the pseudo original size here also carries the house price, which
            // onItemSelected can use when Parameter.isRoomType is false.
            szie.setHouse_prc(bi_item.getHouse_prc());
            bi_sizes.add(0, szie);
        }
        ListStandard = new ArrayList<String>();
        if (bi_sizes.size() > 0) {
            //规格
            for (int i = 0; i < bi_sizes.size(); i++) {
                ListStandard.add(i, bi_sizes.get(i).getItem_size());
            }
        }
        if (ListStandard.size() > 0) {
            adapterSta = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, ListStandard);
            spinner_standard.setAdapter(adapterSta);
            // Without a spinner selection callback, the first size (the original one if it was
            // added) is the default.
            bi_size = bi_sizes.get(0);
        }
        //单位
        ListUnit = new ArrayList<String>();
        if (!bi_item.getUnit_no().equals("")) {
            ListUnit.add(bi_item.getUnit_no());
        }
        if (!bi_item.getMaxunit_no().equals("")) {
            ListUnit.add(bi_item.getMaxunit_no());
        }
        if (ListUnit.size() > 0) {
            adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, ListUnit);
            spinner_unit.setAdapter(adapterUnit);
            UnitNo = ListUnit.get(0);
        }
        String sql_ZF = String.format("select count(*) from bi_itemtaste where  softid='%s' and item_id='%s'", Parameter.Softid, bi_item.getItem_id());
        // If the item has no bi_itemtaste rows, the practice list holds every taste of type "01".
        // Otherwise it holds only the type "01" tastes linked to this item. The type "02" taste
        // list is never filtered by item.
        if (sql_down.Get_Count(sql_ZF) == 0) {
            String sql_ZF_Bit = String.format("select * from bi_taste where softid='%s' and taste_type='%s'", Parameter.Softid, "01");
            ListZF = sql_down.GetBi_Taste(sql_ZF_Bit);
        } else {
            String sql_ZF_Bit = String.format("select * from bi_taste where softid='%s' and taste_type='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')", Parameter.Softid, "01", Parameter.Softid, bi_item.getItem_id());
            ListZF = sql_down.GetBi_Taste(sql_ZF_Bit);
        }
        String sql_KW = String.format("select * from bi_taste where softid='%s' and taste_type='%s'", Parameter.Softid, "02");
        ListKW = sql_down.GetBi_Taste(sql_KW);
        adapter = new StandardAdapter(this, ListKW);
        gridview.setAdapter(adapter);
        ButTaste();
        editMemo.setText("");
        // A new variant of an item that already has saved variants starts at zero. An item with no
        // saved variants starts from the item's stored quantity instead.
        if (bi_item.getSizeList().size() > 0) {
            //判断已点过规格
            NUMBER = 0.00;
        } else {
            NUMBER = bi_item.getNumber();
        }
        if (ListUnit.size() == 0 && ListStandard.size() == 0) {
            Linear_size.setVisibility(View.GONE);
        }
        Nember();
    }

    //初始化滚动图片
    private void initImage() {
        // Each SmartImageView is created once and kept in list. myAdapter reuses these same view
        // instances as the pager pages.
        list = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            SmartImageView smartImageView = new SmartImageView(this);
            smartImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture URL is Parameter.Http_Pic followed by the stored path. R.drawable.bacs
            // is shown while the image loads and if it fails.
            smartImageView.setImageUrl(Parameter.Http_Pic + paths.get(i),
                    R.drawable.bacs, R.drawable.bacs);
            list.add(smartImageView);
        }
        viewPager.setAdapter(new myAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButBack:
                finish();
                break;
            case R.id.ButCart:
                // When saleDesk's main flag is "2", the first add puts in the desk quantity
                // instead of 1. For example, with a desk quantity of 4, NUMBER, the badge and
                // Parameter.AllNumber all rise by 4.
                if (saleDesk != null && "2".equals(saleDesk.getMain_flag())) {
                    NUMBER = NUMBER + saleDesk.getDesk_qty();
                    myBadgeView.increment(saleDesk.getDesk_qty());
                    Parameter.AllNumber += saleDesk.getDesk_qty();
                } else {
                    NUMBER = NUMBER + 1;
                    myBadgeView.increment(1);
                    Parameter.AllNumber += 1;
                }
                Nember();
                break;
            case R.id.butAdd:
                // Caps the quantity from this button at 100. The badge and Parameter.AllNumber
                // move together with NUMBER, so all three stay in step.
                if (NUMBER < 100) {
                    NUMBER = NUMBER + 1;
                    myBadgeView.increment(1);
                    Parameter.AllNumber += 1;
                    Nember();
                } else {
                    MyToast.showShortToast("此商品数量为100，不能再加了");
                }
                break;
            case R.id.butSub:
                // When the quantity reaches 0, the item's price and weight change flags are
                // cleared.
                NUMBER = NUMBER - 1;
                if (NUMBER == 0) {
                    bi_item.setChangeSalePrc(false);
                    bi_item.setChangeWeight(false);
                }
                myBadgeView.increment(-1);
                Parameter.AllNumber -= 1;
                // When a saved variant drops to zero or below, it is removed from the size list
                // and the screen resets to a new variant. The item quantity is reset to 0 once no
                // variants remain. The break skips Nember because initialize already calls it.
                if (NUMBER <= 0 && MAKE != -1) {
                    bi_item.getSizeList().remove(MAKE);
                    if (bi_item.getSizeList().size() == 0) {
                        bi_item.setNumber(0.00);
                    }
                    initialize();
                    break;
                }
                Nember();
                break;
            case R.id.But_New:
                // Saves the current variant and opens a blank one. This needs a nonzero quantity,
                // and it is refused once the item's weight has been changed.
                if (NUMBER != 0) {
                    if (bi_item.isChangeWeight()) {
                        MyToast.showLongToast("称重商品无法添加其他规格");
                        break;
                    }
                    SaveSize();
                    initialize();
                } else {
                    MyToast.showToast(this, "请先添加数量！", 1000);
                }
                break;
            case R.id.ButOriginal:
                // An existing variant's edits are written back before the list dialog opens. A new
                // unsaved variant is saved instead when the user picks a dialog entry.
                if (MAKE != -1) {
                    SaveSize();
                }
                ListDialog();
                break;
            case R.id.butJiQi:
                butJiQi();
                break;
            case R.id.butJiaoQi:
                butJiaoQi();
                break;
            case R.id.ButPractice:
                ButPractice();
                break;
            case R.id.ButTaste:
                ButTaste();
                break;
            case R.id.But_OK:
                finish();
            default:
                break;
        }
    }

    private void Nember() {
        // At zero quantity the cart button shows; otherwise the add/subtract block shows with the
        // count. For example, NUMBER 2.0 is displayed as "2".
        if (NUMBER != 0) {
            ButCart.setVisibility(View.GONE);
            AddSub.setVisibility(View.VISIBLE);
            textNumber.setText((int) NUMBER + "");
        } else {
            ButCart.setVisibility(View.VISIBLE);
            AddSub.setVisibility(View.GONE);
        }
        // Weighed items hide both quantity controls and the count, whatever NUMBER is. Their
        // subtotal uses the weight instead of NUMBER.
        if (bi_item.getWeigh_flag().equals("1")) {
            ButCart.setVisibility(View.GONE);
            AddSub.setVisibility(View.GONE);
            textNumber.setVisibility(View.GONE);
        }
        ComputePrc();

    }

    /**
     * 几期做法
     */
    private void butJiQi() {
        type = true;
        butJiQi.setBackgroundResource(R.drawable.corners_yellow);
        butJiQi.setTextColor(getResources().getColor(R.color.white));
        butJiaoQi.setBackgroundResource(R.drawable.corners_gray1);
        butJiaoQi.setTextColor(getResources().getColor(R.color.gray1));
    }

    /**
     * 焦期做法
     */
    private void butJiaoQi() {
        type = false;
        butJiaoQi.setBackgroundResource(R.drawable.corners_yellow);
        butJiaoQi.setTextColor(getResources().getColor(R.color.white));
        butJiQi.setBackgroundResource(R.drawable.corners_gray1);
        butJiQi.setTextColor(getResources().getColor(R.color.gray1));
    }

    /**
     * 做法
     */
    private void ButPractice() {
        ButTaste.setTextColor(getResources().getColor(R.color.black1));
        ButPractice.setTextColor(getResources().getColor(R.color.yellow));
        adapter = new StandardAdapter(this, ListZF);
        gridview.setAdapter(adapter);
        typeTP = false;
    }

    /**
     * 口味
     */
    private void ButTaste() {
        ButTaste.setTextColor(getResources().getColor(R.color.yellow));
        ButPractice.setTextColor(getResources().getColor(R.color.black1));
        adapter = new StandardAdapter(this, ListKW);
        gridview.setAdapter(adapter);
        typeTP = true;
    }

    /**
     * 保存规格列表
     */
    public void SaveSize() {
        // Writes the live editing state to the size list. With MAKE == -1 it appends a new
        // DetailSize; otherwise it updates the entry at MAKE. It does nothing when the quantity is
        // 0.
        double Number = NUMBER;
        // The entry stores the taste lists themselves, plus the size, unit, memo, toggle choice
        // and a sale price. The price is taken from the chosen size, or from the item when no size
        // is set.
        if (MAKE == -1 && Number != 0) {
            //保存规格
            DetailSize detailSize = new DetailSize();
            detailSize.setNumber(Number);
            detailSize.setBi_size(bi_size);
            detailSize.setMemo(editMemo.getText().toString());
            detailSize.setTasteKW(ListKW);
            detailSize.setTasteZF(ListZF);
            detailSize.setUnit(UnitNo);
            if (bi_size == null) {
                detailSize.setSale_prc(MyDataConvert.StringToDouble(bi_item.getSale_prc()));
            } else {
                detailSize.setSale_prc(MyDataConvert.StringToDouble(bi_size.getSale_prc()));
            }
            detailSize.setType(type);
            // Builds the summary text from the selected practice names followed by the selected
            // taste names, each followed by a comma. For example, picking practice A and taste B
            // gives "A,B,".
            String kwzf = "";
            if (ListZF != null) {
                for (int i = 0; i < ListZF.size(); i++) {
                    if (ListZF.get(i).isPitchOn()) {
                        kwzf += ListZF.get(i).getTaste_name() + ",";
                    }
                }
            }
            if (ListKW != null) {
                for (int j = 0; j < ListKW.size(); j++) {
                    if (ListKW.get(j).isPitchOn()) {
                        kwzf += ListKW.get(j).getTaste_name() + ",";
                    }
                }
            }
            detailSize.setKWandZF(kwzf);
            bi_item.getSizeList().add(detailSize);
        } else if (MAKE != -1 && Number != 0) {
            //修改规格
            bi_item.getSizeList().get(MAKE).setNumber(Number);
            // Same fields as the append branch, written into the existing entry at MAKE. Here the
            // sale price is set after the summary text rather than before.
            bi_item.getSizeList().get(MAKE).setBi_size(bi_size);
            bi_item.getSizeList().get(MAKE).setMemo(editMemo.getText().toString());

            bi_item.getSizeList().get(MAKE).setTasteKW(ListKW);
            bi_item.getSizeList().get(MAKE).setTasteZF(ListZF);
            bi_item.getSizeList().get(MAKE).setUnit(UnitNo);
            String kwzf = "";
            if (ListZF != null) {
                for (int i = 0; i < ListZF.size(); i++) {
                    if (ListZF.get(i).isPitchOn()) {
                        kwzf += ListZF.get(i).getTaste_name() + ",";
                    }
                }
            }
            if (ListKW != null) {
                for (int j = 0; j < ListKW.size(); j++) {
                    if (ListKW.get(j).isPitchOn()) {
                        kwzf += ListKW.get(j).getTaste_name() + ",";
                    }
                }
            }
            bi_item.getSizeList().get(MAKE).setKWandZF(kwzf);
            if (bi_size == null) {
                bi_item.getSizeList().get(MAKE).setSale_prc(MyDataConvert.StringToDouble(bi_item.getSale_prc()));
            } else {
                bi_item.getSizeList().get(MAKE).setSale_prc(MyDataConvert.StringToDouble(bi_size.getSale_prc()));
            }
            bi_item.getSizeList().get(MAKE).setType(type);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SaveSize();//退出保存规格等信息
        // After SaveSize has appended a new variant, MAKE is pointed at that last entry. A later
        // pause or save then edits this entry instead of appending a duplicate.
        if (MAKE == -1 && NUMBER != 0) {
            MAKE = bi_item.getSizeList().size() - 1;
        }
        // The item quantity becomes the sum of all variant quantities. For example, variants of 2
        // and 3 give 5.
        double number = 0;
        for (int i = 0; i < bi_item.getSizeList().size(); i++) {
            number += bi_item.getSizeList().get(i).getNumber();
        }
        bi_item.setNumber(number);
        AllPrcFigure();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is rebuilt from the shared Parameter.AllNumber, so changes made elsewhere show
        // up on return to this screen.
        myBadgeView.setText(Parameter.AllNumber + "");
        ComputePrc();
    }

    /**
     * 选择口味之类
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // typeTP says which list the grid is showing, so position indexes that list. Only a
        // practice toggle triggers a recompute, because ComputePrc adds surcharges from ListZF
        // alone.
        if (typeTP) {
            //口味
            if (ListKW.get(position).isPitchOn()) {
                ListKW.get(position).setPitchOn(false);
            } else {
                ListKW.get(position).setPitchOn(true);
            }
        } else {
            //做法
            if (ListZF.get(position).isPitchOn()) {
                ListZF.get(position).setPitchOn(false);
            } else {
                ListZF.get(position).setPitchOn(true);
            }
            ComputePrc();
        }
        ButTaste.setTextColor(getResources().getColor(typeTP ? R.color.yellow : R.color.black1));//标题黄字
        ButPractice.setTextColor(getResources().getColor(typeTP ? R.color.black1 : R.color.yellow));

        adapter.notifyDataSetChanged();
    }

    /**
     * 规格
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For a size, Result_Prc becomes the sale price when Parameter.isRoomType is true or the
        // house price is empty; otherwise it becomes the house price. ComputePrc prices the size
        // from Result_Prc.
        if (parent == spinner_standard) {
            bi_size = bi_sizes.get(position);
            if (Parameter.isRoomType || "".equals(bi_size.getHouse_prc())) {
                bi_size.setResult_Prc(bi_size.getSale_prc());
                textPrc.setText("¥" + bi_size.getSale_prc());
            } else {
                bi_size.setResult_Prc(bi_size.getHouse_prc());
                textPrc.setText("¥" + bi_size.getHouse_prc());
            }
        } else if (parent == spinner_unit) {
            UnitNo = ListUnit.get(position);
            // The base unit shows the item's sale price. The larger unit shows the big price only
            // when one is set; otherwise the label is left as it was.
            if (UnitNo.equals(bi_item.getUnit_no())) {
                textPrc.setText("¥" + bi_item.getSale_prc());
            } else if (UnitNo.equals(bi_item.getMaxunit_no()) && !"".equals(bi_item.getBig_saleprc())) {
                textPrc.setText("¥" + bi_item.getBig_saleprc());
            }
        }
        ComputePrc();
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 购物栏其他规格显示
     */
    public void ListDialog() {
        // Lists saved variants as "index, item name, quantity", separated by ideographic spaces
        // and numbered from 1. The index the user picks is used directly as MAKE.
        if (bi_item.getSizeList().size() == 0) {
            MyToast.showToast(DetailsActivity.this, "购物栏没有其他规格！", 1000);
        } else {
            List<String> DiaList = new ArrayList<String>();
            for (int i = 0; i < bi_item.getSizeList().size(); i++) {
                DiaList.add((i + 1) + "\u3000" + bi_item.getItem_name() + "\u3000" + bi_item.getSizeList().get(i).getNumber());
            }
            String[] diaString = DiaList.toArray(new String[DiaList.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle("已点规格");
            builder.setItems(diaString, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // An unsaved new variant with a quantity is appended before switching, so
                    // choosing another entry does not lose it.
                    if (MAKE == -1 && NUMBER != 0) {
                        SaveSize();
                    }
                    MAKE = which;
                    ToLoad(which);
                }
            });
            builder.create();
            builder.show();
        }
    }

    /**
     * 滚动更改actionbar 颜色
     */
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The title background fades from transparent at the top to opaque at imageHeight. For
        // example, with imageHeight 400 and y 100, the scale is 0.25 and the alpha is 63.
        if (y <= 0) {
            RelTitle.setBackgroundColor(Color.argb(0, 247, 120, 30));
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = 255 * scale;
            RelTitle.setBackgroundColor(Color.argb((int) alpha, 247, 120, 30));
        } else {
            RelTitle.setBackgroundColor(Color.argb(255, 247, 120, 30));
        }
    }

    /**
     * 获得图片的高度
     */
    private void initListeners() {
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself, so it runs only on the first layout. The scroll
                // listener is registered only after imageHeight has been measured, so
                // onScrollChanged never runs with the height still unset.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = viewPager.getHeight();
                scrollView.setScrollViewListener(DetailsActivity.this);
            }
        });
    }

    class myAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Shows one page per picture path. If the item has no paths, the pager is empty.
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page object is the view itself, which is why isViewFromObject can compare by
            // identity.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * 计算总价
     */
    private void ComputePrc() {
        // SUM is the subtotal for every variant of this item. Saved variants are priced from their
        // stored fields, and the edited variant is priced from the live fields.
        SUM = 0.0;
        Double oneSUM;
        //其他规格一次性消费额
        for (int i = 0; i < bi_item.getSizeList().size(); i++) {
            // Skips zero-quantity entries and the entry at MAKE. The entry being edited is priced
            // below from its live values, so it is not counted twice.
            if (bi_item.getSizeList().get(i).getNumber() != 0 && MAKE != i) {
                DetailSize detailSize = bi_item.getSizeList().get(i);
                // Unit price priority: the big price when the entry uses the larger unit and a big
                // price is set, then the item sale price when there is no size or the size's sale
                // price is empty, otherwise the size's Result_Prc.
                if (detailSize.getUnit() != null && detailSize.getUnit().equals(bi_item.getMaxunit_no()) && !"".equals(bi_item.getBig_saleprc())) {
                    oneSUM = 0.0 + MyDataConvert.StringToDouble(bi_item.getBig_saleprc());
                } else if (detailSize.getBi_size() == null || "".equals(detailSize.getBi_size().getSale_prc())) {
                    oneSUM = 0.0 + MyDataConvert.StringToDouble(bi_item.getSale_prc());
                } else {
                    oneSUM = 0.0 + MyDataConvert.StringToDouble(detailSize.getBi_size().getResult_Prc());
                }
                oneSUM = oneSUM * detailSize.getNumber();
                // A selected practice adds its add_range once per unit when qty_dou is "1", and
                // only once otherwise. For example, a price of 10, a quantity of 3 and a surcharge
                // of 2 give 36 in the first case and 32 in the second.
                for (int j = 0; j < detailSize.getTasteZF().size(); j++) {
                    bi_taste bi_taste = detailSize.getTasteZF().get(j);
                    if (bi_taste.isPitchOn()) {
                        if (bi_taste.getQty_dou().equals("1")) {
                            oneSUM = oneSUM + MyDataConvert.StringToDouble(bi_taste.getAdd_range()) * detailSize.getNumber();
                        } else {
                            oneSUM = oneSUM + MyDataConvert.StringToDouble(bi_taste.getAdd_range());
                        }
                    }
                }
                SUM += oneSUM;
            }
        }

        //当前规格
        if (UnitNo != null && UnitNo.equals(bi_item.getMaxunit_no()) && !"".equals(bi_item.getBig_saleprc())) {
            oneSUM = 0.0 + MyDataConvert.StringToDouble(bi_item.getBig_saleprc());
        } else if (bi_size == null || "".equals(bi_size.getSale_prc())) {
            oneSUM = 0.0 + MyDataConvert.StringToDouble(bi_item.getSale_prc());
        } else {
            oneSUM = 0.0 + MyDataConvert.StringToDouble(bi_size.getResult_Prc());
        }
        // Weighed items multiply the unit price by the item weight. All other items multiply by
        // NUMBER.
        if ("1".equals(bi_item.getWeigh_flag())) {
            oneSUM = oneSUM * bi_item.getWeight_number();
        } else {
            oneSUM = oneSUM * NUMBER;
        }

        // Practice surcharges for the edited variant are only added while it has a quantity.
        if (NUMBER != 0) {
            for (int i = 0; i < ListZF.size(); i++) {
                bi_taste bi_taste = ListZF.get(i);
                if (bi_taste.isPitchOn()) {
                    if (bi_taste.getQty_dou().equals("1")) {
                        oneSUM = oneSUM + MyDataConvert.StringToDouble(bi_taste.getAdd_range()) * NUMBER;
                    } else {
                        oneSUM = oneSUM + MyDataConvert.StringToDouble(bi_taste.getAdd_range());
                    }
                }
            }
        }
        SUM += oneSUM;
        // The subtotal is formatted with df and shown with the "小计：¥" prefix.
        textAllPrc.setText("小计：¥" + df.format(SUM));
    }

    /**
     * 计算页面总价
     */
    private void AllPrcFigure() {
        //-此菜品加入前的结账总值，+此菜单加入后的结账总值
        Parameter.AllPrc -= bi_item.getPageTotalMoney();
        // Swaps this item's previous contribution in the shared total for the new SUM. For
        // example, AllPrc 50 with an old page total of 20 and a new SUM of 35 becomes 65. SUM must
        // already be current, which the ComputePrc calls after each change ensure.
        bi_item.setPageTotalMoney(SUM);
        Parameter.AllPrc += SUM;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_details1;
    }

    @Override
    public void onSuccess(String where, String result) {

    }

    @Override
    public void onFailure(String where, Exception e) {

    }
}
