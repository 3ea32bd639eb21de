/*
 * Passes each click to a callback together with the clicked view and the item position that was
 * fixed when the listener was constructed.
 */
package com.albedor.scd.app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

  final int position;

  final Callback callback;

  public PositionClickListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public interface Callback {
    void onItemClick(int position, View view);
  }
}
