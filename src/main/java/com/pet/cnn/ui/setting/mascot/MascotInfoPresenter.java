/*
 * Fetches the character list from the API service and hands each reply to the attached MascotView.
 * The constructor attaches the view, so mView is set before queryCharacters can be called. The
 * request runs through RxUtils.rxScheduler, and the subscription is registered with addSubscribe
 * so the base presenter holds it.
 */
package com.pet.cnn.ui.setting.mascot;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class MascotInfoPresenter extends BasePresenter<MascotView>{


    public MascotInfoPresenter(MascotView mascotView) {
        attachView(mascotView);
    }

    public void queryCharacters() {


        addSubscribe(ApiManagerV2.getApiService().queryCharacters().compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MascotInfoModel>(mView) {
                    @Override
                    public void onNext(MascotInfoModel mascotInfoModel) {
                        // The reply is passed on as received, even when its result is null; the
                        // activity's null check deals with that case.
                        mView.queryCharacters(mascotInfoModel);
                        MetaLogs.s("   getMemberInfo   " + mascotInfoModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error handling is left to CommonSubscriber first; this override only
                        // adds a log line with the message.
                        super.onError(t);
                        MetaLogs.s("   getMemberInfo   " + t.getMessage());
                    }
                }));


    }

}
