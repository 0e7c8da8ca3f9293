/*
 * Callbacks for background-task stages and coded events; each method's type parameter is chosen
 * per call.
 */
package com.br.dornelin.Entities;

/**
 * Interface for callback functions from AsyncTasks
 */
public interface AsyncTaskListener {

    public <T> void onProgressUpdate(T progress);

    public <T> void onPostExecute(T result);

    public <T> void onTaskComplete(T result);

    public <T> void onPreExecute();

    public <T> void onEventCallback(int  eventCode, T data);

}
