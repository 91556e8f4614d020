/*
 * Posted by TomorrowLoader to the fragment's handler; hands the built line data to the fragment's
 * line view and sets isVisibleToUser.
 */
package com.tools.weather.view.fragment;

import java.util.List;

class TomorrowDataUpdater implements Runnable {
    final TomorrowLoader owner;
    final List data;

    TomorrowDataUpdater(TomorrowLoader owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.fragment.lineView.setData(this.data);
        this.owner.fragment.isVisibleToUser = true;
    }
}
