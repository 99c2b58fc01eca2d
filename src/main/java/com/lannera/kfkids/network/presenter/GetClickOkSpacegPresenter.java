/*
 * Sends a space id to GetClickOkSpacegMoudle and forwards the module's success or failure to the
 * attached view. The constructor sets the view, attachView can swap it and detachView clears it.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetClickOkSpacegContract;
import com.lannera.kfkids.network.moudle.GetClickOkSpacegMoudle;
import com.lannera.kfkids.network.reponse.GetClickOkSpacegResopnse;

public class GetClickOkSpacegPresenter implements GetClickOkSpacegContract.Presenter,GetClickOkSpacegMoudle.OnGetClickOkSpacegListener{
    private GetClickOkSpacegContract.View view;
    private GetClickOkSpacegMoudle module;
    public GetClickOkSpacegPresenter(GetClickOkSpacegContract.View view) {
        this.view = view;
        module=new GetClickOkSpacegMoudle();
    }
    @Override
    public void getGetClickOkSpaceg(int SpaceId) {
        // The space id is passed unchanged, and the result comes back through
        // OnGetClickOkSpacegSuccess or OnGetClickOkSpacegFailure below.
        module.getClickOkSpaceg(SpaceId, this);
    }

    @Override
    public void attachView(@NonNull GetClickOkSpacegContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnGetClickOkSpacegSuccess(GetClickOkSpacegResopnse getClickOkSpacegResopnse) {
        // If detachView ran before the module answered, view is null and the response is dropped
        // without any call.
        if (view != null) view.getGetClickOkSpacegSuccess(getClickOkSpacegResopnse);
    }

    @Override
    public void OnGetClickOkSpacegFailure(Throwable e) {
if (view != null) view.getGetClickOkSpacegFailure(e);
    }


}
