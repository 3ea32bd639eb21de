/*
 * Shared contract for parcelable info-screen models: an optional title resource and the text lines
 * to display, which may be empty.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens.model;

import android.os.Parcelable;

import com.albedor.scd.app.presentation.contactdata.model.InfoComponentTextLineModel;

import java.util.List;

public abstract interface ISelfServiceInfoModel extends Parcelable {
  public abstract Integer getTitleResource();

  public abstract List<InfoComponentTextLineModel> getDisplayItems();
}
