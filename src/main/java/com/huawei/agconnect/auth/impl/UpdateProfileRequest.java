/*
 * Request carrying a new display name and photo URL; either setter may be skipped, leaving that
 * field null.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class UpdateProfileRequest extends BaseAuthRequest {
    @Field("displayName")
    private String displayName;
    @Field("photoUrl")
    private String photoUrl;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
