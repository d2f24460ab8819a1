/*
 * Lets the user edit a name in a dialog prefilled with the current one. A text watcher enables or
 * disables the save button by length. The close icon dismisses the dialog, and the clear icon
 * empties the field. Save does not dismiss anything itself; it calls the registered listener,
 * which is expected to read the text through getEditName. The views are bound only in onCreate, so
 * getEditName works only after the dialog has been created.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;

public class ChangeNameDialog extends BaseDialog {

    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_tv_change_name)
    TextView dialogTvChangeName;
    @BindView(R.id.dialog_et_change_name)
    EditText dialogEtChangeName;
    @BindView(R.id.dialog_iv_change_name_clear)
    ImageView dialogIvChangeNameClear;
    @BindView(R.id.dialog_btn_change_name)
    TextView dialogBtnChangeName;
    /**
     * Held until onCreate because the EditText does not exist before then.
     */
    private String oldName;
    private OnClickListener listener;

    public ChangeNameDialog(Context context, String name) {
        super(context);
        this.oldName = name;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_name);
        // This must follow setContentView, because binding looks up the ids in the content view
        // just set.
        ButterKnife.bind(this);

        dialogTvChangeName.setText(ResourceUtils.hcString(R.string.user_info_change_name_title));
        dialogEtChangeName.setHint(ResourceUtils.hcString(R.string.user_info_change_name_hint));
        // The watcher is added after this call, so this prefill does not run it. The button starts
        // in whatever state the layout gives it.
        dialogEtChangeName.setText(oldName);
        dialogBtnChangeName.setText(ResourceUtils.hcString(R.string.save));
        dialogIvClose.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_close));
        dialogIvChangeNameClear.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_close_gray));

        dialogEtChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables the button with a grey background. Lengths 1 to 14
                // enable it. Exactly 15 enables it and also shows the limit toast. Lengths above
                // 15 match no branch and leave the button as it was.
                if (editable.length()==0){
                    dialogBtnChangeName.setEnabled(false);
                    dialogBtnChangeName.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));

                }else if(editable.length()<15){
                    dialogBtnChangeName.setEnabled(true);
                    dialogBtnChangeName.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                }else if(editable.length()==15){
                    dialogBtnChangeName.setEnabled(true);
                    dialogBtnChangeName.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                    ToastUtil.showToastByIOS(mContext,ResourceUtils.hcString(R.string.user_info_change_name_limit));
                }

            }
        });
    }

    /**
     * All three ids are routed here by the generated binding, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.dialog_iv_close, R.id.dialog_iv_change_name_clear, R.id.dialog_btn_change_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_iv_change_name_clear:
                // Clearing the text fires afterTextChanged with length 0, which disables the save
                // button.
                dialogEtChangeName.setText("");
                break;
            case R.id.dialog_btn_change_name:
                // With no listener set, tapping save does nothing, and the dialog stays open
                // either way.
                if (listener!=null){
                    listener.onClickBtn();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Returns the raw, untrimmed text. The field is null before onCreate has bound it.
     */
    public String getEditName(){

        return dialogEtChangeName.getText().toString();

    }
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
    /**
     * Callback for the save button. It carries no data, so the receiver pulls the name through
     * getEditName.
     */
    public interface OnClickListener{
        void onClickBtn();
    }
}
