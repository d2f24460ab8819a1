/*
 * Shows the given popup ads one per dialog, in list order. The last shown index is kept under
 * POPUP_AD_INDEX in the store from BaseApplication.getSpUtil(). Each dismissal calls showPopupAd
 * again for the next ad, and an ad at its daily limit is skipped at once by the same recursion.
 * Running past the end resets the index to -1, so the following call starts again at the first ad.
 */
package com.garvolix.mall.main.banner;

import android.app.Activity;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.ui.dialog.BannerDialog;

import java.util.Calendar;
import java.util.List;

public class PopupAdUtil {

    private final static String POPUP_AD_INDEX = "POPUP_AD_INDEX";

    public static void showPopupAd(Activity activity, List<AdAlertViewModel.DataBean> list, DBUtils utils){
        if(list==null||list.isEmpty()){
            return;
        }
        if(activity.isFinishing()){
            return;
        }
        // The stored default of -1 makes the first call show list[0].
        int adIndex = BaseApplication.getSpUtil().getInt(POPUP_AD_INDEX, -1);
        adIndex++;

        if(adIndex>=list.size()){
            // 到达列表末尾，重置为-1并退出
            BaseApplication.getSpUtil().putInt(POPUP_AD_INDEX,-1);
            return;
        }
        AdAlertViewModel.DataBean bean = list.get(adIndex);
        if (bean.getShowSum() > 0) {
            //限制了显示次数
            int[] result = utils.queryAdShowNum(bean.getId());//0当前显示次数 1当前显示日期
            int currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (result[1] == 0 || result[1] != currentDate || result[0] < bean.getShowSum()) {
                //当前记录无日期，日期不等于当前日期，不足最大限度 则存数据
                utils.insertAdShowNum(bean.getId(), bean.getAdUrl(), result[1] != currentDate ? 1 : result[0] + 1, currentDate);
            } else {
                // An ad that hit its limit is skipped: the index is saved and the next ad is tried.
                BaseApplication.getSpUtil().putInt(POPUP_AD_INDEX,adIndex);
                showPopupAd(activity, list, utils);
                return;
            }
        }

        BaseApplication.getSpUtil().putInt(POPUP_AD_INDEX,adIndex);

        BannerDialog dialog = new BannerDialog(activity, bean);
        dialog.show();
        // Dismissing the dialog chains to the next ad with the same list and DBUtils, until the
        // index runs past the end.
        dialog.setOnDismissListener(dialog1 -> {
            showPopupAd(activity, list, utils);
        });
    }
}
