/*
 * Retrofit interface with two POST endpoints, resolved against the client's base URL, that send
 * the settings request bodies for fetching and updating.
 */
package com.albedor.tpmw.mws.v2.settings;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SettingsApi {

	@POST("settings")
	Call<GetSettingsRequestV2.ResponseBody> fetchSettings(@Body GetSettingsRequestV2.RequestBody requestBody);

	@POST("settings/update")
	Call<UpdateSettingsRequestV2.ResponseBody> updateSettings(@Body UpdateSettingsRequestV2.RequestBody requestBody);
}
