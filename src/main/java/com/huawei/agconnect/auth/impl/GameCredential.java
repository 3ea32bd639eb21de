/*
 * Game player credential: both request kinds get provider 5, the token, and extra data made of a
 * JSON object. That object combines the request's appId and cpId with the player fields stored
 * here. A sign-in request gets the extra data only when it is a BaseAuthRequest, because the ids
 * are read from it; a link request is one already, so it always gets the extra data.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.BaseAuthRequest;
import com.huawei.agconnect.auth.impl.LinkAccountRequest;
import com.huawei.agconnect.auth.impl.TokenRequestFields;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCredential extends BaseCredential {
  private String token;
  private String playerId;
  private String displayName;
  private String imageUrl;
  private int playerLevel;
  private String ts;
  private String openId;
  private String unionId;
  private String accessToken;
  private String openIdSign;

  /**
   * autoSignIn is the inherited flag that AGConnectAuthImpl reads to decide on automatic user
   * creation.
   */
  public GameCredential(String token, String playerId, String displayName, String imageUrl, int playerLevel, String ts, boolean autoSignIn, String openId, String unionId, String accessToken, String openIdSign) {
    this.token = token;
    this.playerId = playerId;
    this.displayName = displayName;
    this.imageUrl = imageUrl;
    this.playerLevel = playerLevel;
    this.ts = ts;
    this.autoSignIn = autoSignIn;
    this.openId = openId;
    this.unionId = unionId;
    this.accessToken = accessToken;
    this.openIdSign = openIdSign;
  }

  // Returns null if the JSON cannot be built.
  private String buildGameData(BaseAuthRequest authRequest) {
    String str = null;

    try {
      JSONObject object = new JSONObject();
      // Keys whose value is null are left out, because org.json's put removes a mapping for a null
      // value; playerLevel is an int and is always present.
      object.put("appId", authRequest.getAppId());
      object.put("cpId", authRequest.getCpId());
      object.put("ts", ts);
      object.put("playerId", playerId);
      object.put("playerLevel", playerLevel);
      object.put("displayName", displayName);
      object.put("imageUrl", imageUrl);
      object.put("openId", openId);
      object.put("unionId", unionId);
      object.put("accessToken", accessToken);
      object.put("openIdSign", openIdSign);

      return object.toString();
    } catch (JSONException ex) {
      return str;
    }
  }

  @Override
  public void fillSignInRequest(TokenRequestFields request) {
    request.setProvider(5);
    request.setToken(token);
    // A sign-in request that is not a BaseAuthRequest is sent with only provider and token.
    if (request instanceof BaseAuthRequest) {
      request.setExtraData(this.buildGameData((BaseAuthRequest) request));
    }

  }

  @Override
  public void fillUserRequest(LinkAccountRequest request) {
    request.setProvider(5);
    request.setToken(token);
    request.setExtraData(this.buildGameData(request));
  }

  @Override
  public int getProvider() {
    return 5;
  }
}
