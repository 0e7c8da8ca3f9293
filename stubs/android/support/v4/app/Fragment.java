// Stand-in of the support library's Fragment: a plain class whose lifecycle its FragmentManager drives,
// inside a framework activity (FragmentActivity) or a parent fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    static final int INITIALIZING = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    int mState = INITIALIZING;
    int mContainerId;
    String mTag;
    boolean mHasMenu;
    FragmentActivity mActivity;
    Fragment mParent;
    FragmentManager mChildFragmentManager;
    View mView;
    private Bundle mArguments;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Before attach, mActivity is null, so this throws NullPointerException here, unlike the
     * support library, which throws IllegalStateException for a fragment not attached.
     */
    public final Resources getResources() {
        return mActivity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final Fragment getParentFragment() {
        return mParent;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mActivity, this);
        }
        return mChildFragmentManager;
    }

    public final boolean isAdded() {
        return mActivity != null;
    }

    public View getView() {
        return mView;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (mHasMenu != hasMenu) {
            mHasMenu = hasMenu;
            if (mActivity != null) {
                mActivity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * An unattached fragment gets NullPointerException here, whereas the support library throws
     * IllegalStateException.
     */
    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityFromFragment(this, intent, requestCode);
    }

    /** The inflater of this fragment's views: it creates the fragments named by {@code <fragment>} tags as children. */
    LayoutInflater getLayoutInflater() {
        LayoutInflater inflater = LayoutInflater.from(mActivity).cloneInContext(mActivity);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if (!"fragment".equals(name)) {
                    return null;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag});
                String className = a.getString(0);
                // A <fragment> tag without android:id gets View.NO_ID here and goes on unchecked,
                // while the support library throws when a tag has no id, no tag and no parent
                // container id.
                int id = a.getResourceId(1, View.NO_ID);
                String tag = a.getString(2);
                a.recycle();
                if (className == null) {
                    className = attrs.getAttributeValue(null, "class");
                }
                Fragment child = getChildFragmentManager().findFragmentById(id);
                if (child == null) {
                    try {
                        child = (Fragment) Class.forName(className).newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Fragment " + className, e);
                    }
                    child.mContainerId = id;
                    child.mTag = tag;
                    getChildFragmentManager().addFromLayout(child);
                }
                if (child.mView != null && child.mView.getId() == View.NO_ID) {
                    child.mView.setId(id);
                }
                return child.mView;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return inflater;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
