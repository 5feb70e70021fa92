/*
 * Collects a fragment's subscriptions, creating the CompositeSubscription on the first add;
 * unSubscribe cancels them all and does nothing if none was added.
 */
package com.garrora.wisdomhydrant.base;

import android.support.v4.app.Fragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for fragments: holds the fragment's requests, as BaseActivity does for screens.
 */
public class BaseFragment extends Fragment {
    protected CompositeSubscription mCompositeSubscription;

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // An unsubscribed CompositeSubscription at once unsubscribes anything added later, so
            // an addSubscrebe after this cancels the new subscription.
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
