/*
 * Requests a token from QniuGettokenModule with no arguments and hands the response or error to
 * the view through showQiniuSuccess or showQiniuFailure. Between detachView and the next
 * attachView, results from a pending request are discarded.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetQnNIUContract;
import com.lannera.kfkids.network.moudle.QniuGettokenModule;
import com.lannera.kfkids.network.reponse.QniuGettokenReponse;

public class GetQiniuPresenter implements GetQnNIUContract.Presenter,QniuGettokenModule.OnQniuGettokenListener{
    private GetQnNIUContract.View view;
    private QniuGettokenModule module;
    public GetQiniuPresenter(GetQnNIUContract.View view) {
        this.view = view;
        module=new QniuGettokenModule();
    }

    @Override
    public void getqiniu() {
        // The token request goes through the module, with this presenter as the listener.
        module.getqiniu(this);
    }

    @Override
    public void attachView(@NonNull GetQnNIUContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnQniuGettokenSuccess(QniuGettokenReponse qniuGettokenReponse) {
        // The response object is passed on as received; this presenter neither inspects nor stores
        // it.
        if (view != null) view.showQiniuSuccess(qniuGettokenReponse);
    }

    @Override
    public void OnQniuGettokenFailure(Throwable e) {
if (view != null) view.showQiniuFailure(e);
    }


}
