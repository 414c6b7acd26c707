/*
 * Connects PicDisplayActivity's view fields to the layout by id and forwards clicks on the back
 * and edit buttons to its onViewClicked. The constructor looks up each view and fails if a
 * required id is missing. It keeps the two button views so that unbind can remove their listeners.
 * unbind clears the target's fields and may run once only.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loopj.android.image.SmartImageView;
import com.lorrelin.repast.zbwrepast.ipad.R;

public class PicDisplayActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private PicDisplayActivity target;

    private View btnBackView;
    private View btnEditView;

    @UiThread
    public PicDisplayActivity_ViewBinding(PicDisplayActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicDisplayActivity_ViewBinding(final PicDisplayActivity target, View source) {
        this.target = target;

        View view;
        target.ImagePic = Utils.findRequiredViewAsType(source, R.id.ImagePic, "field 'ImagePic'", SmartImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        btnBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemPrc = Utils.findRequiredViewAsType(source, R.id.item_prc, "field 'itemPrc'", TextView.class);
    }

    @Override
    public void unbind() {
        PicDisplayActivity target = this.target;
        // A second call throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ImagePic = null;
        target.btnBack = null;
        target.btnEdit = null;
        target.itemName = null;
        target.itemPrc = null;

        // Listeners are removed through the stored views, since the target's fields were cleared
        // just above.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}
