/*
 * Polls for winning notices and shows them one at a time. A timer fetches notices newer than a
 * saved timestamp after 10 s and then every 30 s. Each non-empty batch disposes any running
 * display ticker and starts a new one. The new ticker posts the next notice on
 * NOTICE_WINNING_EVENT every 7.1 s, stores newer notice times, and stops after the last notice.
 * Both timers live in static fields, and only destroy disposes them.
 */
package com.garvolix.mall.main.manager;

import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.impl.EventType;
import com.garvolix.mall.main.model.NoticeWinningModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 处理奖池信息 数据获取跟显示结合在一个类中
 */
public class NoticeAwardManager {
    /**
     * Position in the batch currently being shown; it is reset to 0 for each new batch and is not
     * reset by destroy.
     */
    public static int mNoticeWinningIndex = 0;
    /**
     * Handle of the 30 s polling timer.
     */
    private static Disposable mNoticeAwardSubscriber;
    /**
     * Handle of the 7.1 s display ticker for the current batch; it is null when no batch is being
     * shown.
     */
    private static Disposable mNoticeAwardSHowSubscriber;

    public static void initNoticeAward() {
        // 延迟10s开启一次奖池的请求 之后每隔30s请求一次 内部显示间隔为7.1s
        mNoticeAwardSubscriber = Observable.interval(10, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    // 每次请求都从本地保存的时间开始
                    long time = BaseApplication.getSpUtil().getLong("SAVE_LAST_NOTICE_WINNING_TIME", 0);
                    // time is read once per poll, and the display ticker below compares against
                    // this captured value rather than against what it later saves.
                    NoticeWinningModel.getNoticeWinning(time, schema -> {
                        NoticeWinningModel noticeWinningModel = (NoticeWinningModel) schema;
                        if (noticeWinningModel != null) {
                            if (noticeWinningModel.getData() != null && !noticeWinningModel.getData().isEmpty()) {
                                // 新一批公告接替上一批的轮播，两者不共用下标
                                if (mNoticeAwardSHowSubscriber != null) mNoticeAwardSHowSubscriber.dispose();
                                mNoticeWinningIndex = 0;
                                mNoticeAwardSHowSubscriber = Observable.interval(7100,
                                        TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(tick -> {
                                            NoticeWinningModel.DataBean data =
                                                    noticeWinningModel.getData().get(mNoticeWinningIndex);
                                            LiveEventBus.get(EventType.NOTICE_WINNING_EVENT).
                                                    post(noticeWinningModel.getData().get(mNoticeWinningIndex));
                                            // Any shown notice newer than the poll's starting time
                                            // overwrites the saved value, so with unordered data
                                            // the last one shown, not the largest, ends up stored.
                                            if (data.getTime() > time) {
                                                BaseApplication.getSpUtil().putLong("SAVE_LAST_NOTICE_WINNING_TIME",
                                                        data.getTime());
                                            }
                                            mNoticeWinningIndex++;
                                            if (mNoticeWinningIndex >= noticeWinningModel.getData().size()) {
                                                if (mNoticeAwardSHowSubscriber != null) {
                                                    mNoticeAwardSHowSubscriber.dispose();
                                                    mNoticeAwardSHowSubscriber = null;
                                                }
                                            }
                                        });
                            }
                        }
                    });
                });
    }

    /**
     * Stops polling and any running display, leaving both handles null.
     */
    public static void destroy() {
        if (mNoticeAwardSubscriber != null) {
            mNoticeAwardSubscriber.dispose();
            mNoticeAwardSubscriber = null;
        }
        if (mNoticeAwardSHowSubscriber != null) {
            mNoticeAwardSHowSubscriber.dispose();
            mNoticeAwardSHowSubscriber = null;
        }
    }
}
