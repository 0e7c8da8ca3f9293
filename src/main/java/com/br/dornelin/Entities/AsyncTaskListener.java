package com.br.dornelin.Entities;

/**
 * Interface for callback functions from AsyncTasks
 */
public interface AsyncTaskListener {

    /**
     * The type parameters are per call, so implementers receive unchecked values.
     */
    public <T> void onProgressUpdate(T param1);

    public <T> void onPostExecute(T param1);

    public <T> void onTaskComplete(T param1);

    public <T> void onPreExecute();

    public <T> void onEventCallback(int  eventCode, T data);

}
