/*
 * Forwards a user id and a spaceg id to a SetClickOkSpacegMoudle and relays the module's
 * SetClickOkSpacegResponse or error to the attached view. The presenter acts as the module's
 * listener, so results flow back through the two On callbacks. Those callbacks forward only while
 * the view field is non-null.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.SetClickOkSpacegContract;
import com.lannera.kfkids.network.moudle.SetClickOkSpacegMoudle;
import com.lannera.kfkids.network.reponse.SetClickOkSpacegResponse;

public class SetClickOkSpacegPresenter implements SetClickOkSpacegContract.Presenter, SetClickOkSpacegMoudle.OnSetClickOkSpacegListener {
    private SetClickOkSpacegContract.View view;
    private SetClickOkSpacegMoudle module;

    public SetClickOkSpacegPresenter(SetClickOkSpacegContract.View view) {
        this.view = view;
        module = new SetClickOkSpacegMoudle();
    }

    @Override
    public void getSetClickOkSpaceg(int userId, int spacegId) {
        // The two ids are passed in the order they arrive, userId first; swapping the arguments
        // would put each value in the other's slot.
        module.setClickOkSpaceg(userId, spacegId, this);
    }

    @Override
    public void attachView(@NonNull SetClickOkSpacegContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnSetClickOkSpacegSuccess(SetClickOkSpacegResponse setClickOkSpacegResponse) {
        // A response that comes after detachView is dropped.
        if (view != null) view.getSetClickOkSpacegSuccess(setClickOkSpacegResponse);
    }

    @Override
    public void OnSetClickOkSpacegFailure(Throwable throwable) {
        // As with success, a detached presenter discards the throwable instead of forwarding it.
        if (view != null) view.getSetClickOkSpacegFailure(throwable);
    }
}
