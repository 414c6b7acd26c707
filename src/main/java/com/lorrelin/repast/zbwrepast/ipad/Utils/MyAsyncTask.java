/*
 * Generic AsyncTask that hands both its background step and its result step to a listener set
 * before execute. With no listener, the task yields null and does nothing on the main thread.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.os.AsyncTask;
import android.util.Log;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;

public class MyAsyncTask<T> extends AsyncTask<Void, Integer, T> {
    private OnLoadListener mListener;

    public void setListener(OnLoadListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected T doInBackground(Void... voids) {
        if (mListener != null) {
            // The listener is stored raw, so it receives the Void[] argument array and its return
            // value is cast unchecked to T.
            return (T) mListener.doInBackground(voids);
        }
        return null;
    }

    @Override
    protected void onPostExecute(T t) {
        super.onPostExecute(t);
        if (mListener != null) {
            // Any exception from the listener is logged and replaced by a fixed toast.
            try {
                mListener.onPostExecute(t);
            } catch (Exception e) {
                Log.e("MyAsyncTask", "onPostExecute listener failed", e);
                MyToast.showShortToast("请先点菜！");
            }
        }
    }

    /**
     * doInBackground runs on the worker thread and onPostExecute on the main thread, with the
     * first's result passed to the second.
     */
    public interface OnLoadListener<T> {

        T doInBackground(T t);

        void onPostExecute(T t);

    }
}
