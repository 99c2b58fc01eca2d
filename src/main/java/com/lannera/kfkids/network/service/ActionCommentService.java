/*
 * Sends a GET to ActionComment with user, action and comment values as query parameters and emits
 * ActionCommentResopnse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.ActionCommentResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActionCommentService {
    String URL="ActionComment";
    @GET("ActionComment")
    public Observable<ActionCommentResopnse> actionComment(@Query("UserId") Integer userId, @Query("ActionId") Integer ActionId, @Query("CommentMsg") Integer CommentMsg);
}
