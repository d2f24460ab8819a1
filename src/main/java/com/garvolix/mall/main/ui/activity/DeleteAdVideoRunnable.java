/*
 * Deletes the cached startup video file named by the activity's banner manager and then closes the
 * full-screen ad as a skip, with no ad-click navigation.
 */
package com.garvolix.mall.main.ui.activity;

import com.garvolix.mall.main.utils.FileUtils;

class DeleteAdVideoRunnable implements Runnable {

    final FullScreenAdActivity activity;

    DeleteAdVideoRunnable(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileUtils.deleteFile(activity.advert_manage.getStartupVideoUri());
        activity.jumpBtnClick(null);
    }
}
