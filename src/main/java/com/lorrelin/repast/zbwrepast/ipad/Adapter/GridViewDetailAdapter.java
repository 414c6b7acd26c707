/*
 * Renders a grid of bi_item entries. Each cell shows the name, a price, a count, a picture, a
 * one-character type badge, and either a spec button or add/subtract controls. Binding also writes
 * the chosen price back into the item's sale_prc, picking it from Parameter flags. The hosting
 * context must implement OrderingInterface; every tap, and a long press on the picture, is
 * forwarded to it with the cell position. Quantities are therefore changed outside this adapter
 * and appear when the grid redraws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OrderingInterface;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.ImageLoader;

import java.util.List;

public class GridViewDetailAdapter extends BaseAdapter {

    private Context context;
    private List<bi_item> list;
    private OrderingInterface orderingInterface;

    public GridViewDetailAdapter(Context context, List<bi_item> list) {
        this.context = context;
        this.list = list;
        // The cast throws ClassCastException at construction if the context does not implement
        // OrderingInterface.
        orderingInterface = (OrderingInterface) context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewParent) {

        // A new cell is inflated and its views are looked up once by findView; a recycled cell
        // reuses the holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_detail_item, null);
            viewHolder = new ViewHolder();
            findView(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bi_item temp = list.get(position);
        viewHolder.TextName.setText(temp.getItem_name());
        // Outside room-type mode, and when house_prc is not the string "0", the house price
        // applies unless Parameter.isSearchItemFlag is on; every other case uses the original
        // price. For example, with org 12, house 15 and both flags false, the cell shows ¥15 and
        // sale_prc becomes 15. Because this runs at bind time, sale_prc is updated only for cells
        // that have been drawn.
        if (!Parameter.isRoomType && !"0".equals(temp.getHouse_prc())) {
            if (Parameter.isSearchItemFlag) {
                temp.setSale_prc(temp.getOrg_sale_prc());
                viewHolder.TextOrgPrc.setText("¥" + temp.getOrg_sale_prc());
            } else {
                temp.setSale_prc(temp.getHouse_prc());
                viewHolder.TextOrgPrc.setText("¥" + temp.getHouse_prc());
            }
        } else {
            temp.setSale_prc(temp.getOrg_sale_prc());
            viewHolder.TextOrgPrc.setText("¥" + temp.getOrg_sale_prc());
        }

        viewHolder.textNumber.setText(temp.getNumber() + "");

        // Without a picture the loader's default image is set, so a recycled ImageView does not
        // keep another item's picture.
        if (temp.ispic()) {
            ImageLoader.getInstance().loadImage(context, temp.getBi_pic(), viewHolder.ImagePic);
        } else {
            ImageLoader.getInstance().loadImage_default(context, viewHolder.ImagePic);
        }

        // The badge checks weigh_flag, then currentprc_flag, then many_flag, then itemcs_flag, and
        // the first flag equal to "1" wins; for example, an item with both weigh and itemcs flags
        // shows 称. With none of them set, the badge is hidden.
        viewHolder.stateTv.setVisibility(View.VISIBLE);
        if (temp.getWeigh_flag().equals("1")) {
            viewHolder.stateTv.setText("称");
        } else if (temp.getCurrentprc_flag().equals("1")) {
            viewHolder.stateTv.setText("时");
        } else if (temp.getMany_flag().equals("1")) {
            viewHolder.stateTv.setText("多");
        } else if (temp.getItemcs_flag().equals("1")) {
            viewHolder.stateTv.setText("套");
        } else {
            viewHolder.stateTv.setVisibility(View.GONE);
        }

        // An item with a non-empty item_size and a nonzero getBiSizeNum uses the spec button
        // instead of the add/sub block; getItem_size must not be null here.
        if (!temp.getItem_size().equals("") && temp.getBiSizeNum() != 0) {//是否有规格
            viewHolder.ButSize.setVisibility(View.VISIBLE);
            viewHolder.AddSub.setVisibility(View.GONE);
            viewHolder.TvWeightNum.setVisibility(View.GONE);
            // At zero count the button reads 规格, or is hidden for weighed items. With a count,
            // weighed items show it in TvWeightNum, and others prefix it to the label, so a count
            // of 2 gives "2 规格".
            if (temp.getNumber() == 0) {
                if (temp.getWeigh_flag().equals("1")) {
                    viewHolder.ButSize.setVisibility(View.GONE);
                } else {
                    viewHolder.ButSize.setText("规格");
                }
            } else {
                if (temp.getWeigh_flag().equals("1")) {
                    viewHolder.ButSize.setVisibility(View.GONE);
                    viewHolder.AddSub.setVisibility(View.GONE);
                    viewHolder.TvWeightNum.setVisibility(View.VISIBLE);
                    viewHolder.TvWeightNum.setText(String.format("%s", temp.getNumber()));
                } else {
                    viewHolder.ButSize.setText(String.format("%s 规格", temp.getNumber()));
                }
            }

        } else {
            viewHolder.AddSub.setVisibility(View.VISIBLE);
            viewHolder.ButSize.setVisibility(View.GONE);
            viewHolder.TvWeightNum.setVisibility(View.GONE);
            // At a count of zero or below, an item with any of the four flags loses the whole
            // add/sub block. A plain item hides only the minus button and keeps the plus button.
            if (temp.getNumber() <= 0) {
                if (temp.getItemcs_flag().equals("1") || temp.getMany_flag().equals("1") || temp.getWeigh_flag().equals("1") || temp.getCurrentprc_flag().equals("1")) {
                    viewHolder.butSub.setVisibility(View.GONE);
                    viewHolder.textNumber.setVisibility(View.GONE);
                    viewHolder.AddSub.setVisibility(View.GONE);
                } else {
                    viewHolder.butSub.setVisibility(View.GONE);
                }
            } else {
                if (temp.getWeigh_flag().equals("1")) {
                    viewHolder.ButSize.setVisibility(View.GONE);
                    viewHolder.AddSub.setVisibility(View.GONE);
                    viewHolder.TvWeightNum.setVisibility(View.VISIBLE);
                    viewHolder.TvWeightNum.setText(String.format("%s", temp.getNumber()));

                } else {
                    // These views are made visible explicitly because a recycled cell may have
                    // hidden them while it showed a zero-count item.
                    viewHolder.butSub.setVisibility(View.VISIBLE);
                    viewHolder.textNumber.setVisibility(View.VISIBLE);
                }
            }

        }
        // Listeners are replaced on every bind with this call's position, so callbacks from a
        // recycled cell refer to the item it currently shows.
        viewHolder.butAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.Add(position);
            }
        });

        viewHolder.textNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.ChangeNum(position);
            }
        });

        viewHolder.butSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.Sub(position);
            }
        });

        viewHolder.ButSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.Size(position);
            }
        });

        viewHolder.ImagePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.PicToDetail(position);
            }
        });
        viewHolder.ImagePic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                orderingInterface.showPrcDialog(position);
                // Returning true consumes the long press, so releasing the press does not
                // also fire the click that calls PicToDetail.
                return true;
            }
        });
        return view;
    }

    /**
     * Fills the shared viewHolder field, so getView must assign a new holder before calling this
     * method.
     */
    private void findView(View view) {
        viewHolder.TextName = (TextView) view.findViewById(R.id.TextName);
        viewHolder.TextOrgPrc = (TextView) view.findViewById(R.id.TextOrgPrc);
        viewHolder.TvWeightNum = view.findViewById(R.id.TvWeightNum);
        viewHolder.ButSize = (Button) view.findViewById(R.id.ButSize);
        viewHolder.AddSub = (RelativeLayout) view.findViewById(R.id.AddSub);
        viewHolder.ImagePic = (ImageView) view.findViewById(R.id.ImagePic);
        viewHolder.butAdd = view.findViewById(R.id.butAdd);
        viewHolder.butSub = view.findViewById(R.id.butSub);
        viewHolder.textNumber = (TextView) view.findViewById(R.id.textNumber);
        viewHolder.stateTv = view.findViewById(R.id.details_state_tv);
    }

    static class ViewHolder {
        private TextView TextName;
        private TextView TextOrgPrc;
        private Button ButSize;
        private RelativeLayout AddSub;
        private ImageView ImagePic;
        private TextView TextPrc;
        private View butAdd;
        private View butSub;
        private TextView textNumber;
        private TextView TvWeightNum;
        private TextView TextNameDes;
        private TextView weightNumber;
        private TextView stateTv;
    }

    /**
     * Shared by getView and findView and reassigned on every bind; it is only meaningful during
     * the current getView call.
     */
    private ViewHolder viewHolder;
}
