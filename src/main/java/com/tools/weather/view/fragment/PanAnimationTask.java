/*
 * While the fragment's isPolling flag stays true, sleeps 300 ms and then posts a PanToggleTask to
 * the UI thread. If getActivity returns null, the exception is caught and printed, and the loop
 * goes on.
 */
package com.tools.weather.view.fragment;

class PanAnimationTask implements Runnable{

    final MainFragment fragment;

    PanAnimationTask(final MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        while (fragment.isPolling) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                fragment.getActivity().runOnUiThread(new PanToggleTask(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
