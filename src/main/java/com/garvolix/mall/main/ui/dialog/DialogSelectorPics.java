/*
 * Abstract dialog offering a choice between picking from the album and shooting a photo.
 * Subclasses supply the two actions, and the dialog closes itself after either action runs or
 * after a cancel.
 */
package com.garvolix.mall.main.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garvolix.mall.R;

/**
 * 选取,照片、相册
 */
public abstract class DialogSelectorPics extends BaseDialog implements View.OnClickListener {
    protected DialogSelectorPics(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_pic);
        findViewById(R.id.dialog_selector_pics_btn_album).setOnClickListener(this);
        findViewById(R.id.dialog_selector_pics_btn_shoot).setOnClickListener(this);
        findViewById(R.id.dialog_selector_pics_btn_cancel).setOnClickListener(this);

        // Tapping the background layer closes the dialog the same way the cancel button does.
        findViewById(R.id.dialog_selector_pics_bg).setOnClickListener(this);

        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_selector_pics_btn_shoot:
                // The subclass action runs before dismiss, so it runs while the dialog is still
                // showing.
                onClickShoot();
                dismiss();
                break;
            case R.id.dialog_selector_pics_btn_album:
                onClickAlbum();
                dismiss();
                break;
            case R.id.dialog_selector_pics_bg:
            case R.id.dialog_selector_pics_btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Called from onClick for the album button, and the dialog is dismissed as soon as this
     * returns.
     */
    public abstract void onClickAlbum();

    public abstract void onClickShoot();
}
