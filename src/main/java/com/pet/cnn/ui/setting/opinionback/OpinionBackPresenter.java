/*
 * Sends one feedback submission and manages the loading indicator itself. Each call clears the
 * shared mMap, fills it with the form values plus a fixed platform value, and posts it through
 * opinionBack. Both the success path and onMyError hide the loading indicator, and the reply goes
 * to the attached view.
 */
package com.pet.cnn.ui.setting.opinionback;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class OpinionBackPresenter extends BasePresenter<OpinionBackView>{
    public OpinionBackPresenter(OpinionBackView opinionBackView) {
        attachView(opinionBackView);
    }

    public void getOpinionBack(int problemType,String problemDescribe,String versionName,String modelName,String softwareVersion){
        // The loading indicator is shown before the request; both the onNext and onMyError paths
        // hide it again.
        showLoading();
        // mMap comes from BasePresenter and is reused across calls. Clearing it first keeps keys
        // from an earlier request out of this one.
        mMap.clear();
        mMap.put("problemDescribe",problemDescribe);
        mMap.put("problemType",problemType);
        // A literal "v" is added in front of the value read by the activity.
        mMap.put("versionName","v"+versionName);
        mMap.put("modelName",modelName);
        mMap.put("softwareVersion",softwareVersion);
        // The constant 2 is sent on every request, whatever the form holds.
        mMap.put("platform",2);
        MetaLogs.s("getOpinionBack",mMap.toString());
        addSubscribe(ApiManagerV2.getApiService().opinionBack(mMap).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<OpinionBackModel>(mView) {
                    @Override
                    protected void onMyError(MetaThrowable metaThrowable) {
                        // On failure the view's network-error message is shown first, then the
                        // error is logged and loading is hidden.
                        showNetworkError();
                        MetaLogs.s("   getOpinionBack   "+metaThrowable.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(OpinionBackModel opinionBackModel) {
                        // The view handles the reply before loading is hidden.
                        mView.opinionBack(opinionBackModel);
                        hideLoading();
                        MetaLogs.s("   getOpinionBack   "+opinionBackModel);
                    }
                }));
    }

}
