/*
 * List item for an info screen that pairs a section title with the model wrappers shown under it,
 * bound to one fixed item layout. The varargs array is stored as passed, not copied, and
 * getModelWrappers returns that same array.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens.model;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoSection extends ItemAdapter.Item {
  private final String title;

  private final ScdRecyclerView.ModelWrapper[] modelWrappers;

  /**
   * Both title and the wrappers array must be non-null; calling with no wrappers gives an empty
   * array, which is allowed.
   */
  public InfoSection(final String title, final ScdRecyclerView.ModelWrapper... modelWrappers) {
    super(R.layout.scd_layout_info_component_item);
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(modelWrappers, "modelWrappers");
    this.title = title;
    this.modelWrappers = modelWrappers;
  }

  public final ScdRecyclerView.ModelWrapper[] getModelWrappers() {
    return modelWrappers;
  }

  public final String getTitle() {
    return title;
  }
}
