/*
 * Shows the version update notes from VerNotesUtil as a single-column vertical list in a window
 * sized through setActivitySize, with a back button that closes the screen.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.VerUpdateNoteAdapter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.VerNotesUtil;

public class VerUpdateNotesActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.back_tvb)
    Button backTvb;
    @BindView(R.id.moreShow_rv)
    RecyclerView moreShowRv;
    private VerUpdateNoteAdapter mVerUpdateNoteAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_ver_update_notes;
    }

    @Override
    protected void initUI() {
        // Passes 0.5 and 0.9 as the window size factors.
        setActivitySize(0.5, 0.9);
        // A grid with a span count of 1 lays the notes out as a plain vertical list.
        moreShowRv.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        mVerUpdateNoteAdapter = new VerUpdateNoteAdapter(VerNotesUtil.getVerNotes());
        moreShowRv.setAdapter(mVerUpdateNoteAdapter);
        mVerUpdateNoteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    /**
     * The network callbacks are empty because this screen sends no requests.
     */
    @Override
    public void onSuccess(String action, String response) {

    }

    @Override
    public void onFailure(String action, Exception e) {

    }

    @OnClick(R.id.back_tvb)
    public void onViewClicked() {
        finish();
    }
}
