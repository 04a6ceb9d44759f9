/*
 * Declares the server's endpoints for Retrofit. App builds the one implementation with Gson
 * parsing and an RxJava2 adapter, so each call returns an Observable that sends its request when
 * subscribed and emits the parsed body.
 */
package com.niubi.base.api

import com.niubi.interfaces.entities.ChannelRewardEntity
import com.niubi.interfaces.entities.EvaluationStatusEntity
import com.niubi.interfaces.entities.PopupEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's server. */
interface WebApi {
    /**
     * Retrofit leaves a null query value out of the URL, so a signed-out user sends no token
     * parameter.
     */
    @GET("popups")
    fun getPopups(@Query("token") token: String?): Observable<List<PopupEntity>>

    @GET("evaluation/status")
    fun evaluationStatus(
        @Query("token") token: String?,
        @Query("targetUid") targetUid: String,
        @Query("rcRoom") rcRoom: String
    ): Observable<EvaluationStatusEntity>

    /**
     * Every field goes in the query string, even on this POST.
     */
    @POST("evaluate")
    fun evaluate(
        @Query("token") token: String?,
        @Query("targetUid") targetUid: String,
        @Query("rcRoom") rcRoom: String,
        @Query("satisfied") satisfied: Boolean,
        @Query("from") from: Int
    ): Observable<EvaluationStatusEntity>

    @GET("channel/reward")
    fun getChannelReward(@Query("token") token: String): Observable<ChannelRewardEntity>
}
