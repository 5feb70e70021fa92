/* Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions): request(...) asks the platform and emits one
 * Boolean, true when every permission is granted, then completes. Permissions not yet granted are requested
 * from the activity through a headless support fragment, which emits once the answer arrives (see
 * RequestFragment). A context that is not a FragmentActivity gets the current state without a request. */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean granted = isGranted(context, permissions);
                if (granted || !(context instanceof FragmentActivity)) {
                    subscriber.onNext(granted);
                    subscriber.onCompleted();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.subscriber = subscriber;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .add(fragment, TAG).commitNow();
                fragment.requestPermissions(permissions, REQUEST_CODE);
            }
        });
    }

    static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Emits whether all permissions are granted once the answer arrives, and removes itself. The answer is taken
     * from onRequestPermissionsResult, or, since an activity may not pass that on to its fragments (MainActivity
     * and UserSettingActivity do not call super), from a fresh check when the activity resumes after the
     * permission dialog paused it.
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        Subscriber<? super Boolean> subscriber;
        private boolean paused;

        @Override
        public void onPause() {
            super.onPause();
            paused = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (paused) {
                answer();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            answer();
        }

        private void answer() {
            Subscriber<? super Boolean> s = subscriber;
            if (s == null) {
                return;
            }
            subscriber = null;
            boolean granted = isGranted(getActivity(), permissions);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            s.onNext(granted);
            s.onCompleted();
        }
    }
}
