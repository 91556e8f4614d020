/*
 * RxJava source that looks up the details of one purchasable item through the main activity's
 * billing helper, emits them if found and then completes.
 */
package com.tools.weather.view.acitivity;

import com.tools.gpay.v3.SkuDetails;

import rx.Observable;
import rx.Subscriber;

class RemoveAdsSkuOnSubscribe implements Observable.OnSubscribe<SkuDetails> {
  final MainActivity activity;

  RemoveAdsSkuOnSubscribe(MainActivity pActivity){
    super();

    activity=pActivity;
  }

  @Override
  public void call(Subscriber<? super SkuDetails> out) {
    // When billingHelper is null, nothing is emitted, not even completion.
    if(activity.billingHelper != null) {
      SkuDetails details=activity.billingHelper.b("weather_remove_ads");
      if(out.isUnsubscribed()) {
        return;
      }
      // A null lookup result still completes the stream, just with no items.
      if(details != null) {
        out.onNext(details);
      }
      out.onCompleted();
    }
  }
}
