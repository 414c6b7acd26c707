/*
 * Binds each version-update note entry to one adapter_ver_update_note row, with BaseQuickAdapter
 * calling convert once per item.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.VerUpdateNoteEntry;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class VerUpdateNoteAdapter extends BaseQuickAdapter<VerUpdateNoteEntry, BaseViewHolder> {
    public VerUpdateNoteAdapter(List<VerUpdateNoteEntry> data) {
        super(R.layout.adapter_ver_update_note, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerUpdateNoteEntry item) {
        // The server version is wrapped in full-width parentheses. The app version, content and
        // date are shown unchanged.
        helper.setText(R.id.tv_app_ver, item.getAppVersion())
                .setText(R.id.tv_service_ver, "（"+item.getServerVersion()+"）")
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_update_date, item.getDate());
    }
}
