// Stand-in of the support library's FragmentManager: keeps the fragments of an activity (or of a parent
// fragment), puts their views in their containers and moves them through the host's lifecycle.
package android.support.v4.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<Fragment>();
    private final List<FragmentTransaction> mPending = new ArrayList<FragmentTransaction>();
    private int mState = Fragment.INITIALIZING;
    private boolean mExecuting;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (Fragment f : mAdded) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mAdded) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        // commit() runs the transaction at once here when the manager is idle, whereas the support
        // library posts it to the main thread for later.
        execPending();
    }

    /** Transactions committed while the manager is busy run once it is done, as the real one posts them. */
    private void execPending() {
        if (mExecuting) {
            return;
        }
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                for (Object[] op : mPending.remove(0).ops) {
                    Fragment fragment = (Fragment) op[2];
                    if ((Boolean) op[0]) {
                        for (Fragment old : new ArrayList<Fragment>(mAdded)) {
                            if (old.mContainerId == (Integer) op[1]) {
                                mAdded.remove(old);
                                moveToState(old, Fragment.INITIALIZING);
                            }
                        }
                    }
                    fragment.mContainerId = (Integer) op[1];
                    fragment.mTag = (String) op[3];
                    // A fragment already in mAdded is added a second time here, while the support
                    // library throws IllegalStateException for a fragment already added.
                    mAdded.add(fragment);
                    moveToState(fragment, mState);
                }
                mActivity.invalidateOptionsMenu();
            }
        } finally {
            mExecuting = false;
        }
    }

    /** A fragment of a {@code <fragment>} tag gets its view at once, while its parent's layout is inflated. */
    void addFromLayout(Fragment fragment) {
        mAdded.add(fragment);
        moveToState(fragment, Math.max(mState, Fragment.CREATED));
    }

    void dispatchState(int state) {
        boolean executing = mExecuting;
        mExecuting = true;
        try {
            mState = state;
            for (Fragment f : new ArrayList<Fragment>(mAdded)) {
                if (mAdded.contains(f)) {
                    moveToState(f, state);
                }
            }
        } finally {
            mExecuting = executing;
        }
        execPending();
    }

    private void moveToState(Fragment f, int state) {
        if (f.mState < Fragment.CREATED && state >= Fragment.CREATED) {
            f.mActivity = mActivity;
            f.mParent = mParent;
            f.onAttach(mActivity);
            // Saved state is never passed on, null here and in onCreateView, so fragments are not
            // restored when the activity is recreated, unlike the support library.
            f.onCreate(null);
            ViewGroup container = null;
            if (f.mContainerId != 0 && findFragmentById(f.mContainerId) == f && f.mView == null) {
                View root = mParent != null ? mParent.mView : mActivity.getWindow().getDecorView();
                // When no view has the container id, container stays null and the view is simply
                // not attached, whereas the support library throws IllegalArgumentException.
                container = root != null ? (ViewGroup) root.findViewById(f.mContainerId) : null;
            }
            f.mState = Fragment.CREATED;
            f.mView = f.onCreateView(f.getLayoutInflater(), container, null);
            if (f.mView != null) {
                if (container != null) {
                    container.addView(f.mView);
                }
                f.onViewCreated(f.mView, null);
            }
        }
        if (f.mState < Fragment.STARTED && state >= Fragment.STARTED) {
            f.mState = Fragment.STARTED;
            f.onStart();
            dispatchChild(f, Fragment.STARTED);
        }
        if (f.mState < Fragment.RESUMED && state >= Fragment.RESUMED) {
            f.mState = Fragment.RESUMED;
            f.onResume();
            dispatchChild(f, Fragment.RESUMED);
        }
        if (f.mState == Fragment.RESUMED && state < Fragment.RESUMED) {
            dispatchChild(f, Fragment.STARTED);
            f.onPause();
            f.mState = Fragment.STARTED;
        }
        if (f.mState == Fragment.STARTED && state < Fragment.STARTED) {
            dispatchChild(f, Fragment.CREATED);
            f.onStop();
            f.mState = Fragment.CREATED;
        }
        if (f.mState == Fragment.CREATED && state < Fragment.CREATED) {
            dispatchChild(f, Fragment.INITIALIZING);
            f.onDestroyView();
            if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) f.mView.getParent()).removeView(f.mView);
            }
            f.mView = null;
            f.onDestroy();
            f.onDetach();
            f.mState = Fragment.INITIALIZING;
            f.mActivity = null;
        }
    }

    private static void dispatchChild(Fragment f, int state) {
        if (f.mChildFragmentManager != null) {
            f.mChildFragmentManager.dispatchState(state);
        }
    }

    void dispatchSaveInstanceState(Bundle outState) {
        for (Fragment f : mAdded) {
            f.onSaveInstanceState(outState);
        }
    }

    void dispatchActivityResult(Fragment f, int requestCode, int resultCode, android.content.Intent data) {
        if (mAdded.contains(f)) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            if (f.mHasMenu && f.mState >= Fragment.CREATED) {
                f.onCreateOptionsMenu(menu, inflater);
            }
        }
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            if (f.mHasMenu && f.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
