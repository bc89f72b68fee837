/*
 * Click handler that makes a tap on its view start AbPullListView's load-more, which shows the
 * footer and notifies the listener.
 */
package com.talmerix.cloudmall.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
  final AbPullListView pullListView;

  FooterClickListener(AbPullListView pullListView) {
    this.pullListView = pullListView;
  }

  @Override
  public void onClick(View view) {
    pullListView.startLoadMore();
  }
}
