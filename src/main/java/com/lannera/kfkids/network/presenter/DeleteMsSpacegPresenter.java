/*
 * Asks DeleteMsSpacegMoudle to delete a space entry for a user and reports the outcome to the
 * attached view. The presenter is the listener, and a view cleared by detachView receives nothing.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.DeleteMsSpacegContract;
import com.lannera.kfkids.network.moudle.DeleteMsSpacegMoudle;
import com.lannera.kfkids.network.reponse.DeleteMsSpacegResponse;

public class DeleteMsSpacegPresenter implements DeleteMsSpacegContract.Presenter, DeleteMsSpacegMoudle.OnDeleteMsSpacegListener {
   private DeleteMsSpacegContract.View view;
   private DeleteMsSpacegMoudle module;
   public DeleteMsSpacegPresenter(DeleteMsSpacegContract.View view){
       this.view=view;
       module = new DeleteMsSpacegMoudle();
   }

    @Override
    public void attachView(@NonNull DeleteMsSpacegContract.View view) {
         this.view=view;
    }

    @Override
    public void detachView() {
      this.view = null;
    }

    /**
     * SpaceId comes before UserId, both here and in the module call. Swapping them would send each
     * id in the other's place.
     */
    @Override
    public void getDeleteMsSpaceg(int SpaceId, int UserId) {
       module.DeleteMsSpaceg(SpaceId, UserId, this);
    }

    /**
     * A result after detachView is ignored, but the deletion request itself has already been sent.
     */
    @Override
    public void OnDeleteMsSpacegSuccess(DeleteMsSpacegResponse deleteMsSpacegResponse) {
      if (view != null) view.getDeleteMsSpacegSuccess(deleteMsSpacegResponse);
    }

    @Override
    public void OnDeleteMsSpacegFailure(Throwable throwable) {
      if (view != null) view.getDeleteMsSpacegFailure(throwable);
    }
}
